// Stand-in for the host server's psdi.app.workorder.WPService: a record of WPSERVICE.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class WPService extends Mbo implements WPServiceRemote
{
    public WPService(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
