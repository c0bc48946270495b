// Stand-in for the host server's psdi.mbo.SynonymDomain: a field whose value must be an external value of a
// SYNONYMDOMAIN; its list is the domain's rows.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class SynonymDomain extends MboValueAdapter
{
    private String domainId;
    private String listCriteria;

    public SynonymDomain(MboValue mbv)
    {
        super(mbv);
        domainId = mbv == null ? null : mbv.getMboValueInfo().getDomainId();
    }

    public void setDomainId(String domainId)
    {
        this.domainId = domainId;
    }

    public void setDomainId(String domainId, boolean hasValueCondition)
    {
        this.domainId = domainId;
    }

    public String getDomainId()
    {
        return domainId;
    }

    public void setListCriteria(String criteria)
    {
        this.listCriteria = criteria;
    }

    public String getListCriteria()
    {
        return listCriteria;
    }

    public void validate() throws MXException, RemoteException
    {
        if (!getMboValue().isNull() && domainId != null)
            getTranslator().toInternalString(domainId, getMboValue().getString(), getMboValue().getMbo());
    }

    public boolean hasList()
    {
        return true;
    }

    public MboSetRemote getList() throws MXException, RemoteException
    {
        Mbo mbo = getMboValue().getMbo();
        MboSetRemote list = mbo.getMboServer().getMboSet("SYNONYMDOMAIN", mbo.getUserInfo());
        SqlFormat sf = new SqlFormat(mbo, "domainid = :1" + levelWhere() + (listCriteria == null ? "" : " and (" + listCriteria + ")"));
        sf.setObject(1, "SYNONYMDOMAIN", "DOMAINID", domainId);
        // the domain's clause stays under any where that a field class sets on the list
        ((MboSet) list).setRelationship(sf.format());
        return list;
    }

    /** The where of the level (site, organization, ...) that the domain's info finds for the record, ANDed; empty when there is none. */
    private String levelWhere() throws MXException, RemoteException
    {
        DomainInfo info = psdi.server.MXServer.getMXServer().getMaximoDD().getDomainInfo(domainId);
        if (!(info instanceof ALNDomainInfo))
            return "";
        ALNDomain byLevel = new ALNDomain(getMboValue());
        byLevel.setDomainId(domainId);
        String w = ((ALNDomainInfo) info).getSiteOrgWhere(byLevel);
        return w == null || w.trim().length() == 0 ? "" : " and " + w;
    }
}
