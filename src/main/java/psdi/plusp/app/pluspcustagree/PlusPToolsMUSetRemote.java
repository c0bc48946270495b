/*
 * Remote interface for PlusPToolsMUSet, adding nothing beyond MboSetRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPToolsMUSetRemote extends MboSetRemote {

}
