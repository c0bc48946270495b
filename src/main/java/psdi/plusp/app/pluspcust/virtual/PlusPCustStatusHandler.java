package psdi.plusp.app.pluspcust.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboConstants;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspcust.PlusPCustomer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Status handler for customers; the resulting status and status date are written on the customer
 * mbo itself.
 */
public class PlusPCustStatusHandler extends StatusHandler {
    public static final String CUSTOMER_STATUS_LIST = "PLUSPCUSTSTATUS";

    // Keep track of the Parent Mbo (PlusPCustomer) because the STATUS and
    // STATUSDATE fields are set on the parent mbo itself.
    private StatefulMbo parent;

    // internal values
    protected final static int ACTIVE = 0;
    protected final static int INACTIVE = 1;
    /**
     * Indexed [old][new]: only ACTIVE to INACTIVE and INACTIVE to ACTIVE are allowed, and keeping
     * the same status is rejected.
     */
    static final boolean[][] statusChangeMatrix = {
                                             {false, true},
                                             {true, false},
                                            };

    /**
     * Matching ignores case; any value other than ACTIVE or INACTIVE yields -1.
     */
    static int convertStatusToInt(String inInternalForm) {
        if (inInternalForm.equalsIgnoreCase("ACTIVE")) {
            return ACTIVE;
        } else if (inInternalForm.equalsIgnoreCase("INACTIVE")) {
            return INACTIVE;
        } else {
            return -1;
        }
    }

    public PlusPCustStatusHandler(StatefulMbo inStatefulMbo) {
        super(inStatefulMbo);
        parent = inStatefulMbo;
    }

    /**
     * Left empty, so no authorization check is made for customer status changes.
     */
    public void checkStatusChangeAuthorization(java.lang.String inStatus) throws MXException, RemoteException {
        // empty -- override default behavior
    }

    public String toInternalStatus(String inExternalValue) throws MXException {
        // Translates the displayed value through the PLUSPCUSTSTATUS value list.
        return parent.getTranslator().toInternalString(CUSTOMER_STATUS_LIST, inExternalValue, parent);
    }

    public void possibleStatusChange(String inNewStatusExt, String inOldStatusExt) throws MXException, RemoteException {
        // Some state changes are not allowed: if there's a parent of this customer that has an
        // "Inactive" status, or related customers / agreements block the change, an error is thrown.

        // convert to internal Values:
        int newStatus = convertStatusToInt(toInternalStatus(inNewStatusExt));
        int oldStatus = convertStatusToInt(toInternalStatus(inOldStatusExt));

        PlusPCustomer custParent = (PlusPCustomer) parent;

        // **** BASIC BUSINESS RULES & CHANGE STATUS LOGIC OF PARENT OBJECT:
        boolean hasParentCust = custParent.customerHasAParentThatIsInStatusINACTIVE();
        boolean hasChildCustInActiveState = custParent.custHasAnyAssociatedCustInStatusACTIVE();
        boolean hasAssocCustAgreementInApprovalState = custParent.customerIsAssociatedWithACustomerAgreementStatusAPPR();

        // Error checking logic:
        if (hasParentCust) {
            throw new psdi.util.MXApplicationException("pluspservprov", "custHasParentInStatusINACTIVE");
        }
        // With active associated customers, only a change to INACTIVE gets past this check.
        if (hasChildCustInActiveState && !"INACTIVE".equals(toInternalStatus(inNewStatusExt))) {
            // if associated customers that have an active status, then throw exception:
            throw new psdi.util.MXApplicationException("pluspservprov", "custHasAssocCustInStatusACTIVE");
        }
        if (hasAssocCustAgreementInApprovalState) {
            throw new psdi.util.MXApplicationException("pluspservprov", "custAssocWithCustAgreeInStatusAPPR");
        }
        // Only reached after all business rules have passed.
        if (!statusChangeMatrix[oldStatus][newStatus]) {
            // user error - not a legal status change --- just checks against the matrix
            throw new MXApplicationException("contract", "invalidstatuschange");
        }
    }

    public void canChangeStatus(java.lang.String newStatus, java.lang.String oldStatus, long uninteresting)
          throws MXException, RemoteException {
        super.canChangeStatus(newStatus, oldStatus, uninteresting);
        // The base checks run first, then the customer rules.
        possibleStatusChange(newStatus, oldStatus);
    }


    //  This gets branched to from both places ... "Save/Control-S" on the actual Save button
    //  AND
    //  also do this below in special form for "Change Status"
    public void changeStatus(String oldStatus, String newStatus, Date inStatusDate, String inMemo)
          throws MXException, RemoteException {
        super.changeStatus(oldStatus, newStatus, inStatusDate, inMemo);
        // Set without field validation or actions, since the handler has already decided the
        // change.
        parent.setValue("status", newStatus, MboConstants.NOVALIDATION_AND_NOACTION);
        parent.setValue("statusdate", inStatusDate, MboConstants.NOVALIDATION_AND_NOACTION);
    }

}
