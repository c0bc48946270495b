// Stand-in for the host server's psdi.app.workorder.WOChange: a record of WOCHANGE.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboSet;

public class WOChange extends WO implements WOChangeRemote
{
    public WOChange(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
