/*
 * Field class for a material use transaction's line cost. After the inherited handling, each
 * change re-derives the list price through PlusPMatUseTrans.updateActualMatUsePrice, so the owning
 * record must be a PlusPMatUseTrans.
 */
package psdi.plusp.app.inventory;

import java.rmi.RemoteException;

import psdi.app.inventory.FldMatUseTransLineCost;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldMatUseTransLineCost extends FldMatUseTransLineCost 
{
	/**
	 * The constructor. 
	 * Passes MboValue handle
	 */
	public PlusPFldMatUseTransLineCost(MboValue mbo) throws MXException 
	{
		super(mbo);
	}

	/**
	 * Handles the changed attribute
	 */
	public void action() throws MXException, RemoteException 
	{
		super.action();
		((PlusPMatUseTrans) getMboValue().getMbo()).updateActualMatUsePrice();
	}
}
