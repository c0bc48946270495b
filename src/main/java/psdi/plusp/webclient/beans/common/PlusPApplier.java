/*
 * Applies a service agreement (an SLA, a price schedule or a response plan) to the application's
 * current record. The applysla, applyps and applyrp actions each pass their agreement type to
 * apply, which checks the site, checks for an earlier application, marks the record modified,
 * saves it, has the related agreement set apply itself and saves again. Type-specific messages are
 * then shown. Warnings raised by the first save are kept with the user's name in the static
 * warningMessages list, so that the next apply call by the same user can read the answer given to
 * them.
 */
package psdi.plusp.webclient.beans.common;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import psdi.app.ticket.TicketRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementSetRemote;
import psdi.plusp.app.workorder.PlusPWORemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationWarningException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;
import psdi.util.MXSession;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/**
 * This class applies the service agreements selected to functional areas in order to either modify the 
 * variables values/states in the functional area, or add additional functional areas as a resultant of 
 * applying this service agreement to the functional area.
 */
public class PlusPApplier extends DataBean
{
	/**
	   * Default Constructor.
	   */
  public PlusPApplier()
	{
		super();
	}
  
  
  /**
   * Returns the bean cast to AppBean, so a null bean gives null and apply returns early.
   */
  private static AppBean findBugsHasABug(DataBean db)
  {
    AppBean ab = null;
    ab = (AppBean)db;
    return ab;
  }

	
  /**
   * Walks every queued warning for this user, asks the server for the answer given to its message
   * id and removes the entry either way. Entries with no answer yet (-1) are dropped, and 4 or 16
   * becomes the result; if several match, the last one wins. Returns -1 when nothing matched.
   */
  static int tryToRetrieveANegativeResponse(UserInfo appUserInfo) throws RemoteException{
	  int retVal = -1;
	  synchronized (warningMessages) {
	  for (Iterator<String[]> it = ((ArrayList<String[]>) warningMessages).iterator(); it.hasNext();){
		    String[] entry = it.next();
		    if (!entry[0].equals(appUserInfo.getUserName())){
		      continue;
		    }
		    String validateMsg = entry[1];
		    int retInMsg = MXApplicationYesNoCancelException.getUserInput(validateMsg, MXServer.getMXServer(), appUserInfo);        
		    it.remove();
		    if (retInMsg == -1){
	          continue;
		    }
	        else if (retInMsg == 4 || retInMsg == 16){
	        	retVal = retInMsg;
	        	
	        }
	  }
	  }
	  return retVal;
  }
  /**
   * Shared by every session; each entry is {userName, message id}, and every access locks on the
   * list itself.
   */
  static ArrayList warningMessages = new ArrayList();
  public static int apply(DataBean agreementAppliedToDatabean, WebClientSession wcs, WebClientEvent wce, String serviceagreementmbo) throws RemoteException, MXException
	{
		// Returns 1 for each early stop, as for a null bean here or an empty siteid below.
		AppBean appbean = findBugsHasABug(agreementAppliedToDatabean);
		if (appbean == null)
		{
			return 1;
		}
		MboRemote mbo = appbean.getMbo();
		try
		{
      if(mbo.isNull("siteid"))
      {
        String key = "wrongkey";
        String group = "wronggroup";
                              
        // A type other than the three known ones keeps the "wrongkey"/"wronggroup" pair for the
        // message lookup.
        if(serviceagreementmbo.equalsIgnoreCase("PLUSPPRICESCHED"))
        {
          key = "siteEmptyApplyPS";
          group = "pluspservprov";
        }
        else if(serviceagreementmbo.equalsIgnoreCase("SLA"))
        {
          key = "siteEmptyApplySLA";
          group = "sla";
        }
        else if(serviceagreementmbo.equalsIgnoreCase("PLUSPRESPPLAN"))
        {
          key = "siteEmptyApplyRP";
          group = "pluspservprov";               
        }       
        wcs.showMessageBox(wce, group, key, null);
        return 1;         
      }
      
      checkAlreadyApplied(wce, mbo, serviceagreementmbo);
			String responsePlan = "responseplan";
			// Uses "responseplan" when the record's set defines that attribute, otherwise
			// "pluspresponseplan".
			if (mbo.getThisMboSet().getMboSetInfo().getAttribute(responsePlan) == null)
				responsePlan = "pluspresponseplan";
			// change the response plan value and set it back so the record is modified
      if (mbo.isNull(responsePlan))  
      { // set response plan to "1" and then back to null
        // Setting a value and restoring it leaves the field as it was but marks the record
        // modified, so that SAVE has something to write.
        mbo.setValue(responsePlan, "1", 11L);
        mbo.setValueNull(responsePlan, 11L);
      }
      else 
      { // drop the first character and then set the original value back
        String originalvalue = mbo.getString(responsePlan);
        // For example "ABC" becomes "BC" and is then set back to "ABC".
        mbo.setValue(responsePlan, originalvalue.substring(1), 11L);
        mbo.setValue(responsePlan, originalvalue, 11L);
      }
      
			// This must be read before SAVE: a save that raises a new question queues it below,
			// and the rerun after the user answers finds that answer here.
			int yesno = tryToRetrieveANegativeResponse(mbo.getThisMboSet().getUserInfo());
			try{
        appbean.SAVE();
			} catch (MXApplicationYesNoCancelException e){
				String userName = mbo.getThisMboSet().getUserInfo().getUserName();
				synchronized (warningMessages) {
					// Records the question for this user before rethrowing it, so that the
					// framework prompts and the next call can read the reply.
					warningMessages.add(new String[] {userName, e.getId()});
				}
				throw e;
			}
		
			MboRemote phantomMbo = agreementAppliedToDatabean.getMbo();
			// a negative answer was given to an earlier warning
			if ((yesno == 4) || (yesno == 16)){
				return 1;
			}
			// there may already be a warning in the bill batch
			if (phantomMbo instanceof PlusPWORemote){
				((PlusPWORemote) phantomMbo).setBillBatchWarned(true);
			}
			// The relationship name carries the agreement type, and the set is built with that
			// type as its object name and an empty where clause.
			PlusPServiceAgreementSetRemote phantomServiceAgreementSet = (PlusPServiceAgreementSetRemote)
			phantomMbo.getMboSet("$serviceagreement_"+serviceagreementmbo, serviceagreementmbo,""); 
			// apply the service agreement
			String[] results  = phantomServiceAgreementSet.apply(phantomMbo);

			// This second save persists what apply changed, and its result is returned to the
			// caller.
			int yesNoOrCancel =  appbean.SAVE();          
			doEachServiceAgreementSpecificSetting(wcs, serviceagreementmbo, phantomMbo, results);

			wcs.handleMXWarnings(false);
			return yesNoOrCancel;
		}
		catch (RemoteException remoteexception)
		{
			agreementAppliedToDatabean.handleRemoteException(remoteexception);
		}
		return 1;
	}
  
