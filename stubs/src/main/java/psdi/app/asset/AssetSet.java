// Stand-in for the host server's psdi.app.asset.AssetSet: the set of ASSET.
package psdi.app.asset;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class AssetSet extends MboSet implements AssetSetRemote
{
    public AssetSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
