package psdi.plusp.app.pluspcustagree.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboConstants;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Status handler for agreements over the PLUSPAGREESTATUS list; the new status and status date are
 * written on the agreement mbo itself. A revision may also move to PNDREV (a new revision) and to
 * REVISED (the approved revision that a newer one replaces).
 */
public class PlusPAgreeStatusHandler extends StatusHandler {
    public static final String AGREEMENT_STATUS_LIST = "PLUSPAGREESTATUS";

    // Keep track of the Parent Mbo because the STATUS and STATUSDATE fields
    // are set on the parent mbo itself.
    private StatefulMbo parent;

    private boolean isRevision;

    // internal values, in the order of the rows and columns of the matrices below
    static final String[] STATUSES = {"DRAFT", "WAPPR", "APPR", "WSTART", "PNDREV", "REVISED",
                                      "EXPIRE", "SUSPND", "CANCEL", "CLOSE"};

    /**
     * Indexed [old][new]: the changes any agreement may make. Keeping the same status is rejected.
     */
    static final boolean[][] statusChangeMatrix = {
        //  DRAFT  WAPPR  APPR   WSTART PNDREV REVISED EXPIRE SUSPND CANCEL CLOSE
        {   false, true,  true,  false, false, false,  false, false, true,  false }, // DRAFT
        {   true,  false, true,  false, false, false,  false, false, true,  false }, // WAPPR
        {   false, false, false, false, false, false,  true,  true,  true,  true  }, // APPR
        {   false, false, true,  false, false, false,  false, false, true,  false }, // WSTART
        {   false, false, true,  false, false, false,  false, false, true,  false }, // PNDREV
        {   false, false, false, false, false, false,  false, false, false, false }, // REVISED
        {   false, false, false, false, false, false,  false, false, false, true  }, // EXPIRE
        {   false, false, true,  false, false, false,  false, false, true,  true  }, // SUSPND
        {   false, false, false, false, false, false,  false, false, false, false }, // CANCEL
        {   false, false, false, false, false, false,  false, false, false, false }, // CLOSE
    };

    /**
     * The moves only a revision makes: its new copy from DRAFT to PNDREV, and the approved revision
     * it replaces from APPR to REVISED.
     */
    static final boolean[][] revisionChangeMatrix = new boolean[STATUSES.length][STATUSES.length];
    static {
        revisionChangeMatrix[convertStatusToInt("DRAFT")][convertStatusToInt("PNDREV")] = true;
        revisionChangeMatrix[convertStatusToInt("APPR")][convertStatusToInt("REVISED")] = true;
    }

    /**
     * Matching ignores case; any value not in the list yields -1.
     */
    static int convertStatusToInt(String inInternalForm) {
        for (int i = 0; i < STATUSES.length; i++) {
            if (STATUSES[i].equalsIgnoreCase(inInternalForm)) {
                return i;
            }
        }
        return -1;
    }

    public PlusPAgreeStatusHandler(StatefulMbo inStatefulMbo, boolean isRevision) {
        super(inStatefulMbo);
        parent = inStatefulMbo;
        this.isRevision = isRevision;
    }

    /**
     * Left empty, so no authorization check is made for agreement status changes.
     */
    public void checkStatusChangeAuthorization(String inStatus) throws MXException, RemoteException {
        // empty -- override default behavior
    }

    public String toInternalStatus(String inExternalValue) throws MXException {
        return parent.getTranslator().toInternalString(AGREEMENT_STATUS_LIST, inExternalValue, parent);
    }

    public void canChangeStatus(String oldStatus, String newStatus, long accessModifier)
          throws MXException, RemoteException {
        super.canChangeStatus(oldStatus, newStatus, accessModifier);
        int oldIndex = convertStatusToInt(toInternalStatus(oldStatus));
        int newIndex = convertStatusToInt(toInternalStatus(newStatus));
        if (oldIndex < 0 || newIndex < 0
                || !(statusChangeMatrix[oldIndex][newIndex] || (isRevision && revisionChangeMatrix[oldIndex][newIndex]))) {
            // user error - not a legal status change
            throw new MXApplicationException("contract", "invalidstatuschange");
        }
    }

    public void changeStatus(String oldStatus, String newStatus, Date inStatusDate, String inMemo)
          throws MXException, RemoteException {
        super.changeStatus(oldStatus, newStatus, inStatusDate, inMemo);
        // Set without access check, field validation or actions, since the handler has already
        // decided the change.
        parent.setValue("status", newStatus, MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION);
        parent.setValue("statusdate", inStatusDate, MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION_AND_NOACTION);
    }
}
