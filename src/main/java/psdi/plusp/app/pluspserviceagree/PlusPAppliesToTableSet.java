/*
 * Lets the owning service agreement check that it is active before a row is added to this set, and
 * turns a remote-call failure into an application error.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPAppliesToTableSet extends MboSet {
	
	public PlusPAppliesToTableSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return null;
	}
	
	public void canAdd() throws MXException {
		
		try {
			MboRemote owner = this.getOwner();
			// Only an owner of the service agreement type is checked; any other owner, or no
			// owner, lets the add go ahead.
			if ( owner instanceof PlusPServiceAgreementRemote )
				((PlusPServiceAgreementRemote ) owner).isActive(true);
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new MXApplicationException("system", "remoteexception");
		}
	}
}
