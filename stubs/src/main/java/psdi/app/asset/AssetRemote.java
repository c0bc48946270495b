// Stand-in for the host server's psdi.app.asset.AssetRemote: a remote interface.
package psdi.app.asset;

import psdi.mbo.MboRemote;

public interface AssetRemote extends MboRemote
{
}
