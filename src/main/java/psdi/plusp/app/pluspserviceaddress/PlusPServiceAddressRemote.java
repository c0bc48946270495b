/*
 * Remote interface for service addresses, letting clients read the street address detail setting
 * and copy street parts from another address.
 */
package psdi.plusp.app.pluspserviceaddress;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPServiceAddressRemote extends MboRemote {
	
	public abstract String getMaxVarSTREETADDRDETAIL() throws MXException, RemoteException;
	public abstract void buildStreetAddress(MboRemote serviceAddress) throws MXException, RemoteException;
}
