/*
 * A set that makes each of its members a PlusPWORelease, so records loaded or added through it
 * gain the pricing and billing behavior. Everything else is inherited from WOReleaseSet.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WOReleaseSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPWOReleaseSet extends WOReleaseSet implements PlusPWOSetRemote {
	
	public PlusPWOReleaseSet(MboServerInterface mboServerInterface)
			throws MXException, RemoteException {
		super(mboServerInterface);
	}

	
	// members of this set are PlusPWORelease objects
    protected Mbo getMboInstance (MboSet set) throws MXException, RemoteException {
        return new PlusPWORelease(set);
    }
    
}
