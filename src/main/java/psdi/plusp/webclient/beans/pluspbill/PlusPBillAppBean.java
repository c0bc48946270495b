package psdi.plusp.webclient.beans.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.Translate;
import psdi.plusp.app.pluspbill.PlusPBillLineRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;

public class PlusPBillAppBean extends AppBean
{
	public int STATUS()
    	throws RemoteException, MXException
    {	
		//If the bill batch is not saved, the status cannot be changed.
		if (this.getMbo().toBeSaved())
    	{
    		throw new MXApplicationException("pluspservprov", "cantChangeStatus");
    	}
    	
    	return 2;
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
		String changestatusmemo = billLineMboSet.getMessage("pluspservprov", "billapprlines");
		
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
}
