/*
 * Customer PO field that, after the base action, passes the new value to
 * PlusPWorkorderUtil.updateWOChildrenInformation under the CUSTPONUM attribute.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldWOCustPoNum extends MboValueAdapter {

	public PlusPFldWOCustPoNum(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
	}

	public void action() throws MXException, RemoteException
	{
		super.action();

		PlusPWorkorderUtil.updateWOChildrenInformation(getMboValue().getMbo(), "CUSTPONUM", getMboValue().getString());
	}
}
