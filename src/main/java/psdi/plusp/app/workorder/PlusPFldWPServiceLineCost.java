/*
 * Service line cost field. After the inherited action, it calls updatePrice on the owning record,
 * which must be a PlusPWPService.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWpSerLineCost;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWPServiceLineCost extends FldWpSerLineCost
{
	public PlusPFldWPServiceLineCost(MboValue mbv)
	{
		super(mbv);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		((PlusPWPService)getMboValue().getMbo()).updatePrice();
	}
}
