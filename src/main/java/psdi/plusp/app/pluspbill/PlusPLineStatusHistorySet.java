package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * This is the bill line status history set.
 * 
 *
 */
public class PlusPLineStatusHistorySet extends MboSet implements PlusPLineStatusHistorySetRemote
{
	/**
	 * Class constructor.
	 * 
	 * @param ms
	 *            The MBO server.
	 * @throws MXException
	 *             If generic problem is encountered.
	 * @throws RemoteException
	 *             If an RMI error is encountered.
	 */
	public PlusPLineStatusHistorySet(MboServerInterface ms) throws MXException, RemoteException
	{
		// Rows in this set hold the status history of a bill line.
		super(ms);
	}

	/**
	 * Returns <code>PlusPLineStatusHistory</code> instances.
	 * 
	 * @return The MboRemote MBO instance.
	 * @param ms
	 *            The MboSet for this MBO instance.
	 * @throws MXException
	 *             If generic problem is encountered.
	 * @throws RemoteException
	 *             If an RMI error is encountered.
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, java.rmi.RemoteException
	{
		// Every row is a PlusPLineStatusHistory, so add() fills its keys, status and dates from
		// the owning bill line.
		return new PlusPLineStatusHistory(ms);
	}

}
