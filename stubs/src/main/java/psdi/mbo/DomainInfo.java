// Stand-in for the host server's psdi.mbo.DomainInfo: what the dictionary knows of one domain: its details by site, organization (and more) key, and the objects with value conditions.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import psdi.util.MXException;

public abstract class DomainInfo
{
    private final String name;
    protected Map<String, Object> allInfo = new HashMap<String, Object>();
    private final Set<String> conditionObjects = new HashSet<String>();

    public DomainInfo(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public static String getKey(String siteId, String organization)
    {
        return (siteId == null ? "" : siteId) + "|" + (organization == null ? "" : organization);
    }

    public void addConditionObj(String objectName)
    {
        if (objectName != null)
            conditionObjects.add(objectName.toUpperCase());
    }

    public boolean hasValueCondition(String objectName)
    {
        return objectName != null && conditionObjects.contains(objectName.toUpperCase());
    }

    /** The site and organization of the value's record. */
    public Object[] getSignature(MboValue mv) throws MXException, RemoteException
    {
        String[] so = Translate.getSiteOrg(mv.getMbo());
        return new Object[] { so[0], so[1] };
    }

    public Object getDetail(Object[] signature)
    {
        String site = signature == null ? null : (String) signature[0];
        String org = signature == null ? null : (String) signature[1];
        Object d = allInfo.get(getKey(site, org));
        if (d == null)
            d = allInfo.get(getKey(null, org));
        return d != null ? d : allInfo.get(getKey(null, null));
    }

    public abstract MboValueListener getDomainObject(MboValue mv);
}
