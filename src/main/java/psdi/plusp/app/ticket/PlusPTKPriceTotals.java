package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;

/**
 * A row of PLUSPTKPRICETOTALS: the estimated and actual prices, bill prices and tax of one ticket.
 */
public class PlusPTKPriceTotals extends Mbo implements MboRemote
{
    public PlusPTKPriceTotals(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
