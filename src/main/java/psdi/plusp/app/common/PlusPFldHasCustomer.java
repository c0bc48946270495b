/*
 * Derives a read-only flag at load time that is true when the record has at least one row in its
 * PLUSPCUSTASSOC relationship.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

/**
 * Set value to true if PlusPCustomerAssoc objects are found
 */
public class PlusPFldHasCustomer extends MboValueAdapter {
	public PlusPFldHasCustomer(MboValue mbv) throws MXException {
		super(mbv);
	}

	public void initValue() throws MXException, RemoteException {
		super.initValue();
		MboValue mbv = getMboValue();

		Mbo mbo = mbv.getMbo();

		// Zombie records are skipped, leaving the value as the base initialization set it.
		if (mbo.isZombie())
			return;
		else {
			boolean result = false;
			if (!mbo.getMboSet("PLUSPCUSTASSOC").isEmpty())
				result = true;
			mbv.setValue(result, 11L);
			mbv.setReadOnly(true);
		}
	}
}
