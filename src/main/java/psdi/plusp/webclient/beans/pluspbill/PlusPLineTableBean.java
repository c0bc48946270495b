package psdi.plusp.webclient.beans.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.pluspbill.PlusPBillBatchRemote;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPLineTableBean extends DataBean
{
	
	/**
	 * If the record has not been saved, do not allow status update.
	 * Otherwise, unselect all and re-select the row the user is sitting on.
	 */
	public int LINESTATUS()
		throws MXException, RemoteException
	{
        //If the bill line is not saved, the status cannot be changed.
		if (this.getMbo().toBeSaved())
    	{
    		throw new MXApplicationException("pluspservprov", "cantChangeStatus");
    	}
		
		//The main record of the app.
		StatefulMboRemote myMbo = (StatefulMboRemote)app.getAppBean().getMbo();
		
		String appName = app.getId();
		
		String batchIntSt = myMbo.getInternalStatus();
		myMbo.sigOptionAccessAuthorized("STATUS");
    	
	    if ("plusppbill".equalsIgnoreCase(appName))
	    {
	    	//If the batch is not in PREBILL, then the bill lines should not be modifiable.
	    	if (!("PREBILL".equals(batchIntSt)))
	    	{
	    		Object[] changeLinesParams = {parent.getString("status")};
	            if (BidiUtils.isBidiEnabled()) 
	            {
	            	changeLinesParams[0] = BidiUtils.buildAndPush("", "", (String) changeLinesParams[0], 
	            			myMbo.getUserInfo().getLangCode());            	
	            }
	    		
	    		throw new MXApplicationException("pluspservprov", "cantChangeLineStatus", changeLinesParams);
	    	}
	    }
	    else if ("pluspbill".equalsIgnoreCase(appName))
	    {
	    	//If the batch is REVIEWED, the bill lines are only modifiable when the line is in dispute.
	    	StatefulMboRemote billMbo = (StatefulMboRemote)this.getMbo(); 
	    	if (("REVIEWED".equals(batchIntSt)) && (!("DISPUTE".equals(billMbo.getInternalStatus()))))
	    	{
	    		throw new MXApplicationException("pluspservprov", "preBillBatchIsAPPROVED");
	    	}
	    	
	    	//If the batch is not in INPROGRESS or REVIEWED, then the line should not be modifiable
	    	if ((!("INPROGRESS".equals(batchIntSt))) && (!("REVIEWED".equals(batchIntSt))))
	    	{
	    		Object[] changeLinesParams = {parent.getString("status")};
	            if (BidiUtils.isBidiEnabled()) 
	            {
	            	changeLinesParams[0] = BidiUtils.buildAndPush("", "", (String) changeLinesParams[0], 
	            			myMbo.getUserInfo().getLangCode());            	
	            }
	    		
	    		throw new MXApplicationException("pluspservprov", "cantChangeLineStatus", changeLinesParams);
	    	}
	    }
	    
	    //If we made it this far, just change the selection to this row.
	    this.unselectAll();
	    this.toggleselectrow();
	    
	    return 2;
	}
	
	/**
	 * This method will create bill lines for the bill batch and inform the user of the result.
	 * When bill lines are created, both table and screen will be refreshed to reflect the new lines. 
	 */
	public synchronized int copyRecordsToBillLines() 
		throws MXException, RemoteException 
	{
		//Get the bill batch from the app bean
		PlusPBillBatchRemote parentMbo = (PlusPBillBatchRemote)app.getAppBean().getMbo();
		
		//If there is no record, just return
		if (parentMbo == null) 
		{
			return 1;
		}
		
		if (parentMbo.toBeAdded())
		{
			throw new MXApplicationException("inventory", "savecontinue");
		}
		
		//Has the long op started?
		if (!clientSession.hasLongOpStarted())
		{
			clientSession.runLongOp(this, clientSession.getCurrentEvent());
		}
		else
		{
			//Create the bill lines.
			boolean billLinesCreated = parentMbo.createBillLines();
			
			//Refresh the table for the affected bill lines
			if (billLinesCreated)
			{
				this.refreshTable();
				clientSession.showMessageBox(clientSession.getCurrentEvent(), 
											 "pluspservprov", 
											 "billLinesCopied", 
											 null);
				
				//Refresh the summary table for the affected summary lines
				app.getAppBean().fireDataChangedEvent();

			}
			else
			{
				//Let the user know that there were no copied lines
				clientSession.showMessageBox(clientSession.getCurrentEvent(), 
											 "pluspservprov", 
											 "billLinesNotFound", 
											 null);
			}
		}
		
		return 1;
	}
}
