// Stand-in for the host server's psdi.app.inventory.MatUseTrans: a record of MATUSETRANS.
package psdi.app.inventory;

import psdi.util.MXException;
import java.rmi.RemoteException;
import psdi.app.workorder.WO;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class MatUseTrans extends Mbo implements MatUseTransRemote
{
    public MatUseTrans(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A return of material to the store. */
    public boolean isReturn() throws MXException, RemoteException
    {
        return "RETURN".equalsIgnoreCase(getString("issuetype"));
    }

    /** Its line cost counts in its work order's actual material cost. */
    protected void save() throws MXException, RemoteException
    {
        super.save();
        WO.addActualCost(this, "actmatcost");
    }
}
