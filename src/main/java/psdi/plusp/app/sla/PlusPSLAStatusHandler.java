package psdi.plusp.app.sla;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.escalation.EscalationRemote;
import psdi.app.sla.SLAStatusHandler;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMbo;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPSLAStatusHandler extends SLAStatusHandler
{
    private StatefulMbo parent = null;

    public PlusPSLAStatusHandler(StatefulMbo parent)
    {
        super(parent);
        this.parent = parent;
    }

    public void canChangeStatus(String oldStatus, String newStatus, long currentMemoId) throws MXException, RemoteException
    {
        // an SLA cannot keep its status or go back to draft
        if (newStatus !=null && oldStatus != null){
        	if (oldStatus.equalsIgnoreCase(newStatus)){
        		throw new MXApplicationException("pluspservprov", "invalidstatus");
        	}	
        	oldStatus = this.parent.getTranslator().toInternalString("SLASTATUS", oldStatus, this.parent);
	    	newStatus = this.parent.getTranslator().toInternalString("SLASTATUS", newStatus, this.parent);
	    	if ( newStatus.equalsIgnoreCase( "DRAFT" ) && !oldStatus.equalsIgnoreCase( "DRAFT" ) ) {
	    		Object[] params = {parent.getString("sanum")};
                if (BidiUtils.isBidiEnabled()){
                    params[0] = BidiUtils.buildAndPush(parent.getName(),"sanum", (String) params[0], parent.getUserInfo().getLangCode());
                }
	    		throw new MXApplicationException("pluspservprov", "cannotChangeStatusBackDraft", params);
	    	}
        }
    }
    
    /**
     * Changes the status of the SLA
     *
     * @param oldStatus
     * @param newStatus
     * @param date
     * @param memo
     */
    public void changeStatus(String oldStatus, String newStatus, Date date, String memo)
            throws MXException, RemoteException
    {
    	
    	/*
    	 * What to do on change state:
    		The user changes the status of SLA to ACTIVE
    		-	Validate the criteria SQL – if fails stop
    		-	If there is a configured escalation, validate it – if fails stop
    		Then set the state; if an active escalation exists the interactive user
    		is asked whether its nodes are to be handled
    	 *
    	 */
        PlusPSLA pslaParent = (PlusPSLA)this.parent;
        if ( this.parent.getTranslator().toInternalString("SLASTATUS", newStatus, this.parent).equalsIgnoreCase( "ACTIVE" ) ) {
        	try{
        		pslaParent.validateCriteria();
        	}
        	catch (MXException e) {
        		throw new MXApplicationException("sla", "invalidSQLSla");
        	}
    		if ( !this.parent.getMboSet("ESCALATION").isEmpty() ) {
    	    	try{
    	    		pslaParent.validateEscalation();
    	    	}
    	    	catch (MXException e) {
    	    		throw new MXApplicationException("sla", "invalidSQLEsc");
    	    	}
    		}
        }

    	this.parent.setValue("status", newStatus, 11L);
        this.parent.setValue("statusdate", date, 11L);
       	if ( hasEscalation(pslaParent) ) {
       		pslaParent.changeStatus( newStatus, true );
    	}
       	else {
       		pslaParent.changeStatus( newStatus, false );
    	}
    }
   
    /**
     * Does the escalation for the SLA have any active nodes in it?
     *
     * @return the user's choice if the escalation is active, otherwise true
     * @throws MXException
     * @throws RemoteException
     */
    boolean hasEscalation(PlusPSLA psla) throws MXException, RemoteException
    {
        boolean status = true;
        MboSetRemote escSet = psla.getMboSet("ESCALATION");
        if (!escSet.isEmpty())
        {
            EscalationRemote esc = (EscalationRemote)escSet.getMbo(0);
            if (esc.isEscalationActive())
            {

     			status = changeEscalation();
            }
        }

        return status;
    }
        
    /**
     * Asks the interactive user how to go on with the active escalation
     *
     * @return the user's answer; true for a non-interactive user
     * @throws MXException
     * @throws RemoteException
     */
    private boolean changeEscalation() throws MXException, RemoteException{
    	MXApplicationYesNoCancelException ex = new MXApplicationYesNoCancelException(
                "SLAStatusHandler.hasEscalation()", "sla", "inactivatestatusone");
        int answer = MXApplicationYesNoCancelException.getUserInput(
                "SLAStatusHandler.hasEscalation()", MXServer.getMXServer(), this.parent.getUserInfo());
        // A non-interactive user always goes on; otherwise the answer decides
        if (this.parent.getUserInfo().isInteractive()){
        	switch (answer)
            {
                case -1:
                    // no answer yet: ask the user
                    throw new MXApplicationYesNoCancelException(
                            "SLAStatusHandler.hasEscalation()", "sla",
                            "inactivatestatusone");
                case MXApplicationYesNoCancelException.YES:
                    ex.postUserInput(MXServer.getMXServer(), -1,
                            this.parent.getUserInfo());
                    return true;
                case MXApplicationYesNoCancelException.NO:
                    ex.postUserInput(MXServer.getMXServer(), -1,
                            this.parent.getUserInfo());
                    return false;
            }
        }
        
        return true;
    }

}
