/*
 * Remote interface for PlusPPSCraftPric that adds no methods to MboRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPPSCraftPricRemote extends MboRemote{

}
