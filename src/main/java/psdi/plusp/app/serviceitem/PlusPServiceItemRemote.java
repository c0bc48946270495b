/*
 * Remote interface for the customised service item, adding nothing to ServiceItemRemote.
 */
package psdi.plusp.app.serviceitem;

import psdi.app.serviceitem.ServiceItemRemote;

public interface PlusPServiceItemRemote 
	extends ServiceItemRemote
{
}
