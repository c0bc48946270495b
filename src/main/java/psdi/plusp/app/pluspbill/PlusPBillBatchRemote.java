/*
 * Remote contract for a bill batch with status. It covers creating bill lines, reporting whether
 * the batch is billed, setting the revision number, and recalculating totals, either in full or
 * for one bill line moving from one status to another.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

public interface PlusPBillBatchRemote extends StatefulMboRemote {
	
	/**
	 * Creates the bill lines for this bill batch
	 * @throws MXException
	 * @throws RemoteException
	 */
	public boolean createBillLines() throws MXException, RemoteException;
	public boolean isBilled() throws RemoteException, MXException;
	
	public void updateBillBatchTotals(MboRemote billLine, String fromStatus, 
										String toStatus)  throws RemoteException, MXException;
	
	public void updateBillBatchTotals() throws RemoteException, MXException;
	

	public void setRevisionNum() throws MXException, RemoteException;
}
