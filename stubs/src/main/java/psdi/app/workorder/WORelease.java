// Stand-in for the host server's psdi.app.workorder.WORelease: a record of WORELEASE.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboSet;

public class WORelease extends WO implements WOReleaseRemote
{
    public WORelease(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
