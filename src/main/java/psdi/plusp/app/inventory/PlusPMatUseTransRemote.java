/*
 * Remote interface for PlusPMatUseTrans that adds no methods to MatUseTransRemote.
 */
package psdi.plusp.app.inventory;

import psdi.app.inventory.MatUseTransRemote;

public interface PlusPMatUseTransRemote extends MatUseTransRemote
{

}
