/*
 * Pre-bill variant of the bill line MBO, differing only in the status handler it supplies, so line
 * status changes follow the pre-bill rules.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspbill.virtual.PlusPPreLineStatusHandler;
import psdi.util.MXException;

/***
 * This Mbo represents a pre-bill line of a batch.
 * 
 *  
 */
public class PlusPPreBillLine extends PlusPBillLine implements
		PlusPPreBillLineRemote
{
	public PlusPPreBillLine(MboSet ms) throws MXException,
			java.rmi.RemoteException
	{
		super(ms);
	}

	/**
	 * @see psdi.plusp.app.pluspbill.PlusPBillLine#getStatusHandler()
	 */
	protected StatusHandler getStatusHandler()
	{
		// Each call builds a new pre-bill line handler bound to this line.
		return new PlusPPreLineStatusHandler(this);
	}
}
