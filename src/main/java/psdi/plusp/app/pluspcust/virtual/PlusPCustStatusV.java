/*
 * Holds one pending customer status change as a non-persistent record, prefilled from the owning
 * customer on add so the change-status dialog starts from that customer's current values.
 */
package psdi.plusp.app.pluspcust.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Mbo representing a customer status change.
 */

public class PlusPCustStatusV extends NonPersistentMbo implements NonPersistentMboRemote {

    /**
     * Attribute names locked at the end of add, so the customer being changed cannot be edited in
     * the dialog.
     */
    private final static String[] alwaysReadOnly = {"CUSTOMER"};

    public PlusPCustStatusV(MboSet inSet) throws MXException, RemoteException {
        super(inSet);
    }

    public void add() throws MXException, RemoteException {
        super.add();
        // These flags skip access checks, validation and field actions, so the defaults are
        // written without firing field logic.
        long uninteresting = NOACCESSCHECK | NOVALIDATION_AND_NOACTION;

        // The server date, not the client clock, seeds both the as-of date and the change date.
        Date asOfDate = MXServer.getMXServer().getDate();

        String status = getOwner().getString("status");
        String customer = getOwner().getString("customer");
        String changeBy = getUserInfo().getUserName();

        this.setValue("AsOfDate", asOfDate, uninteresting);
        this.setValue("CHANGEDATE", asOfDate, uninteresting);
        this.setValue("CUSTOMER", customer, uninteresting);
        this.setValue("STATUS", status, uninteresting);
        this.setValue("CHANGEBY", changeBy, uninteresting);

        this.setFieldFlag(alwaysReadOnly, MboConstants.READONLY, true);
    }
}
