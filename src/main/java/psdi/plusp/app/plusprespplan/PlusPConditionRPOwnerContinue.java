/*
 * Pushes the record's ASSIGNOWNER value into OWNER on the owning record and always answers false.
 * toWhereClause supplies no SQL and returns null.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.common.condition.CustomCondition;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPConditionRPOwnerContinue implements CustomCondition {
	
	public PlusPConditionRPOwnerContinue() {
	}

	public boolean evaluateCondition(MboRemote mboremote, Object obj) throws MXException, RemoteException {
		MboRemote owner = mboremote.getOwner();
		if (owner != null) {
			// Any MXException from the owner's setValue is swallowed, so an invalid person leaves
			// OWNER as it was.
			try {
				owner.setValue("OWNER", mboremote.getString("ASSIGNOWNER"), 2L);
			} catch (MXException mxexception) {
			}
		}
		// False on every path, including when there is no owner.
		return false;
	}

	public String toWhereClause(Object obj, MboSetRemote mbosetremote) throws MXException, RemoteException {
		return null;
	}
}
