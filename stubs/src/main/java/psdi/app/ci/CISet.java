// Stand-in for the host server's psdi.app.ci.CISet: the set of CI.
package psdi.app.ci;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class CISet extends MboSet implements CISetRemote
{
    public CISet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
