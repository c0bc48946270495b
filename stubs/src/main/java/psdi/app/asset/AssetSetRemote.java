// Stand-in for the host server's psdi.app.asset.AssetSetRemote: a remote interface.
package psdi.app.asset;

import psdi.mbo.MboSetRemote;

public interface AssetSetRemote extends MboSetRemote
{
}
