/*
 * Asset field on a work order. The customer helper's changeAssetLocCi runs before the base asset
 * action, so it acts on the record as it stood before base processing.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWOAssetnum;
import psdi.mbo.MboValue;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPFldWOAssetnum extends FldWOAssetnum 
{
	public PlusPFldWOAssetnum(MboValue mbv) throws MXException
	{
		super(mbv);
	}
	
	@Override
	public void action() throws MXException, RemoteException 
	{
		PlusPCustomerUtil custUtil = new PlusPCustomerUtil(getMboValue().getMbo());
		custUtil.changeAssetLocCi();
		super.action();
    }
}
