/*
 * Commitment set that builds every row as a PlusPSLACommitments, so newly added commitments take
 * slanum from the owning SLA's sanum instead of running the base add.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLACommitmentsSet;
import psdi.app.sla.SLACommitmentsSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSLACommitmentsSet extends SLACommitmentsSet implements SLACommitmentsSetRemote{
    public PlusPSLACommitmentsSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }
    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPSLACommitments(ms);
    }
}
