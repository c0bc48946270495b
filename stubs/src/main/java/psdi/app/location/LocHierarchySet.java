// Stand-in for the host server's psdi.app.location.LocHierarchySet: the set of LOCHIERARCHY.
package psdi.app.location;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class LocHierarchySet extends MboSet
{
    public LocHierarchySet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new LocHierarchy(ms);
    }
}
