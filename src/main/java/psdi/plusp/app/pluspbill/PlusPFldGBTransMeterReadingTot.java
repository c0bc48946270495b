package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldGBTransMeterReadingTot extends MboValueAdapter
{
	/** 
	 * Constructor
	 * 
	 * @param mbv the MboValue
	 */
	public PlusPFldGBTransMeterReadingTot(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);
		return;
	}
	
	/** 
	 * action
	 * 
	 * @exception psdi.util.MXException The MXException exception.
	 * @exception java.rmi.RemoteException The RemoteException exception.
	 */
    public void action() throws MXException, RemoteException
    {
    	super.action();
    	
    	// Recalculate the line price
    	PlusPGBTrans gbTrans = (PlusPGBTrans) getMboValue().getMbo();
		gbTrans.updateLinePrice();
	}
}
