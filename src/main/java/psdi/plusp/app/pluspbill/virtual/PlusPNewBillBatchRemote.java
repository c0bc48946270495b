/*
 * Remote interface of the new bill batch row.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.mbo.NonPersistentMboRemote;
import psdi.util.MXException;

public interface PlusPNewBillBatchRemote extends NonPersistentMboRemote
{
	/**
	 * True when the agreement has no batch in progress, reviewed or prebill status.
	 */
	boolean isBillable() throws MXException, RemoteException;
}
