/*
 * Remote interface for the material use transaction set, with no methods beyond
 * MatUseTransSetRemote.
 */
package psdi.plusp.app.inventory;

import psdi.app.inventory.MatUseTransSetRemote;

public interface PlusPMatUseTransSetRemote extends MatUseTransSetRemote
{

}
