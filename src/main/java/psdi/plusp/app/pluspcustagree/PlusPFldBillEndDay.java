/*
 * Validates a billing end day, accepting null or a whole number from 1 to 28.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldBillEndDay extends MboValueAdapter {
	public PlusPFldBillEndDay(MboValue mbv) {
		super(mbv);
	}

	public PlusPFldBillEndDay() {
		super();
	}

	@Override
	public void validate() throws MXException, RemoteException {
		super.validate();

		MboValue mbv = getMboValue();

		if (!mbv.isNull()) {
			// Refusing 29 and above keeps the day valid in every month, February included.
			// Example: 31 raises billenddayerror and 0 raises billenddayerror1.
			if (mbv.getInt() > 28) {
				// The day cannot be greater than 28.
				throw new MXApplicationException("pluspservprov", "billenddayerror");
			} else if (mbv.getInt() < 1) {

				// The day cannot be less than 1.
				throw new MXApplicationException("pluspservprov", "billenddayerror1");
			}

		}
	}
}
