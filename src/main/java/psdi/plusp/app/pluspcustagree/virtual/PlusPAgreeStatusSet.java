/*
 * Non-persistent set of PlusPAgreeStatus records that decides which agreements a status change
 * covers. getMboIntoSet returns a set holding just the owner's agreement when the owner's set has
 * a selection, and otherwise the owner's whole set.
 */
package psdi.plusp.app.pluspcustagree.virtual;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusPAgreeStatusSet extends ChangeStatusSet implements NonPersistentMboSetRemote {
    public PlusPAgreeStatusSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    @Override
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPAgreeStatus(ms);
    }

    @Override
    protected MboSetRemote getMboIntoSet(MboRemote owner) throws MXException, RemoteException {
        MboSetRemote onlyMbos = null;
        // A null or empty selection vector means nothing is selected.
        Vector v = owner.getThisMboSet().getSelection();
        boolean selected = v != null && !v.isEmpty();
        if (selected) {
            // Change only the agreement of the given MBO
            onlyMbos = this.getMboServer().getMboSet("PLUSPAGREEMENT", this.getUserInfo());
            // SqlFormat binds :PLUSPAGREEMENTID from owner, so the new set holds only that one
            // agreement.
            onlyMbos.setWhere((new SqlFormat(owner, "PLUSPAGREEMENTID=:PLUSPAGREEMENTID")).format());
        } else {
            // No selection: use the owner's whole set
            onlyMbos = this.getOwner().getThisMboSet();
        }
        return onlyMbos;
    }
}
