/*
 * Empty non-persistent record type that PlusPRPStatusDummySet creates; it has no behaviour of its
 * own.
 */
package psdi.plusp.app.plusprespplan.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class PlusPRPStatusDummy extends NonPersistentMbo {
	public PlusPRPStatusDummy(MboSet mboset) throws MXException, RemoteException {
		super(mboset); 
	}
}
