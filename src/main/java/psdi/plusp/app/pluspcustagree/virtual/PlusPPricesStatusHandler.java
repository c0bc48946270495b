/*
 * Status handler for a stateful record. It applies a status change by writing status and
 * statusdate directly on that record. Its authorization check is empty, and post-change work is
 * left to the base handler.
 */
package psdi.plusp.app.pluspcustagree.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXException;

public class PlusPPricesStatusHandler extends StatusHandler {

    /**
     * Holds the record passed to the constructor so changeStatus can write to it.
     */
    private StatefulMbo parent = null;

    public PlusPPricesStatusHandler(StatefulMbo mbo) {
        super(mbo);
        this.parent = mbo;
    }

    public void checkStatusChangeAuthorization(String somethings) throws MXException, RemoteException {
        // Authorization is not checked for this status change.
    }

    @Override
    public void changeStatus(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException,
            RemoteException {
        // Set status and status date directly on the parent.
        parent.setValue("status", newStatus, 9L);
        // Only these two fields change; oldStatus and memo are not used here.
        parent.setValue("statusdate", statusDate, 9L);
    }

    @Override
    public void postStatusChange(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException,
            RemoteException {
        super.postStatusChange(oldStatus, newStatus, statusDate, memo);
    }
}
