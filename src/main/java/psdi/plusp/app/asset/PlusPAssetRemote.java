package psdi.plusp.app.asset;

import psdi.app.asset.AssetRemote;

/**
 * Mbo interface for Asset.
 */
public interface PlusPAssetRemote extends AssetRemote {

}
