/*
 * Remote interface that exposes the service-address record's street-address copy and its field
 * setup for entering a new address.
 */
package psdi.plusp.app.location.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.NonPersistentMboRemote;
import psdi.util.MXException;

public interface PlusPSrvAddRemote extends NonPersistentMboRemote
{
	public void buildStreetAddress(MboRemote pplocationsMbo) throws MXException, RemoteException;

	public void setupFieldsForNewServiceAddress() throws MXException, RemoteException;
}
