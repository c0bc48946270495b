/*
 * Geocode field that first sets the address-changed flag through its parent class, then passes the
 * new value to updateWOChildrenInformation under GEOCODE.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWOGeoCode extends PlusPFldWOAddress {

	public PlusPFldWOGeoCode(MboValue mbv) throws MXException, RemoteException {
		super(mbv);
	}

	public void action() throws MXException, RemoteException
	{
		super.action();

		PlusPWorkorderUtil.updateWOChildrenInformation(getMboValue().getMbo(), "GEOCODE", getMboValue().getString());
	}
}
