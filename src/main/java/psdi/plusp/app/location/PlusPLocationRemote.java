/*
 * Remote interface for PlusPLocation's service-address helpers: copy an address code into the
 * location, find a service address up the parent chain, and get the flagged address system.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.LocationRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPLocationRemote extends LocationRemote {
	
	public void setupServiceAddressCode(MboRemote basicTemplateMboR,
			long lONGADDFLAGS) throws MXException, RemoteException;

	public MboRemote findLocationServiceAddress(MboRemote locMbo,
			String systemId) throws MXException, RemoteException;

	public String getAddressSystemForLocation() throws MXException,
			RemoteException;

}
