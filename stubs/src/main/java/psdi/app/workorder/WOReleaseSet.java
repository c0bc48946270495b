// Stand-in for the host server's psdi.app.workorder.WOReleaseSet: the set of WORELEASE.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;

public abstract class WOReleaseSet extends WOSet implements WOReleaseSetRemote
{
    public WOReleaseSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
