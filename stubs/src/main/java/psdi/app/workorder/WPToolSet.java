// Stand-in for the host server's psdi.app.workorder.WPToolSet: the set of WPTOOL.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class WPToolSet extends MboSet implements WPToolSetRemote
{
    public WPToolSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
