/*
 * Ticket price totals set whose only customization is the factory method, which builds a
 * PlusPTKPriceTotals for each row the set loads or creates.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPTKPriceTotalsSet extends MboSet implements MboSetRemote
{

    public PlusPTKPriceTotalsSet(MboServerInterface ms)  throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPTKPriceTotals(ms);          
    }    
}
