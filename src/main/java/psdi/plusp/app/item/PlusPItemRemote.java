/*
 * Remote interface for PlusPItem with no methods beyond ItemRemote.
 */
package psdi.plusp.app.item;

import psdi.app.item.ItemRemote;

public interface PlusPItemRemote extends ItemRemote 
{
	
}
