/*
 * Commitment row whose add only copies the owner's sanum into slanum; the base add is not run.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLACommitments;
import psdi.app.sla.SLACommitmentsRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSLACommitments extends SLACommitments implements SLACommitmentsRemote {

    /**
     * Read once at construction and reused by add, so a null owner makes add throw
     * NullPointerException.
     */
    private MboRemote owner;
    public PlusPSLACommitments(MboSet ms) throws MXException, RemoteException {
        super(ms);
        owner = getOwner();
    }

    public void add() throws MXException, RemoteException {
        setValue("slanum",owner.getString("sanum"), 11L);
    }

}
