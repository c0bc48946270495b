package psdi.plusp.webclient.beans.pluspbill;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPViewCostsBean extends DataBean
{
	@Override
	protected void initialize() throws MXException, 
		RemoteException 
	{
		super.initialize();
		
		//When the user views the costs, the filter will always be reset to 
		//blank for all columns
		this.reset();
	}
}
