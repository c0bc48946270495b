/*
 * Checks and applies status changes for a stateful record. canChangeStatus runs the base class
 * check first, then possibleStatusChange. That method turns both status values into internal
 * values through the PLUSPSOSTATUS list, maps them to indexes and looks up the transition matrix.
 * changeStatus writes the new status and date to the parent, then marks the record as history when
 * the new status is CLOSE or CAN.
 */
package psdi.plusp.app.pluspso.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPSOStatusHandler extends StatusHandler {
	private StatefulMbo parent;

	// status integers
	protected static final int WAPPR    	= 0;
	protected static final int APPROVED		= 1;
	protected static final int CAN			= 2;
	protected static final int COMPLETE		= 3;
	protected static final int CLOSE		= 4;
	protected static final int HISTEDIT		= 5;

	/**
	 * Rows are the old status and columns the new one, both indexed by the constants above. For
	 * example, COMPLETE to CLOSE is row 3, column 4, which is true. The CAN, CLOSE and HISTEDIT
	 * rows are all false, so no change away from them passes, and no row allows a move into
	 * HISTEDIT.
	 */
	static final boolean[][] statusChangeMatrix = { 
		 /*            WAPPR, APPROVED, CAN, COMPLETE, CLOSE, HISTEDIT */		 
		/*WAPPR*/  	   {false,  true, true, true, true, false},
		/*APPROVED*/ {true, false, true, true, true, false},
		/*CAN*/  	   {false, false,  false, false,  false, false},
		/*COMPLETE*/      {false, false, false, false,  true, false},
		/*CLOSE*/   	  {false, false, false, false,  false, false},
		/*HISTEDIT*/  {false, false, false, false,  false, false}
		};

	  public PlusPSOStatusHandler(StatefulMbo parent ) {
		super(parent);
		this.parent = parent;
	}

	/**
	 * Matching ignores case, so "close" maps to CLOSE. Any value not listed gives -1.
	 */
	static int convertStatusToInt(String status) {
		int intStatus = -1;
		   if (status.equalsIgnoreCase("WAPPR"))
				intStatus = WAPPR;
		   else if (status.equalsIgnoreCase("APPROVED"))
				intStatus = APPROVED;
		   else if (status.equalsIgnoreCase("CAN"))
				intStatus = CAN;
		   else if (status.equalsIgnoreCase("COMPLETE"))
				intStatus = COMPLETE;
		   else if (status.equalsIgnoreCase("CLOSE"))
				intStatus = CLOSE;
		   else if (status.equalsIgnoreCase("HISTEDIT"))
				intStatus = HISTEDIT;

		   return intStatus;
	}
	
	/**
	 * Values are translated before matching so that synonyms defined under PLUSPSOSTATUS map to
	 * the internal codes the matrix is built on.
	 */
	public String toInternalStatus(String externalStatus) throws MXException {
		return parent.getTranslator().toInternalString("PLUSPSOSTATUS", externalStatus, parent);
	}
	  
	 public void possibleStatusChange(String oldStatus, String newStatus) throws MXException,  RemoteException
	 {
		int oldstatus = convertStatusToInt(toInternalStatus(oldStatus));
		int newstatus = convertStatusToInt(toInternalStatus(newStatus));
		// For example, WAPPR to APPROVED reads row 0, column 1, which is true, so no error is
		// thrown. APPROVED back to WAPPR is also allowed.
		boolean changeAllowed = statusChangeMatrix[oldstatus][newstatus];
		if (!changeAllowed)
			throw new MXApplicationException("contract", "invalidstatuschange");
	 }

	 public void changeStatus(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException, RemoteException
	 {
	    parent.setValue("status",newStatus,9L);
	    parent.setValue("statusdate",statusDate,9L);
	    
	    // The new value is translated again here because the history check compares internal
	    // codes, not the value stored on the record.
	    int status = convertStatusToInt(toInternalStatus(newStatus));

	    // If historical, set historyflag to true
    	if(status == CLOSE || status == CAN) {
    		// Only CLOSE and CAN set the history flag; COMPLETE leaves it unchanged.
    		parent.setValue("historyflag",true,3L);
    	}
  }

  public void checkStatusChangeAuthorization(String statusChange) throws psdi.util.MXException, RemoteException
  { 
    // nothing for now
  }

  public void canChangeStatus(String oldStatus, String newStatus, long nullId) throws MXException, RemoteException
  {
    // The base class checks run before the matrix, so their errors are raised first.
    super.canChangeStatus(oldStatus, newStatus, nullId);
    this.possibleStatusChange(oldStatus, newStatus);
  }

	public void updateMboForStatus(String newStatus)
			throws MXException, RemoteException {
		if (parent == null) {
			return;
		}
		
	}
}
