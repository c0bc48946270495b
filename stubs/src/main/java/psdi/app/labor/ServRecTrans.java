// Stand-in for the host server's psdi.app.labor.ServRecTrans: a record of SERVRECTRANS.
package psdi.app.labor;

import java.rmi.RemoteException;
import psdi.app.workorder.WO;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ServRecTrans extends Mbo implements ServRecTransRemote
{
    public ServRecTrans(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** Its line cost counts in its work order's actual service cost. */
    protected void save() throws MXException, RemoteException
    {
        super.save();
        WO.addActualCost(this, "actservcost");
    }
}
