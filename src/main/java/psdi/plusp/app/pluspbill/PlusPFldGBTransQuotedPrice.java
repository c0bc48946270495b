package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldGBTransQuotedPrice extends MboValueAdapter
{
	/** 
	 * Constructor
	 * 
	 * @param mbv the MboValue
	 */
	public PlusPFldGBTransQuotedPrice(MboValue mbv)
	{
		super(mbv);
		return;	
	}
    
	public void initValue() throws MXException,RemoteException
	{
		super.initValue();
		
		this.setRelatedFlags();
	}
	   
    public void action() throws MXException, RemoteException
    {
    	super.action();
    	
    	this.setRelatedFlags();
    }

    /**
     * set the field flag on the related quote type field
     * 
	 * @throws MXException
     */
	private void setRelatedFlags() throws MXException
	{
		MboValue quotedPrice = getMboValue();

		boolean set = false;
		// set the related flag if the price is not null
		if (quotedPrice.isNull() == false)
		{
			set = true;
		}
		quotedPrice.getMbo().setFieldFlag("quotetype", 128L, set);
	}
}
