package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * An interface for the Bill Line MBOSet that bridges behavior between
 * Bill Batch MBOs and Bill Line MBOs.
 * 
 */
public interface PlusPLineStatefulSet extends MboSetRemote
{
	/**
	 * Changes the status of all children according
	 * to their respective status rules.
	 * @param status
	 * @param changeDate
	 * @param memo
	 * @param action
	 * @throws RemoteException, MXException
	 */
	public void changeStatus(String status, Date changeDate, String memo, long action) throws RemoteException, MXException;
}
