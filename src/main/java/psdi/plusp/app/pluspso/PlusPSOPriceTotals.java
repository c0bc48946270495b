package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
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

	/** Written with the keys of the sales order it totals, which may be given after the row was added. */
	protected void save() throws MXException, RemoteException
	{
		MboRemote owner = getOwner();
		if (owner != null && toBeAdded())
		{
			setValue("salesordernum", owner.getString("salesordernum"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			setValue("siteid", owner.getString("siteid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
		}
		super.save();
	}
}
