// Stand-in for the host server's psdi.app.asset.Asset: a record of ASSET.
package psdi.app.asset;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class Asset extends Mbo implements AssetRemote
{
    public Asset(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /**
     * Before an asset moves, a copy of it is kept under its old place: the copy is added to this
     * asset's set with this asset's values and returned.
     */
    public Asset createAssetToBeMoved() throws MXException, RemoteException
    {
        return (Asset) copy(getThisMboSet());
    }
}
