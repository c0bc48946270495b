/*
 * Makes the reconciliation task set produce the customer-aware task type: the set calls
 * getMboInstance for each record, and this override returns a PlusPReconTask.
 */
package psdi.plusp.app.recontask;

import java.rmi.RemoteException;

import psdi.app.recontask.ReconTaskSet;
import psdi.app.recontask.ReconTaskSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPReconTaskSet extends ReconTaskSet implements ReconTaskSetRemote{
    public PlusPReconTaskSet(MboServerInterface ms) throws RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPReconTask(ms);
    }
}
