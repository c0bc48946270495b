// Stand-in for the host server's psdi.app.tool.ToolTrans: a record of TOOLTRANS.
package psdi.app.tool;

import java.rmi.RemoteException;
import psdi.app.workorder.WO;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ToolTrans extends Mbo implements ToolTransRemote
{
    public ToolTrans(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** Its line cost counts in its work order's actual tool cost. */
    protected void save() throws MXException, RemoteException
    {
        super.save();
        WO.addActualCost(this, "acttoolcost");
    }
}
