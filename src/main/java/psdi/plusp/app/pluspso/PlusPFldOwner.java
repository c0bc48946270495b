package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.app.person.FldPersonID;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldOwner extends FldPersonID
{
	/**
	 * Constructor to build a fielding thatmakes a validation based on the
	 * person id/name
	 * 
	 * @param mboValue
	 *            The MboValue that this field will validate against.
	 * @exception MXException
	 *                Thrown by the system in the case of an application
	 *                exception.
	 * @exception RemoteException
	 *                Thrown by the system in the case of a network exception,
	 *                such as a dropped network connection, or failure to
	 *                connect to a server.
	 */
	public PlusPFldOwner(MboValue mboValue) throws MXException, RemoteException
	{
		super(mboValue);
	}

	/**
	 * Performs post-validation action for this field.
	 * 
	 * @exception psdi.util.MXException
	 *                Thrown by the system when an application exception occurs.
	 * @exception java.rmi.RemoteException
	 *                Thrown by the EJB container in the case of a networking
	 *                problem between the client and server. Examples of
	 *                network-specific failures include lost connections and
	 *                unavailable RMI Registry.
	 */
	public void action() throws MXException, RemoteException
	{
		super.action();
		if (!getMboValue().isNull())
			getMboValue("ownergroup").setValueNull(11L);

		((PlusPSalesOrder) getMboValue().getMbo()).insertOwnerHistory(null, null, getMboValue()
				.getString(), null);
	}
}
