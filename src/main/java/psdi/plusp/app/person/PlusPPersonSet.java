/*
 * Person set whose getMboInstance creates PlusPPerson records, so new persons get the internal
 * type and deletes remove their customer associations.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.app.person.PersonSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPPersonSet extends PersonSet implements PlusPPersonSetRemote {

	public PlusPPersonSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPPerson(ms);
	}
}
