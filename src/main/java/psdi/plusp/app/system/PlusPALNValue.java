/*
 * Alphanumeric domain value that, after the inherited validation, rebuilds its valueid from
 * domain, value, org, site and customer through PlusPMXValueSet.getAppropriateValueId.
 */
package psdi.plusp.app.system;

import java.rmi.RemoteException;

import psdi.app.system.ALNValue;
import psdi.mbo.MboSet;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPALNValue extends ALNValue {

	public PlusPALNValue(MboSet ms) throws RemoteException {
		super(ms);
	}

	@Override
	public void appValidate() throws MXException, RemoteException {
		super.appValidate();
		setValue("valueid", PlusPMXValueSet.getAppropriateValueId(this, getString("orgid"), getString("siteid"), getString("pluspcustomer")),
				11L);
	}
}
