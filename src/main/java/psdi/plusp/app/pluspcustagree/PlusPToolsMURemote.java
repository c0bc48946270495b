/*
 * Remote interface for PlusPToolsMU records, adding nothing beyond MboRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPToolsMURemote extends MboRemote{

}
