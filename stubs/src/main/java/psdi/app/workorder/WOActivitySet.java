// Stand-in for the host server's psdi.app.workorder.WOActivitySet: the set of WOACTIVITY.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;

public abstract class WOActivitySet extends WOSet implements WOActivitySetRemote
{
    public WOActivitySet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
