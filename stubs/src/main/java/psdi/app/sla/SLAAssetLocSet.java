// Stand-in for the host server's psdi.app.sla.SLAAssetLocSet: the set of SLAASSETLOC.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class SLAAssetLocSet extends MboSet implements SLAAssetLocSetRemote
{
    public SLAAssetLocSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
