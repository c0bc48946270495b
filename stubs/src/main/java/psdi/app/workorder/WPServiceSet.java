// Stand-in for the host server's psdi.app.workorder.WPServiceSet: the set of WPSERVICE.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class WPServiceSet extends MboSet implements WPServiceSetRemote
{
    public WPServiceSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
