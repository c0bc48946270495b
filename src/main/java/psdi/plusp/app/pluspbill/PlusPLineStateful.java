package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

/**
 * An interface for the Bill Line MBO that bridges behavior between
 * Bill Batch statuses and Bill Line statuses.
 * 
 */
public interface PlusPLineStateful extends StatefulMboRemote, MboRemote
{

	/***
	 * Locks or unlocks various fields in the MBO based on the next status that
	 * is passed in.
	 * 
	 * @param status The next status.
	 * @throws RemoteException
	 *             If an RMI error is encountered.
	 */
	public void fieldAccessForStatus(String status) throws RemoteException;

	/**
	 * Updates all status rows to the same status, memo and effective date.
	 * @param status
	 * @param changeDate
	 * @param memo
	 * @param action
	 * @throws MXException, RemoteException
	 */
	public void changeChildrenStatus(String status, Date changeDate, String memo, long action) throws MXException, RemoteException;

	/**
	 * Validates the current status and throws an exception if it is invalid.
	 * 
	 * @throws MXException
	 *             If the status change is invalid.
	 * @throws RemoteException
	 *             If an RMI error is encountered.
	 */
	public void validateStatus() throws MXException, RemoteException;
	
	/**
	 * Retrieves the revision flag.
	 * 
	 * @return true if the flag is set
	 */
	public boolean isRevision() throws RemoteException;

	/**
	 * Sets the revision flag.
	 * @param isRevision
	 */
	public void setRevision(boolean isRevision) throws RemoteException;
}
