// Stand-in for the host server's psdi.app.workorder.WOChangeSet: the set of WOCHANGE.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;

public abstract class WOChangeSet extends WOSet implements WOChangeSetRemote
{
    public WOChangeSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
