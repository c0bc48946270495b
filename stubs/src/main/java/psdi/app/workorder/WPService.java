// Stand-in for the host server's psdi.app.workorder.WPService: a record of WPSERVICE.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class WPService extends Mbo implements WPServiceRemote
{
    public WPService(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A new line takes its work order's number, site and organization. */
    public void add() throws MXException, RemoteException
    {
        super.add();
        MboRemote wo = getOwner();
        if (wo != null && wo.isBasedOn("WORKORDER"))
            for (String key : new String[] {"wonum", "siteid", "orgid"})
                setValue(key, wo.getString(key), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }
}
