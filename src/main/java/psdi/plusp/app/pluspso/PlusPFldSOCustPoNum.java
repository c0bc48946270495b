/*
 * After the customer PO number changes, the parent action runs first. The string value is then
 * pushed to the sales order's children through the static
 * PlusPSalesOrder.updateSOChildrenInformation, under the CUSTPONUM field name.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldSOCustPoNum extends MboValueAdapter
{
	public PlusPFldSOCustPoNum(MboValue mboValue) throws MXException, RemoteException
	{
		super(mboValue);
	}

	//update CUSTPONUM field in the children of the sales order
	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		MboRemote soMbo = getMboValue().getMbo();
		PlusPSalesOrder.updateSOChildrenInformation(soMbo, "CUSTPONUM", getMboValue().getString());
	}
}
