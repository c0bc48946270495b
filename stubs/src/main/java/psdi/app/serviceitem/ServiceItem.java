// Stand-in for the host server's psdi.app.serviceitem.ServiceItem: a record of SERVICEITEM.
package psdi.app.serviceitem;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class ServiceItem extends Mbo implements ServiceItemRemote
{
    public ServiceItem(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
