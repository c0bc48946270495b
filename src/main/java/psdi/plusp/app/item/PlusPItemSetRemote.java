/*
 * Remote interface for PlusPItemSet that adds no methods to ItemSetRemote.
 */
package psdi.plusp.app.item;

import psdi.app.item.ItemSetRemote;

public interface PlusPItemSetRemote extends ItemSetRemote {

}
