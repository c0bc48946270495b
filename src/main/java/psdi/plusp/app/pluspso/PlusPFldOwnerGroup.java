package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.app.persongroup.FldPersonGroup;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldOwnerGroup extends FldPersonGroup
{
	/**
	 * Constructs the field validator object, passing along the MboValue
	 * associated with this field.
	 * 
	 * @param mboValue
	 *            MboValue being validated
	 * @exception MXException
	 *                Thrown by the system when an application exception occurs.
	 */
	public PlusPFldOwnerGroup(MboValue mboValue) throws MXException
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
		if (!getMboValue().isNull())
			getMboValue("owner").setValueNull(11L);

		((PlusPSalesOrder) getMboValue().getMbo()).insertOwnerHistory(null, null, null,
				getMboValue().getString());
	}
}
