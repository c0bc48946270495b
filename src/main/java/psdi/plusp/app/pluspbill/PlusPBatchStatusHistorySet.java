/*
 * Set class whose records are each created as a PlusPBatchStatusHistory through getMboInstance.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPBatchStatusHistorySet extends MboSet implements
		PlusPBatchStatusHistorySetRemote {
	public PlusPBatchStatusHistorySet(MboServerInterface mboserverinterface)
			throws MXException, RemoteException {
		super(mboserverinterface);
	}

	/**
	 * Every record loaded or added in this set is a PlusPBatchStatusHistory.
	 */
	protected Mbo getMboInstance(MboSet mboset) throws MXException,
			RemoteException {
		return new PlusPBatchStatusHistory(mboset);
	}
}
