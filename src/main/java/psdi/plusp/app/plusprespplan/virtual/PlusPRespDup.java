/*
 * Non-persistent record type with no behaviour beyond NonPersistentMbo; PlusPRespDupSet creates
 * it.
 */
package psdi.plusp.app.plusprespplan.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.util.MXException;

public class PlusPRespDup extends NonPersistentMbo implements NonPersistentMboRemote {
	public PlusPRespDup(MboSet mboset) throws MXException, RemoteException {
		super(mboset); 
	} 
}
