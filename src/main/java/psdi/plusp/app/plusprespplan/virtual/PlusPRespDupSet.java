/*
 * Non-persistent set whose only addition is creating PlusPRespDup records. It exposes them through
 * the standard remote set interface.
 */
package psdi.plusp.app.plusprespplan.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMboSet;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.util.MXException;

public class PlusPRespDupSet extends NonPersistentMboSet implements NonPersistentMboSetRemote {
	public PlusPRespDupSet(MboServerInterface server) throws MXException, RemoteException {
		super(server); 
	}

	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException {
		return new PlusPRespDup(mboset);
	}
}
