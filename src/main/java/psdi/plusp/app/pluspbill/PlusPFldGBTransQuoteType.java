package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldGBTransQuoteType extends SynonymDomain
{
	/** 
	 * Constructor
	 * 
	 * @param mbv the MboValue
	 */
	public PlusPFldGBTransQuoteType(MboValue mbv)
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
     * set the field flag on the related quoted price field
     * 
	 * @throws MXException
     */
	private void setRelatedFlags() throws MXException
	{
		MboValue quoteType = getMboValue();

		boolean set = false;
		// set the related flag if the type is not null
		if (quoteType.isNull() == false)
		{
			set = true;
		}
		quoteType.getMbo().setFieldFlag("quotedprice", 128L, set);
	}
}
