/*
 * Material line cost field. After the inherited action, it calls updatePrice on the owning record,
 * which must be a PlusPWPMaterial.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWpMatLineCost;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWPMaterialLineCost extends FldWpMatLineCost
{
	public PlusPFldWPMaterialLineCost(MboValue mbv)
	{
		super(mbv);
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		PlusPWPMaterial mb = (PlusPWPMaterial)getMboValue().getMbo();
		mb.updatePrice();
	}
}
