// Stand-in for the host server's psdi.app.workorder.WPLaborSet: the set of WPLABOR.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class WPLaborSet extends MboSet implements WPLaborSetRemote
{
    public WPLaborSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
