/*
 * Records one status history entry of an agreement or revision: on add it copies the status,
 * status date, agreement, revision number and organization from its owning stateful record, then
 * makes the identifying fields read-only.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

/**
 * This class represents the Agreement or Revisions status table.
 */

public class PlusPAgmtStatus extends Mbo implements PlusPAgmtStatusRemote {

    /**
     * Fields set read-only at the end of add, so a history row keeps the values copied from its
     * owner.
     */
    private final static String[] alwaysReadOnly = {"AGREEMENT", "STATUSDATE", "STATUS", "REVISIONNUM"};

    public PlusPAgmtStatus(MboSet inSet) throws MXException, RemoteException {
        super(inSet);
    }

    /**
     * Adds a new status object.
     */
    public void add () throws MXException, RemoteException  {
        super.add();

        // Skips access checks, validation and actions so the copied values are written as they
        // stand on the owner.
        long uninteresting = NOACCESSCHECK | NOVALIDATION_AND_NOACTION;

        StatefulMboRemote parent = (StatefulMboRemote) getOwner();

        Date statusDate = parent.getDate("statusdate");
        String status = parent.getString("status");
        String agreement = parent.getString("AGREEMENT");
        int revNum = parent.getInt("revisionnum");
        String orgId = parent.getString("orgid");

        setValue("STATUSDATE", statusDate, uninteresting);
        setValue("STATUS", status, uninteresting);
        setValue("AGREEMENT", agreement, uninteresting);
        setValue("revisionnum", revNum, uninteresting);
        setValue("orgid", orgId, uninteresting);

        // The internal status is used, so the draft test holds for any external value that the
        // status list maps to DRAFT.
        String statusInternal = parent.getInternalStatus();

        // Only the first draft, revision 0, gets a single-space memo; later revisions and other
        // statuses leave memo as it is.
        if (statusInternal.equalsIgnoreCase("draft") && revNum == 0) {
            //default memo to a blank line for initial draft records
            setValue("memo", " ", uninteresting);
        }

        // make the fields readonly
        this.setFieldFlag(alwaysReadOnly, MboConstants.READONLY, true);
    }
}
