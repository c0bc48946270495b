/*
 * Status-change record for a customer agreement. When added, it copies the owning agreement's
 * number, id, description, long description and current status, stamps the server date as
 * AsOfDate, and then flags the identifying fields.
 */
package psdi.plusp.app.pluspcustagree.virtual;

import java.rmi.RemoteException;

import psdi.app.common.virtual.ChangeStatus;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPAgreeStatus extends ChangeStatus implements NonPersistentMboRemote {
    public PlusPAgreeStatus(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    /**
     * Fields flagged in add so the copied agreement, date and current status stay as taken from
     * the owner.
     */
    private final static String[] alwaysReadOnly = new String[] {
            "AGREEMENT",
            "ASOFDATE",
            "AGREESTATUS"
    };

    @Override
    public void add() throws MXException, RemoteException {
        super.add();
        this.setValue("AsOfDate", MXServer.getMXServer().getDate(), 11L);
        // getOwner() is dereferenced for every copied field, so this record must be added under an
        // owning agreement.
        this.setValue("AGREESTATUS", getOwner().getString("status"), 11L);
        this.setValue("AGREEMENT", getOwner().getString("AGREEMENT"), 11L);
        this.setValue("description", getOwner().getString("description"), 11L);
        this.setValue("description_longdescription", getOwner().getString("description_longdescription"), 11L);
        this.setValue("PLUSPAGREEMENTID", getOwner().getLong("PLUSPAGREEMENTID"), 11L);
        // Flags are applied only after all values are set.
        setFieldFlag(alwaysReadOnly, 7L, true);
    }
}
