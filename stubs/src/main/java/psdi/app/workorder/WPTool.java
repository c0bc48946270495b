// Stand-in for the host server's psdi.app.workorder.WPTool: a record of WPTOOL.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class WPTool extends Mbo implements WPToolRemote
{
    public WPTool(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
