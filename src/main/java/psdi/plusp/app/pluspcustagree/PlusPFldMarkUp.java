/*
 * Rejects a markup below -100, so -100 itself passes and -100.5 fails. The value is read from the
 * owning record by this field's attribute name, so the check works on whichever attribute the
 * class is attached to.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldMarkUp extends MboValueAdapter {

	public PlusPFldMarkUp(MboValue mbovalue) {
		super(mbovalue);
	}

	public void validate() throws MXException, RemoteException {

		if (getMboValue().getMbo().getDouble(getMboValue()
				.getAttributeName()) < -100.0)
			throw new MXApplicationException("pluspagree", "calcValidValue");

	}

}
