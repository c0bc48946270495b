/*
 * Phone set whose getMboInstance builds PlusPPhone records, so every phone it creates gets the
 * customer-contact add and primary handling.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.app.person.PhoneSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPPhoneSet extends PhoneSet implements PlusPPhoneSetRemote {

	public PlusPPhoneSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPPhone(ms);
	}

}
