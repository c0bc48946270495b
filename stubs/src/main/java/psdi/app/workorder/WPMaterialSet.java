// Stand-in for the host server's psdi.app.workorder.WPMaterialSet: the set of WPMATERIAL.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class WPMaterialSet extends MboSet implements WPMaterialSetRemote
{
    public WPMaterialSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
