// Stand-in for the host server's psdi.app.tool.ToolTrans: a record of TOOLTRANS.
package psdi.app.tool;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class ToolTrans extends Mbo implements ToolTransRemote
{
    public ToolTrans(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
