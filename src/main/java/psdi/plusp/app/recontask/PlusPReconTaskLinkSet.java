/*
 * Makes the reconciliation task link set produce the customer-aware row type: the set calls
 * getMboInstance for each row it builds, and this override returns a PlusPReconTaskLink.
 */
package psdi.plusp.app.recontask;

import java.rmi.RemoteException;

import psdi.app.recontask.ReconTaskLinkSet;
import psdi.app.recontask.ReconTaskLinkSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPReconTaskLinkSet extends ReconTaskLinkSet implements ReconTaskLinkSetRemote {
    public PlusPReconTaskLinkSet(MboServerInterface ms) throws RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPReconTaskLink(ms);
    }
}
