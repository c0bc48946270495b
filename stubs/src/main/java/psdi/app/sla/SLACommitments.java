// Stand-in for the host server's psdi.app.sla.SLACommitments: a record of SLACOMMITMENTS.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class SLACommitments extends Mbo implements SLACommitmentsRemote
{
    public SLACommitments(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
