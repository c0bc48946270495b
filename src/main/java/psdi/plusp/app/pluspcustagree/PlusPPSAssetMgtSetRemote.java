/*
 * Remote interface for PlusPPSAssetMgtSet with no members of its own.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPPSAssetMgtSetRemote extends MboSetRemote{

}
