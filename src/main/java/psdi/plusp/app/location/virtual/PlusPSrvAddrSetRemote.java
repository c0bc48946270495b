/*
 * Remote interface of the service-address set. It exposes setup from the owning location, copying
 * into the related PLUSPSERVADDR record, and saving a new address code and description.
 */
package psdi.plusp.app.location.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXException;

public interface PlusPSrvAddrSetRemote extends NonPersistentMboSetRemote
{
	public MboRemote setupServiceAddress() throws MXException, RemoteException;
	public void copyToServiceAddress(boolean copyAll) throws MXException, RemoteException;
	public void createNewServiceAddress(MboRemote sourceMbo, MboRemote targetMbo) throws MXException, RemoteException;
	public void copyAllAddressFields(MboRemote sourceMbo, MboRemote targetMbo) throws java.rmi.RemoteException, psdi.util.MXException;

}
