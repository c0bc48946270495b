/*
 * Makes the reconciliation task comparison set produce the customer-aware row type: the set calls
 * getMboInstance for each row it builds, and this override returns a PlusPReconTaskComp.
 */
package psdi.plusp.app.recontask;

import java.rmi.RemoteException;

import psdi.app.recontask.ReconTaskCompSet;
import psdi.app.recontask.ReconTaskCompSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPReconTaskCompSet extends ReconTaskCompSet implements ReconTaskCompSetRemote {
    public PlusPReconTaskCompSet(MboServerInterface ms) throws RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPReconTaskComp(ms);
    }
}
