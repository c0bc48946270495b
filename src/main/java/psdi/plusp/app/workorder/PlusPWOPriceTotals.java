package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;

/**
 * A row of PLUSPWOPRICETOTALS: the estimated and actual prices, bill prices and tax of one work.
 */
public class PlusPWOPriceTotals extends Mbo implements MboRemote
{
    public PlusPWOPriceTotals(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
