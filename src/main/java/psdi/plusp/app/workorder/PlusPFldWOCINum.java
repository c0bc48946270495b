/*
 * CI field on a work order. The customer helper's changeAssetLocCi runs before the base CI action,
 * so it acts on the record as it stood before base processing.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWOCINum;
import psdi.mbo.MboValue;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPFldWOCINum extends FldWOCINum
{
	public PlusPFldWOCINum(MboValue mbv)
		throws MXException
	{
		super(mbv);
	}
	
	public void action() throws MXException, RemoteException
	{
		PlusPCustomerUtil custUtil = new PlusPCustomerUtil(getMboValue().getMbo());
		custUtil.changeAssetLocCi();
		
		super.action();	
	}
}
