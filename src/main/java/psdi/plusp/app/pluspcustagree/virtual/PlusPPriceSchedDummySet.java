/*
 * Non-persistent set in which each record is a PlusPPriceSchedDummy, built in getMboInstance;
 * nothing else is overridden.
 */
package psdi.plusp.app.pluspcustagree.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

public class PlusPPriceSchedDummySet extends NonPersistentMboSet implements MboSetRemote {
    public PlusPPriceSchedDummySet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    @Override
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        // The new record is bound to this set.
        return new PlusPPriceSchedDummy(this);
    }
}
