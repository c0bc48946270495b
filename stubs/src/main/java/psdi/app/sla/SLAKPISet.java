// Stand-in for the host server's psdi.app.sla.SLAKPISet: the set of SLAKPI.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class SLAKPISet extends MboSet implements SLAKPISetRemote
{
    public SLAKPISet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
