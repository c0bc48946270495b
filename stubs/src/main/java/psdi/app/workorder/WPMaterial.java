// Stand-in for the host server's psdi.app.workorder.WPMaterial: a record of WPMATERIAL.
package psdi.app.workorder;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class WPMaterial extends Mbo implements WPMaterialRemote
{
    public WPMaterial(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
