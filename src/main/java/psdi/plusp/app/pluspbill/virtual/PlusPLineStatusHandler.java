/*
 * Status handler for bill lines. It checks a requested change against a fixed transition table,
 * then writes the new status and status date onto the line. canChangeStatus translates both
 * statuses to internal values and calls possibleStatusChange, which looks them up in
 * statusChangeMatrix. isStatusBillable uses a second table to say which statuses count toward
 * batch totals. The handler must be built for a PlusPBillLine, since the constructor casts to it.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspbill.PlusPBillLine;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPLineStatusHandler extends StatusHandler {
	private PlusPBillLine parent;
	protected static final int HOLD = 0;
	protected static final int WAPPR = 1;
	protected static final int APPROVED = 2;
	protected static final int DISPUTE = 3;
	protected static final int RESOLVED = 4;
	protected static final int REMOVED = 5;
	/**
	 * Rows are the current status and columns the requested one, both indexed by the constants
	 * above. WAPPR to APPROVED reads row 1 column 2, which is true, while APPROVED to DISPUTE
	 * reads row 2 column 3, which is false. No row permits REMOVED, and the REMOVED row permits
	 * nothing.
	 */
	static final boolean statusChangeMatrix[][] = {
			// HOLD WAPPR APPR DISPUTE RESLVD REMOVED
			{ false, true, true, true, true, false }, /* 00 HOLD */
			{ true, false, true, true, false, false }, /* 01 WAPPR */
			{ true, true, false, false, false, false }, /* 02 APPR */
			{ true, true, false, false, true, false }, /* 03 DISPUTE */
			{ true, false, false, true, false, false }, /* 04 RESLVD */
			{ false, false, false, false, false, false } /* 05 REMOVED */
	};

	/**
	 * Only APPROVED and RESOLVED lines count toward batch totals.
	 */
	static final boolean includeInBatchTotalMatrix[] = {
			// HOLD WAPPR APPR DISPUTE RESLVD REMOVED
			false,
			false,
			true,
			false,
			true,
			false
	};

	public PlusPLineStatusHandler(StatefulMbo mbo) {
		super(mbo);
		parent = (PlusPBillLine) mbo;
	}

	static int convertStatusToInt(String status) {
		if (status.equalsIgnoreCase("HOLD"))
			return HOLD;
		if (status.equalsIgnoreCase("WAPPR"))
			return WAPPR;
		if (status.equalsIgnoreCase("APPROVED"))
			return APPROVED;
		if (status.equalsIgnoreCase("DISPUTE"))
			return DISPUTE;
		if (status.equalsIgnoreCase("RESOLVED"))
			return RESOLVED;
		// Any other text gives -1, which as an index into either table throws
		// ArrayIndexOutOfBoundsException, so callers pass translated internal values.
		return status.equalsIgnoreCase("REMOVED") ? REMOVED : -1;
	}

	public void possibleStatusChange(String oldStatus, String newStatus)
			throws MXException, RemoteException {
		int fromStat = convertStatusToInt(oldStatus);
		int toStat = convertStatusToInt(newStatus);
		if (!statusChangeMatrix[fromStat][toStat])
			throw new MXApplicationException("contract", "invalidstatuschange");
		else
			return;
	}

	public void changeStatus(String oldStatus, String newStatus, Date date, String memo)
			throws MXException, RemoteException {
		super.changeStatus(oldStatus, newStatus, date, memo);
		// Written with access modifier 3 after the superclass has recorded the change.
		parent.setValue("status", newStatus, 3L);
		parent.setValue("statusdate", date, 3L);
	}

	public void canChangeStatus(String oldStatus, String newStatus, long access)
			throws MXException, RemoteException {
		super.canChangeStatus(oldStatus, newStatus, access);
		// An access modifier of exactly 11 skips the transition table check; the superclass check
		// above still runs.
		if (access != 11L) {
			String oldIntStatus = parent.getTranslator().toInternalString(
					parent.getStatusListName(), oldStatus, parent);
			String newIntStatus = parent.getTranslator().toInternalString(
					parent.getStatusListName(), newStatus, parent);

			possibleStatusChange(oldIntStatus, newIntStatus);
		}
	}

	public void postStatusChange(String oldStatus, String newStatus, Date date,
			String memo) throws MXException, RemoteException {
		super.postStatusChange(oldStatus, newStatus, date, memo);
	}

	public String toInternalStatus(String status) throws MXException {
		String internalStatus = parent.getTranslator().toInternalString(
				"PLUSPBILLLINEST", status, parent);
		return internalStatus;
	}

	public void checkStatusChangeAuthorization(String status)
			throws MXException, RemoteException {
	}

	public boolean isStatusBillable(String status) {
		int stat = convertStatusToInt(status);
		return includeInBatchTotalMatrix[stat];
	}
}
