/*
 * Remote interface for PlusPPrices records, adding no methods beyond MboRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPPricesRemote extends MboRemote{
	
}
