/*
 * Remote interface for PlusPPSAssetPerf that adds no methods to MboRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPPSAssetPerfRemote extends MboRemote{
}
