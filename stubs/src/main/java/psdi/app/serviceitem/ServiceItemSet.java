// Stand-in for the host server's psdi.app.serviceitem.ServiceItemSet: the set of SERVICEITEM.
package psdi.app.serviceitem;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class ServiceItemSet extends MboSet implements ServiceItemSetRemote
{
    public ServiceItemSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
