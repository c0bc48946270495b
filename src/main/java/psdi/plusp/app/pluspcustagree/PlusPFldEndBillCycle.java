/*
 * Boolean toggle for billendday. When true, it clears billendday and makes it read-only; when
 * false, it makes the field editable again without restoring a value.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldEndBillCycle extends MboValueAdapter {
	public PlusPFldEndBillCycle(MboValue mbv) {
		super(mbv);
	}

	public PlusPFldEndBillCycle() {
		super();
	}

	@Override
	public void action() throws MXException, RemoteException {
		super.action();
		MboValue mbv = getMboValue();

		// The value is cleared with flag 2L before the field is locked, so removing it does not
		// depend on the new lock.
		if (mbv.getBoolean()) {
			mbv.getMbo().setValueNull("billendday", 2L);
			mbv.getMbo().setFieldFlag("billendday", 7L, true);
		} else {
			mbv.getMbo().setFieldFlag("billendday", 7L, false);
		}
	}
}
