/*
 * Extends the reconciliation comparison rule so that pluspcustomer can be edited only on new
 * records. The read-only flag is set in init, after the base class has initialised.
 */
package psdi.plusp.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.app.rcncmprule.ReconCompRule;
import psdi.app.rcncmprule.ReconCompRuleRemote;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPReconCompRule extends ReconCompRule implements ReconCompRuleRemote {

	public PlusPReconCompRule(MboSet ms) throws RemoteException {	
		super(ms);
	}
	
	public void init() throws MXException {
		super.init();
		try {
			// pluspcustomer is editable only on new records
			if (isNew())
				setFieldFlag("pluspcustomer", 7L, false);
			else
				setFieldFlag("pluspcustomer", 7L, true);
		} catch (RemoteException re) {
			re.printStackTrace();
			// init declares only MXException, so a RemoteException from isNew or setFieldFlag is
			// printed and rethrown as the system/remoteexception application error.
			throw new MXApplicationException("system", "remoteexception");
		}
	}
}
