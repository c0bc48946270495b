/*
 * Remote interface for PlusPPSCraftPricSet with no members of its own.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPPSCraftPricSetRemote extends MboSetRemote{

}
