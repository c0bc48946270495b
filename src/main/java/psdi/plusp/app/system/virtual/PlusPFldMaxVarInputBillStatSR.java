/*
 * Limits the value list of a synonym-domain field to entries whose internal value is CLOSED or
 * RESOLVED. The constructor binds the domain named in the attribute's metadata, and getList
 * narrows the inherited list.
 */
package psdi.plusp.app.system.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldMaxVarInputBillStatSR extends SynonymDomain
{

    public PlusPFldMaxVarInputBillStatSR(psdi.mbo.MboValue mbo)
        throws MXException
    {
        super(mbo);
        setDomainId(getMboValue().getMboValueInfo().getDomainId());
    }

    public MboSetRemote getList()
        throws MXException, RemoteException
    {
        MboSetRemote maxvarset = super.getList();
        maxvarset.setWhere("maxvalue in ('CLOSED', 'RESOLVED')");
        // The reset makes the set requery with this filter before it is returned.
        maxvarset.reset();
        return maxvarset;
    }
}
