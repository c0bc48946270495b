/*
 * Material use line type field that, after the base line type action, sets the list price on the
 * record through the work order helper using the MATERIAL category.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.inventory.FldMatUseTransLineType;
import psdi.mbo.MboValue;
import psdi.plusp.app.inventory.PlusPMatUseTrans;
import psdi.util.MXException;

public class PlusPFldMatUseTransLineType extends FldMatUseTransLineType
{
	public PlusPFldMatUseTransLineType(MboValue mbv)
		throws MXException, RemoteException
	{
		super(mbv);
	}
	
	public void action() throws MXException, RemoteException
	{
		super.action();
		// The cast requires the record to be a PlusPMatUseTrans.
		PlusPMatUseTrans matUseMbo = (PlusPMatUseTrans)getMboValue().getMbo();
		PlusPWorkorderUtil.setPlusPListPriceValue(matUseMbo,"MATERIAL");		
	}


}
