package psdi.plusp.webclient.beans.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.mbo.Translate;
import psdi.plusp.app.pluspbill.PlusPBillLineRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.beans.common.StatefulAppBean;
import psdi.webclient.system.beans.DataBean;

public class PlusPPreBillAppBean extends StatefulAppBean
{
	
	/**
	 * Override initialization and add PREBILL automatically to the filter
	 */
	public void initializeApp()
		throws MXException, RemoteException
	{
		super.initializeApp();

		//If we are not in app link mode, filter by PREBILL by default
		if (!app.inAppLinkMode())
		{
			DataBean batch = app.getResultsBean();
			
			//Setup the translator to filter by each external value at a time.
			MXServer mxs = MXServer.getMXServer();
			Translate translator = mxs.getMaximoDD().getTranslator();
	    	String [] prebillExtValues = translator.getExternalValues("PLUSPBILLBATCHST", "PREBILL", this.getMbo());
	    	
	    	//Add each element to the where statement.
	    	StringBuffer status = null;
	    	for (String s : prebillExtValues)
	    	{
				if (status == null)
				{
					status = new StringBuffer();
				}
				else
				{
					status.append(",");
				}
				status.append(s);
	    	}
	    	
	    	//Perform the QBE
	    	batch.setQbe("status", status.toString());
		}
	}
	
	public int approveLines()
		throws MXException, RemoteException
	{
		MboRemote myMbo = getMbo();
		String pluspbilllinest_appr = "";
		MboRemote myMbo2 = null;
		PlusPBillLineRemote myMbo3 = null;
		
		//Get the Maximo server and the default translator
		MXServer mxs = MXServer.getMXServer();
		Translate translator = mxs.getMaximoDD().getTranslator();
		
		//The target approved status is appr
		pluspbilllinest_appr = translator.toExternalDefaultValue("PLUSPBILLLINEST", "APPROVED", myMbo);
		
		//Get the bill lines.
		MboSetRemote billLineMboSet = myMbo.getMboSet("PLUSPBILLBATCH_BILLLINE");
		
		//We will send in the changestatusmemo.
		String changestatusmemo = billLineMboSet.getMessage("pluspservprov", "prebillapprlines");
		
		//Loop through all of the lines, approving all in WAppr.
        for (myMbo2 = billLineMboSet.moveFirst(); myMbo2 != null; myMbo2 = billLineMboSet.moveNext())
        {
        	String billLineInternalStatus = translator.toInternalString("PLUSPBILLLINEST", myMbo2.getString("status"), myMbo2);
        	
        	//If the bill line is in WAppr, then change it to approved.
        	if (billLineInternalStatus.equalsIgnoreCase("WAPPR"))
    		{
        		myMbo3 = (PlusPBillLineRemote)myMbo2;
            	myMbo3.changeStatus(pluspbilllinest_appr,mxs.getDate(), changestatusmemo, 11L);
    		}    			
        }
	
		//Show a success message since the action took place.
		clientSession.showMessageBox(clientSession.getCurrentEvent(), 
									 "workorder", 
									 "StatusChangeSuccess", 
									 null);
		
		//Refire the data changed event to redraw the screen.
		this.fireDataChangedEvent();
		
        return super.execute();
	}
	
	public int VIEWCOSTS() throws MXException, 
    	RemoteException 
    {
		MboRemote batchMbo = app.getAppBean().getMbo();
		if (batchMbo != null)
		{
			batchMbo = batchMbo.getMboSet("PLUSPBILLBATCH_AGREEAPPRREV").getMbo(0);
			if ((batchMbo != null) && (!(batchMbo.isNull("showcost"))) && (!(batchMbo.getBoolean("showcost"))))
			{
				throw new MXApplicationException("pluspservprov", "notAuthorizedViewBillCosts");
			}
		}
		
    	return 2;
    }
	
	public int STATUS() 
			throws MXException, RemoteException 
	{
		//When changing status, ensure that there are no lines still in WAPPR
		MboRemote batch = app.getAppBean().getMbo();
		
		//Nothing to check without a record.
        if (batch == null)
        {
        	return 1;
        }
        
        //Get the bill line set
        MboSetRemote billLines = null;
        StatefulMboRemote billLine = null;
        
        //Get the MboSet for the PLUSPBILLLINEs
        billLines = batch.getMboSet("PLUSPBILLBATCH_BILLLINE");
		for (billLine = (StatefulMboRemote) billLines.moveFirst(); billLine != null; billLine = (StatefulMboRemote) billLines.moveNext())
		{
			if("WAPPR".equals(billLine.getInternalStatus()))
			{
				throw new MXApplicationException("pluspservprov", "preBillThereIsAtLeastOneLineWAPPR");
			}
		}
        
        //Let the batch move forward
		return 2;
	}

}
