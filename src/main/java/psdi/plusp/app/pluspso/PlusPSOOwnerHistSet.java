/*
 * Owner history set. getMboInstance builds each record as a PlusPSOOwnerHist, which fills itself
 * from its sales order owner in add.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSOOwnerHistSet extends MboSet implements
		PlusPSOOwnerHistSetRemote {

	public PlusPSOOwnerHistSet(MboServerInterface ms) throws MXException,
			RemoteException {
		super(ms);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPSOOwnerHist(ms);
	}

}
