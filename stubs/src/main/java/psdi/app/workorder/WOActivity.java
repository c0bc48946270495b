// Stand-in for the host server's psdi.app.workorder.WOActivity: a record of WOACTIVITY.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboSet;

public class WOActivity extends WO implements WOActivityRemote
{
    public WOActivity(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
