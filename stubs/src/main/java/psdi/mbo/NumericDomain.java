// Stand-in for the host server's psdi.mbo.NumericDomain: a field whose value must be one of the NUMERICDOMAIN values of its
// domain at the record's level; its list is those rows.
package psdi.mbo;

import java.rmi.RemoteException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class NumericDomain extends ALNDomain
{
    public NumericDomain(MboValue mbv)
    {
        super(mbv);
    }

    public void validate() throws MXException, RemoteException
    {
        if (getMboValue().isNull())
            return;
        MboSetRemote list = getList();
        SqlFormat sf = new SqlFormat("value = :1");
        sf.setObject(1, "NUMERICDOMAIN", "VALUE", getMboValue().getString());
        list.setWhere(sf.format());
        if (list.isEmpty())
            throw new MXApplicationException("system", "notvalid", new Object[] { getMboValue().getName(), getMboValue().getString() });
    }

    public MboSetRemote getList() throws MXException, RemoteException
    {
        Mbo mbo = getMboValue().getMbo();
        MboSetRemote list = mbo.getMboServer().getMboSet("NUMERICDOMAIN", mbo.getUserInfo());
        SqlFormat sf = new SqlFormat(mbo, "domainid = :1" + siteOrgWhere());
        sf.setObject(1, "NUMERICDOMAIN", "DOMAINID", getDomainId());
        ((MboSet) list).setRelationship(sf.format());
        return list;
    }
}
