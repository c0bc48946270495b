package psdi.plusp.webclient.beans.pluspesc;

import java.rmi.RemoteException;

import psdi.plusp.app.escalation.PlusPEscalationRemote;
import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.webclient.beans.escalation.EscalationAppBean;
import psdi.webclient.system.beans.DataBean;

/**
 * OVERVIEW OF CLASS:<br>
 * used to put onto escalation application.  
 */
public class PlusPEscalationAppBean extends EscalationAppBean
{
	/**
	 * Constructor of PlusPEscalationAppBean
	 */
	public PlusPEscalationAppBean() {}
	
	/**
	 * This is a filter to filter out any escalation records that are not externally escalated 
	 * @throws MXException
	 * @throws java.rmi.RemoteException 	
	 * @return 1
	 */
	public int PLUSPEDESC() throws MXException, RemoteException
	{
		PlusPEscalationRemote mbo = (PlusPEscalationRemote)getMbo();
		mbo.externalEscalation();
		
		//notify web client escalation UI of record filter
		this.structureChangedEvent(this);
		refreshTable();	
		
		return 1;
	}
	
	@Override
	public void initializeApp() throws MXException, RemoteException
	{
		//this is added so that when query is performed from result table, this will show all records (non linked to anything).  
		//otherwise 'externally escalated' will be checked and no records will be returned
		DataBean result = null;
		if(!app.inAppLinkMode())
		{
			result  = app.getResultsBean();
			result.setQbe("pluspondemand", MXFormat.getDisplayNoValue(clientSession.getMXSession().getLocale()));
			result.reset();  
		}
		
		super.initializeApp();
	}
}
