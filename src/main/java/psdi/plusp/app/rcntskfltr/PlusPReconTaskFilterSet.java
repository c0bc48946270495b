/*
 * Makes a reconciliation task filter set produce the customer-aware record type: the set calls
 * getMboInstance for each record it builds, and this override returns a PlusPReconTaskFilter.
 */
package psdi.plusp.app.rcntskfltr;

import java.rmi.RemoteException;

import psdi.app.rcntskfltr.ReconTaskFilterSet;
import psdi.app.rcntskfltr.ReconTaskFilterSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPReconTaskFilterSet extends ReconTaskFilterSet implements ReconTaskFilterSetRemote {
    public PlusPReconTaskFilterSet(MboServerInterface ms) throws RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPReconTaskFilter(ms);
    }
}
