/*
 * Plain record set holding PlusPWOPriceTotals records. Beyond MboSet, it only chooses that record
 * class in getMboInstance.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPWOPriceTotalsSet extends MboSet implements MboSetRemote
{
    public PlusPWOPriceTotalsSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPWOPriceTotals(ms);
    }
}
