/*
 * Remote interface that exposes the location set's newAddress flag setter and getter.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.LocationSetRemote;

public interface PlusPLocationSetRemote extends LocationSetRemote {
	
	public void setNewAddress(boolean b) throws RemoteException;

	public boolean getNewAddress() throws RemoteException;
 
}
