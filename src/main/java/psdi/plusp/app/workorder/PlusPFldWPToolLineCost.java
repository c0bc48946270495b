/*
 * Tool line cost field. After the inherited action, it calls updatePrice on the owning PlusPWPTool
 * record.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWpToolLineCost;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWPToolLineCost extends FldWpToolLineCost
{
	public PlusPFldWPToolLineCost(MboValue mbv)
	{
		super(mbv);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		((PlusPWPTool)getMboValue().getMbo()).updatePrice();
	}
}
