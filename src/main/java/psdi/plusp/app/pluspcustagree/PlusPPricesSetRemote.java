/*
 * Remote interface for PlusPPricesSet, adding nothing beyond MboSetRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPPricesSetRemote extends MboSetRemote{

}
