/*
 * Non-persistent revision record that, when added under an agreement, takes the agreement number
 * and the next revision number from its owner; both fields are flagged from init onward.
 */
package psdi.plusp.app.pluspcustagree.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreement;
import psdi.util.MXException;

public class PlusPRevision extends NonPersistentMbo implements NonPersistentMboRemote {
    public PlusPRevision(MboSet ms) throws MXException, RemoteException {
        super(ms);
    }

    @Override
    public void init() throws MXException {
        this.setFieldFlag(new String[] {
                "agreement", "revisionnum"
        }, 7L, true);
    }

    @Override
    public void add() throws MXException, RemoteException {
        super.add();
        PlusPAgreement owner = (PlusPAgreement) getOwner();
        // Without an owner the record keeps whatever super.add left.
        if (owner == null) {
            return;
        }
        this.setValue("agreement", owner.getString("agreement"), 11L);
        // The number comes from PlusPAgreement.getNewRevisionNumber; the cast above throws
        // ClassCastException for an owner of any other type.
        this.setValue("revisionnum", owner.getNewRevisionNumber(), 11L);
    }

}
