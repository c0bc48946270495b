// Stand-in for the host server's psdi.mbo.NumericDomain: a field whose value must be one of the NUMERICDOMAIN values of its
// domain; its list is those rows.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class NumericDomain extends MAXTableDomain
{
    private String domainId;

    public NumericDomain(MboValue mbv)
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

    public void validate() throws MXException, RemoteException
    {
        if (!getMboValue().isNull() && MXServer.getMXServer().getMaximoDD().queryString(
            "select value from numericdomain where domainid = ? and value = ?", domainId, getMboValue().getString()) == null)
            throw new MXApplicationException("system", "notvalid", new Object[] { getMboValue().getName(), getMboValue().getString() });
    }

    public boolean hasList()
    {
        return true;
    }

    public MboSetRemote getList() throws MXException, RemoteException
    {
        Mbo mbo = getMboValue().getMbo();
        MboSetRemote list = mbo.getMboServer().getMboSet("NUMERICDOMAIN", mbo.getUserInfo());
        SqlFormat sf = new SqlFormat(mbo, "domainid = :1");
        sf.setObject(1, "NUMERICDOMAIN", "DOMAINID", domainId);
        ((MboSet) list).setRelationship(sf.format());
        return list;
    }
}
