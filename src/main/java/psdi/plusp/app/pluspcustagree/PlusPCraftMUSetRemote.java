/*
 * Remote interface for the craft markup set; it adds no methods of its own.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPCraftMUSetRemote extends MboSetRemote
{
}
