// Stand-in for the host server's psdi.app.location.Location: a record of LOCATIONS.
package psdi.app.location;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class Location extends Mbo implements LocationRemote
{
    /** Set while this record is a duplicate not yet saved. */
    protected boolean isDuplicated;

    public Location(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** The locations above this one in its systems. */
    public MboSetRemote getParents() throws MXException, RemoteException
    {
        return getMboSet("$parents", "LOCATIONS", "siteid = :siteid and location in (select parent from lochierarchy where location = :location and siteid = :siteid)");
    }
}
