package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * A row of PLUSPTKPRICETOTALS: the estimated and actual prices, bill prices and tax of one ticket.
 */
public class PlusPTKPriceTotals extends Mbo implements MboRemote
{
    public PlusPTKPriceTotals(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** Written with the keys of the record it totals, which may be given after the row was added. */
    protected void save() throws MXException, RemoteException
    {
        MboRemote owner = getOwner();
        if (owner != null && toBeAdded())
        {
            setValue("ticketid", owner.getString("ticketid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
            setValue("class", owner.getString("class"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        }
        super.save();
    }
}
