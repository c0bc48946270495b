/*
 * Remote interface for location systems that adds network and primary-system queries and
 * conversions between a hierarchy and a network.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.LocSystemRemote;
import psdi.util.MXException;

public interface PlusPLocSystemRemote extends LocSystemRemote
{
	boolean isNetwork() throws MXException, RemoteException;
	void makeHierarchyANetwork() throws MXException, RemoteException;
	void makeNetworkAHierarchy() throws MXException, RemoteException;
	boolean isPrimarySystem() throws MXException, RemoteException;
	
}
