/*
 * Remote interface for PlusPPSAssetPerfSet with no members of its own.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPPSAssetPerfSetRemote extends MboSetRemote{
}
