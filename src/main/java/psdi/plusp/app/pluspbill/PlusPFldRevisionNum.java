package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldRevisionNum extends MboValueAdapter
{
	public PlusPFldRevisionNum(MboValue mbv)
	{
		super(mbv);
	}
	
	/**
	 * initialise field
	 * 
	 * @exception psdi.util.MXException The MXException exception.
	 * @exception java.rmi.RemoteException The RemoteException exception.
	 */
	public void initValue() throws MXException, RemoteException
	{
		super.initValue();
		
		((PlusPBillBatchRemote) getMboValue().getMbo()).setRevisionNum();
	}
}
