/*
 * A work order set that makes each of its members a PlusPWO, so records fetched or added through
 * it use the extended behavior. Other set behavior is inherited from WOSet.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WOSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetListenable;
import psdi.util.MXException;

public class PlusPWOSet extends WOSet implements PlusPWOSetRemote,
		MboSetListenable {

	public PlusPWOSet(MboServerInterface mboServerInterface) throws MXException,
	RemoteException {
		super(mboServerInterface);
	}

	// tell the mbo that it oughta be a PlusPWO object
	protected Mbo getMboInstance(MboSet set) throws MXException, RemoteException {
		return new PlusPWO(set);
	}


}
