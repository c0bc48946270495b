/*
 * Line cost field on a planned labor line. Initialisation adds flag 512 to the value, and each
 * change reprices the owning PlusPWPLabor.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWpLaborLineCost;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWPLaborLineCost extends FldWpLaborLineCost
{
	public PlusPFldWPLaborLineCost(MboValue mbv)
	{
		super(mbv);
	}

	@Override
	public void initValue() throws MXException, RemoteException
	{
		super.initValue();
		// The flag is set after the inherited initValue, so the base code cannot reset it.
		getMboValue().setFlag(512L, true);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		// Recalculate the extended price when the line cost changes
		PlusPWPLabor mb = (PlusPWPLabor)getMboValue().getMbo();
		mb.updatePrice();
	}
}
