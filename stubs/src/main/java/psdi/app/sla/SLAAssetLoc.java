// Stand-in for the host server's psdi.app.sla.SLAAssetLoc: a record of SLAASSETLOC.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class SLAAssetLoc extends Mbo implements SLAAssetLocRemote
{
    public SLAAssetLoc(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
