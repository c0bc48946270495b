/*
 * Non-persistent set in which each record is a PlusPRevision, built in getMboInstance.
 */
package psdi.plusp.app.pluspcustagree.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXException;

public class PlusPRevisionSet extends NonPersistentMboSet implements NonPersistentMboSetRemote {
    public PlusPRevisionSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    @Override
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        // The record is bound to this set, and PlusPRevision.add reads that set's owner.
        return new PlusPRevision(this);
    }
}
