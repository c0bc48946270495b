package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * A row of PLUSPWOPRICETOTALS: the estimated and actual prices, bill prices and tax of one work.
 */
public class PlusPWOPriceTotals extends Mbo implements MboRemote
{
    public PlusPWOPriceTotals(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** Written with the keys of the record it totals, which may be given after the row was added. */
    protected void save() throws MXException, RemoteException
    {
        MboRemote owner = getOwner();
        if (owner != null && toBeAdded())
        {
            setValue("wonum", owner.getString("wonum"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
            setValue("siteid", owner.getString("siteid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        }
        super.save();
    }
}
