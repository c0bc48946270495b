/*
 * Plain record set whose getMboInstance creates PlusPPersonCust rows, so each added row copies its
 * owner's person id.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPPersonCustSet extends MboSet implements MboSetRemote {

	public PlusPPersonCustSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPPersonCust(ms);
	}

}
