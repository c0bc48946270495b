/*
 * A rule set whose only change is to build PlusPReconCompRule rows, so each row gets the
 * pluspcustomer locking done in init.
 */
package psdi.plusp.app.rcncmprule;

import java.rmi.RemoteException;

import psdi.app.rcncmprule.ReconCompRuleSet;
import psdi.app.rcncmprule.ReconCompRuleSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPReconCompRuleSet extends ReconCompRuleSet implements ReconCompRuleSetRemote {

	public PlusPReconCompRuleSet(MboServerInterface msi) throws RemoteException {
		super(msi);
	}
	
	protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException {
		return new PlusPReconCompRule(mboset);
	}
}
