/*
 * A non-persistent record with no behaviour of its own; add only calls the base class.
 */
package psdi.plusp.app.pluspso.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class PlusPSrvAddSO extends NonPersistentMbo implements
		PlusPSrvAddSORemote {

	public PlusPSrvAddSO(MboSet argSet) throws MXException, RemoteException {
		super(argSet);
	}
	
	public void add() throws MXException, RemoteException {
		super.add();
	}

}
