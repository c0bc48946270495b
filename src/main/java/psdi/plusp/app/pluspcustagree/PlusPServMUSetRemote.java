/*
 * Remote interface for PlusPServMUSet, adding nothing beyond MboSetRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPServMUSetRemote extends MboSetRemote {

}
