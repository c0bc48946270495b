// Stand-in for the host server's psdi.mbo.ALNDomainInfo: a domain whose values are rows of a value table, kept per site and organization.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class ALNDomainInfo extends DomainInfo
{
    public ALNDomainInfo(String name)
    {
        super(name);
    }

    public static class Detail
    {
        public String siteId;
        public String orgId;
    }

    /** True when the domain has values kept for some site or organization, or at more than one level. */
    public boolean needToConsiderSiteOrg()
    {
        for (Object d : allInfo.values())
            if (d instanceof Detail && (((Detail) d).siteId != null || ((Detail) d).orgId != null))
                return true;
        return allInfo.size() > 1;
    }

    /** The where that keeps a list to the values of the level the record's signature finds. */
    public String getSiteOrgWhere(ALNDomain domain) throws MXException, RemoteException
    {
        domain.lastSignature = getSignature(domain.mboValue);
        Detail d = (Detail) getDetail(domain.lastSignature);
        if (d == null)
            return "1=2";
        SqlFormat sf = new SqlFormat((d.siteId == null ? "siteid is null" : "siteid = :1") + " and " + (d.orgId == null ? "orgid is null" : "orgid = :2"));
        sf.setObject(1, "ALNDOMAIN", "SITEID", d.siteId);
        sf.setObject(2, "ALNDOMAIN", "ORGID", d.orgId);
        return sf.format();
    }

    public MboValueListener getDomainObject(MboValue mv)
    {
        ALNDomain domain = new ALNDomain(mv);
        domain.setDomainId(getName(), hasValueCondition(mv.getMbo().getName()));
        return domain;
    }
}