	private static void doEachServiceAgreementSpecificSetting(WebClientSession wcs, String serviceagreementmbo, MboRemote phantomMbo, String[] results) throws MXException,RemoteException{
		if ("SLA".equals(serviceagreementmbo))
		{
			// A null or empty result means no SLA matched, which gives the not-found message.
			if (results != null && results.length > 0) 
			{
				// One result names the applied SLA in the message; more than one gives the plural
				// message without names.
				phantomMbo.setValue("SLAAPPLIED", 1, 11L); 
				if (results.length == 1)
					wcs.showMessageBox(new MXApplicationWarningException("pluspservprov", "slaApplied", results));
				else
					wcs.showMessageBox(new MXApplicationWarningException("pluspservprov", "SLAsApplied"));
			}
			else
			{
				wcs.showMessageBox(new MXApplicationWarningException("pluspservprov", "slaNotFound", results));
			}
		}
		else if ("PLUSPRESPPLAN".equals(serviceagreementmbo))
		{
			if (results != null && results.length > 0)
			{
				// A response plan result whose first entry is an empty string adds no warning and
				// no message.
				if (!results[0].equals(""))
				{
					wcs.addWarning(new MXApplicationWarningException("pluspservprov", "rpApplied", results));
				}
			}
			else
			{
				wcs.showMessageBox(new MXApplicationWarningException("pluspservprov", "rpNotFound", results));
			}
		}
		else if ("PLUSPPRICESCHED".equals(serviceagreementmbo))
		{
			if (results != null && results.length > 0)
			{
				wcs.showMessageBox(new MXApplicationWarningException("pluspservprov", "psApplied", results));
			}
			else
			{
				wcs.showMessageBox(new MXApplicationWarningException("pluspservprov", "psNotFound", results));
			}
		}
    }

