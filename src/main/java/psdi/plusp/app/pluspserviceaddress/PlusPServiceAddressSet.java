/*
 * Service address set whose only change from the base set is that each record it creates is a
 * PlusPServiceAddress, so auto keys and delete checks apply.
 */
package psdi.plusp.app.pluspserviceaddress;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPServiceAddressSet extends MboSet implements PlusPServiceAddressSetRemote {

	public PlusPServiceAddressSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPServiceAddress(ms);
	}

}
