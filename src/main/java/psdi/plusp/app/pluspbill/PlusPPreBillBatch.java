/*
 * Pre-bill variant of the bill batch MBO, differing only in the status handler it supplies, so its
 * status changes follow the pre-bill rules.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspbill.virtual.PlusPPreBatchStatusHandler;
import psdi.util.MXException;

/***
 * This Mbo represents a pre-bill for a batch.
 * 
 *  
 */
public class PlusPPreBillBatch extends PlusPBillBatch implements PlusPPreBillBatchRemote
{
	public PlusPPreBillBatch(MboSet ms) throws MXException,
			java.rmi.RemoteException
	{
		super(ms);
	}

	/**
	 * @see psdi.plusp.app.pluspbill.PlusPBillBatch#getStatusHandler()
	 */
	protected StatusHandler getStatusHandler()
	{
		// Each call builds a new pre-bill handler bound to this batch.
		return new PlusPPreBatchStatusHandler(this);
	}
}
