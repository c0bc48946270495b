// Stand-in for the host server's psdi.app.workorder.WOActivity: a record of WOACTIVITY.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class WOActivity extends WO implements WOActivityRemote
{
    public WOActivity(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A new activity is of class ACTIVITY. */
    public void add() throws MXException, RemoteException
    {
        super.add();
        setValue("woclass", "ACTIVITY", NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }
}
