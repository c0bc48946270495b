package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * A price total line of a sales order (PLUSPSOPRICETOTALS).
 */
@SuppressWarnings("serial")
public class PlusPSOPriceTotals extends Mbo
{
	public PlusPSOPriceTotals(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}
}
