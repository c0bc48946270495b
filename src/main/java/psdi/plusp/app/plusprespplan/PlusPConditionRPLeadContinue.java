/*
 * Copies ASSIGNLEAD from the evaluated record into LEAD on its owner and then reports false.
 * toWhereClause returns null, so there is no SQL form.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.common.condition.CustomCondition;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPConditionRPLeadContinue implements CustomCondition {
	public PlusPConditionRPLeadContinue() {
	}

	public boolean evaluateCondition(MboRemote mboremote, Object obj) throws MXException, RemoteException {
		MboRemote owner = mboremote.getOwner();
		if (owner != null) {
			// A record without an owner is skipped, and a failed set is ignored without error.
			try {
				owner.setValue("LEAD", mboremote.getString("ASSIGNLEAD"), 2L);
			} catch (MXException mxexception) {
			}
		}
		// The condition is never true; callers get only the owner update.
		return false;
	}

	public String toWhereClause(Object obj, MboSetRemote mbosetremote) throws MXException, RemoteException {
		return null;
	}
}
