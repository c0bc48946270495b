/*
 * Set of customer response plan records; getMboInstance builds members as PlusPCustRP, which fills
 * customer or plan from the owner and locks the plan on existing rows.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPCustRPSet extends MboSet implements PlusPCustRPSetRemote
{
    public PlusPCustRPSet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPCustRP(ms);
    }

}
