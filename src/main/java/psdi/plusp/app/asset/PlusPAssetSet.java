/*
 * Asset set whose getMboInstance returns a new PlusPAsset bound to the set it is given, so the
 * Mbos built for this set delete, undelete, move and duplicate their customer associations with
 * the asset.
 */
package psdi.plusp.app.asset;

import java.rmi.RemoteException;

import psdi.app.asset.AssetSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Mbo Set class for Asset.
 */
public class PlusPAssetSet extends AssetSet implements PlusPAssetSetRemote {

    public PlusPAssetSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPAsset(ms);
    }
}
