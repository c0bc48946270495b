package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboSet;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

/**
 * Remote MBO interface for the Bill Line object.
 */
public interface PlusPBillLineRemote extends StatefulMboRemote {

	/**
	 * Updates the child's total values for reflection in the parent
	 * @param taskPrice
	 * @param tax
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void updateTotalValues(double taskPrice, double tax, MboSet mbos) throws MXException, RemoteException;
	
	/**
	 * Returns true if the bill line is approved or resolved
	 * 
	 * @return
	 * @throws MXException
	 * @throws RemoteException
	 */
	public boolean isFinished() throws MXException, RemoteException;
	
	/**
	 * The implementation returns false on any error, so it declares only RemoteException.
	 */
	public boolean isPriceEditable() throws RemoteException;
	
	/**
	 * Recomputes the cost, agreed price, billed price and tax fields from whichever source the
	 * line references.
	 */
	public void calculateTotals() throws MXException, RemoteException;
	
	public void  changeStatus(String newStatus, Date statusDate, String memo, long accessModifier)
		    throws MXException, RemoteException;
}
