package psdi.plusp.app.asset;

import psdi.app.asset.AssetSetRemote;

/**
 * Mbo Set interface for Asset.
 */
public interface PlusPAssetSetRemote extends AssetSetRemote {

}
