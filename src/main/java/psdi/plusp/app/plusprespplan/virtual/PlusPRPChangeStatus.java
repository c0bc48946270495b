/*
 * Non-persistent record that holds one status-change request; when added it makes status and
 * change date required and fills the change date with the current server date.
 */
package psdi.plusp.app.plusprespplan.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPRPChangeStatus extends NonPersistentMbo implements NonPersistentMboRemote {
	public PlusPRPChangeStatus(MboSet mboset) throws MXException, RemoteException {
		super(mboset); 
	}

	public void add() throws MXException, RemoteException {
		super.add();
		this.getMboValue("status").setFlag(128L, true);
		this.getMboValue("changedate").setFlag(128L, true);
		// Flag 11 writes the default without access checks, validation or field actions, so adding
		// a row never fails on this value.
		this.setValue("changedate", MXServer.getMXServer().getDate(), 11L);
	}

}