    private static void checkAlreadyApplied(WebClientEvent wce, MboRemote mbo, String svcagreementmbo) throws MXException, RemoteException {
        // The response plan type sets no check set, so nothing is checked for it.
        MboSetRemote alreadyexists_checkset = null;
        String msg_key = "";
        if("SLA".equals(svcagreementmbo))
        {
            alreadyexists_checkset = mbo.getMboSet("SLARECORDS");
            msg_key = "slaAlreadyApplied";
            if(alreadyexists_checkset==null || alreadyexists_checkset.isEmpty()){
    			return;
            } 
            // A negative return means the user has not answered yet, so the SLA case throws with
            // the record name twice; once any answer exists, the method returns without throwing.
            int ob = wce.getMessageReturn();
            if(ob<0){
				String[] messagedata = {mbo.getName(), mbo.getName()};
				throw new MXApplicationException("sla", "slaAlreadyApplied", messagedata);
            } else if (ob != 2){
            	return;
            }
        }
        else if("PLUSPPRICESCHED".equals(svcagreementmbo))
        {
            alreadyexists_checkset = mbo.getMboSet("PLUSPPRICESCHED");
            msg_key = "psAlreadyApplied";
        }
        // if the agreement has already been applied
        if (alreadyexists_checkset != null && !alreadyexists_checkset.isEmpty()){
        	// need to provide warning saying the agreement is already applied
        	int ob = wce.getMessageReturn();
        	// A price schedule that is already present is only rejected when no answer has been
        	// given yet.
        	if(ob<0){
        		Object[] messagedata = {mbo.getName()};
        		// in bidi mode
        		if (BidiUtils.isBidiEnabled()) {
        			// Wraps the record name for bidirectional text using the session user's
        			// language code.
        			messagedata[0] = BidiUtils.buildAndPush("", "", (String)messagedata[0], MXSession.getSession().getUserInfo().getLangCode());
        		}
        		throw new MXApplicationException("pluspservprov", msg_key, messagedata);
        	}
        }
    }

	public int applysla() throws RemoteException, MXException
  {
    DataBean agreementAppliedToDatabean =                              app.getAppBean();
    // Only the SLA action refuses tickets in edit-history mode; applyps and applyrp skip this
    // check.
    checkForEditHistoryMode(agreementAppliedToDatabean);

    WebClientEvent wce = clientSession.getCurrentEvent();
    return apply(agreementAppliedToDatabean, clientSession, wce, "SLA");
  }  

	public int applyps() throws RemoteException, MXException
  {
    DataBean agreementAppliedToDatabean =                              app.getAppBean();
    WebClientEvent wce = clientSession.getCurrentEvent();
    return apply(agreementAppliedToDatabean, clientSession, wce, "PLUSPPRICESCHED");
  }  

  public int applyrp() throws RemoteException, MXException
  {
    DataBean agreementAppliedToDatabean =                              app.getAppBean();
    WebClientEvent wce = clientSession.getCurrentEvent();
    return apply(agreementAppliedToDatabean, clientSession, wce, "PLUSPRESPPLAN");
  }  

  /**
   * Records that are not tickets pass without a check.
   */
  private void checkForEditHistoryMode(DataBean databean) throws MXException, RemoteException
  {
    MboRemote mbo = databean.getMbo();
    // edit history mode
    if (mbo instanceof TicketRemote){
      TicketRemote ticket = (TicketRemote)mbo;
      if (ticket.isTicketInEditHist())
        throw new MXApplicationException("sla", "inEditHistMode");
    }
  }
  
}
