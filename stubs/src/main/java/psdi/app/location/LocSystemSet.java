// Stand-in for the host server's psdi.app.location.LocSystemSet: the set of LOCSYSTEM.
package psdi.app.location;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class LocSystemSet extends MboSet implements LocSystemSetRemote
{
    public LocSystemSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
