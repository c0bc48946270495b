package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldRequiredDate extends MboValueAdapter
{
	/** 
	 * Zero-argument constructor
	 */
	public PlusPFldRequiredDate()
	{
		super();
		return;
	}
	
	/** 
	 * Constructor
	 * 
	 * @param mbv the MboValue
	 */
	public PlusPFldRequiredDate(MboValue mbv)
	{
		super(mbv);
		return;
	}
	
	/** 
	 * validate
	 * 
	 * @exception psdi.util.MXException The MXException exception.
	 * @exception java.rmi.RemoteException The RemoteException exception.
	 */
	public void validate() throws MXException, RemoteException
	{
		super.validate();
		
		// Only check when a date has been entered
		if (getMboValue().getDate() != null)
		{
			Date currentDate = MXServer.getMXServer().getDate();
			
			// required by date must not be before the current server date
			if (getMboValue().getDate().before(currentDate))
			{
				throw new MXApplicationException("pluspservprov", "reqreviewdate");
			}
		}
	}
}
