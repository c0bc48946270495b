// Stand-in for the host server's psdi.app.sla.SLACommitmentsSet: the set of SLACOMMITMENTS.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class SLACommitmentsSet extends MboSet implements SLACommitmentsSetRemote
{
    public SLACommitmentsSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
