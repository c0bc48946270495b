/*
 * Remote interface of the line status summary set.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXException;

public interface PlusPLineStatusSummarySetRemote extends
        NonPersistentMboSetRemote
{
    /**
     * Fills the set with one summary row per line status.
     */
    public void setupMbos() throws MXException, RemoteException;
}
