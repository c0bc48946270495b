/*
 * Remote interface for PlusPPSAssetUseSet with no members of its own.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPPSAssetUseSetRemote extends MboSetRemote{
}
