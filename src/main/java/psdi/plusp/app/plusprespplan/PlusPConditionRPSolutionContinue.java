/*
 * Copies applysolution into the owner's solution field, but only when the owner is a TICKET-based
 * record, and always returns false. toWhereClause returns null.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.common.condition.CustomCondition;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPConditionRPSolutionContinue implements CustomCondition {
	public PlusPConditionRPSolutionContinue() {
	}

	public boolean evaluateCondition(MboRemote mboremote, Object obj) throws MXException, RemoteException {
		MboRemote owner = mboremote.getOwner();
		if (owner != null) {
			// Stays null for owners not based on TICKET, so those owners are left untouched.
			String attribute = null;
			if (owner.isBasedOn("TICKET"))
				attribute = "solution";
			if (attribute != null) {
				// A value the ticket refuses is discarded without any error reaching the caller.
				try {
					owner.setValue(attribute, mboremote.getString("applysolution"), 2L);
				} catch (MXException mxexception) {
				}
			}
		}
		// False for every owner type and every outcome of the copy.
		return false;
	}

	public String toWhereClause(Object obj, MboSetRemote mbosetremote) throws MXException, RemoteException {
		return null;
	}
}
