// Stand-in for the host server's psdi.mbo.ALNDomain: a field whose value must be one of the ALNDOMAIN values of its
// domain; its list is those rows.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class ALNDomain extends MAXTableDomain
{
    private String domainId;

    public ALNDomain(MboValue mbv)
    {
        super(mbv);
        domainId = mbv == null ? null : mbv.getMboValueInfo().getDomainId();
    }

    public void setDomainId(String domainId)
    {
        this.domainId = domainId;
    }

    /** The signature (site, organization, ...) of the record that its list was last made for. */
    public Object[] lastSignature;

    public void setDomainId(String domainId, boolean hasValueCondition)
    {
        this.domainId = domainId;
    }

    public String getDomainId()
    {
        return domainId;
    }

    public void validate() throws MXException, RemoteException
    {
        if (getMboValue().isNull())
            return;
        MboSetRemote list = getList();
        list.setWhere(list.getWhere() + " and value = " + SqlFormat.quote(getMboValue().getString()));
        if (list.isEmpty())
            throw new MXApplicationException("system", "notvalid", new Object[] { getMboValue().getName(), getMboValue().getString() });
    }

    public boolean hasList()
    {
        return true;
    }

    public MboSetRemote getList() throws MXException, RemoteException
    {
        Mbo mbo = getMboValue().getMbo();
        MboSetRemote list = mbo.getMboServer().getMboSet("ALNDOMAIN", mbo.getUserInfo());
        SqlFormat sf = new SqlFormat(mbo, "domainid = :1" + siteOrgWhere());
        sf.setObject(1, "ALNDOMAIN", "DOMAINID", domainId);
        list.setWhere(sf.format());
        return list;
    }

    /** The where of the level the domain's info finds for the record, ANDed; empty when there is none. */
    String siteOrgWhere() throws MXException, RemoteException
    {
        DomainInfo info = MXServer.getMXServer().getMaximoDD().getDomainInfo(domainId);
        String w = info instanceof ALNDomainInfo ? ((ALNDomainInfo) info).getSiteOrgWhere(this) : "";
        return w == null || w.trim().length() == 0 ? "" : " and " + w;
    }
}
