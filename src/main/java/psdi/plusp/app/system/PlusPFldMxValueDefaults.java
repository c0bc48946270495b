/*
 * Defaults checkbox on a synonym domain value. When it is switched on, every other record in the
 * same set that is a default for the same customer, org, site and maxvalue is turned off and its
 * checkbox flagged. Each such record is then added to the edited record's undo list, so
 * PlusPMXValue.undoDefault can restore it.
 */
package psdi.plusp.app.system;

import java.rmi.RemoteException;

import psdi.app.system.FldMXValueDefaults;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPFldMxValueDefaults extends FldMXValueDefaults {

	public PlusPFldMxValueDefaults(MboValue mb)
	{
		super(mb);
	}

	@Override
	public void action() throws MXException, RemoteException {
		final MboRemote mbo = getMboValue().getMbo();
		if(getMboValue().getBoolean()) {
			final String customer = mbo.getString("PLUSPCUSTOMER");
			final MboSetRemote set = mbo.getThisMboSet();
			for(int index = 0; index < set.count(); index++) {
				final MboRemote current = set.getMbo(index);
				// The reference check keeps the record being edited out of the loop, and every key
				// comparison ignores case, so customer "c1" matches "C1".
				if(current != mbo  && 
						current.getBoolean("defaults") && 
						customer.equalsIgnoreCase(current.getString("PLUSPCUSTOMER")) && 
						current.getString("ORGID").equalsIgnoreCase(mbo.getString("ORGID")) && 
						current.getString("SITEID").equalsIgnoreCase(mbo.getString("SITEID")) && 
						current.getString("maxvalue").equalsIgnoreCase(mbo.getString("maxvalue"))) {
					current.setValue("DEFAULTS", false, 2L);
					current.setFieldFlag("DEFAULTS", 7L, false);
					((PlusPMXValue)mbo).addToUndoList(current);
				}
			}
			getMboValue().setFlag(7L, true);
		}
	}
}
