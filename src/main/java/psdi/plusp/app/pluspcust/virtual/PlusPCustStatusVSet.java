/*
 * Backs the customer change-status dialog by creating PlusPCustStatusV records and applying the
 * entered status, change date and memo to the target customer through its own changeStatus.
 * getMboIntoSet picks the set the changed customer lives in: a fresh set filtered to that customer
 * when the owning list has a selection, otherwise the owner's own set.
 */
package psdi.plusp.app.pluspcust.virtual;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerRemote;
import psdi.util.MXException;

/**
 * Mboset holding customer status changes.
 */

public class PlusPCustStatusVSet extends ChangeStatusSet implements NonPersistentMboSetRemote {

    public PlusPCustStatusVSet(MboServerInterface inMsi) throws MXException, RemoteException {
        super(inMsi);
    }

    protected Mbo getMboInstance(MboSet inSet) throws MXException, RemoteException {
        return new PlusPCustStatusV(inSet);
    }

    /**
     * Reads status, changedate and memo from the dialog record and passes them unchanged to the
     * stateful customer's changeStatus.
     */
    protected void changeMboStatus(MboRemote inMbo, MboRemote inStatusMbo) throws MXException, RemoteException {
        String status = inStatusMbo.getString("status");
        Date statusDate = inStatusMbo.getDate("changedate");
        String memo = inStatusMbo.getString("memo");

        ((StatefulMboRemote) inMbo).changeStatus(status, statusDate, memo);
    }

    protected MboSetRemote getMboIntoSet(MboRemote inMbo) throws MXException, RemoteException {
        MboSetRemote result = null;

        // Any non-null, non-empty selection on the customer's own set counts here as a multiple
        // selection, even when it holds one record.
        Vector custs = (Vector) inMbo.getThisMboSet().getSelection();
        boolean multipleCustsSelected = false;
        if (custs != null && !custs.isEmpty()) {
            multipleCustsSelected = true;
        }

        result = null;
        // Without a selection, the owner's current set is returned as is.
        if (multipleCustsSelected) {
            // multiple customers selected:
            // Use MboServer to generate a new set and then cover up selection
            result = getMboServer().getMboSet(((PlusPCustomerRemote) (inMbo)).getName(), getUserInfo());

            // Cover up the multiselection ...
            String customerWhere = new SqlFormat(inMbo, "customer = :customer").format();
            result.setWhere(customerWhere);
        } else {
            // Only 1 customer mbo in Whole set is being acted on:
            // just use the same mboset
            result = getOwner().getThisMboSet();
        }

        return result;
    }
}
