// Stand-in for the host server's psdi.app.location.LocationSet: the set of LOCATIONS.
package psdi.app.location;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class LocationSet extends MboSet implements LocationSetRemote
{
    public LocationSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
