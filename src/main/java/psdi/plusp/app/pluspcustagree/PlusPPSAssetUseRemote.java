/*
 * Remote interface for PlusPPSAssetUse that adds no methods to MboRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPPSAssetUseRemote extends MboRemote{

}
