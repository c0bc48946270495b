/*
 * Remote interface for the customised service item set, adding nothing to ServiceItemSetRemote.
 */
package psdi.plusp.app.serviceitem;

import psdi.app.serviceitem.ServiceItemSetRemote;

public interface PlusPServiceItemSetRemote 
	extends ServiceItemSetRemote
{
}
