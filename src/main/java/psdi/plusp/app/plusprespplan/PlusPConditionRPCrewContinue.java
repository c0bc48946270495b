/*
 * Copies the record's ASSIGNCREWID into CREWID on its owner and always evaluates to false, so the
 * condition matters only for this side effect. It offers no SQL form: toWhereClause returns null.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.common.condition.CustomCondition;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPConditionRPCrewContinue implements CustomCondition {
	public PlusPConditionRPCrewContinue() {
	}

	public boolean evaluateCondition(MboRemote mboremote, Object obj) throws MXException, RemoteException {
		MboRemote owner = mboremote.getOwner();
		if (owner != null) {
			try {
				// If the owner rejects the value, the MXException is dropped and the owner's crew
				// stays unchanged.
				owner.setValue("CREWID", mboremote.getString("ASSIGNCREWID"), 2L);
			} catch (MXException mxexception) {
			}
		}
		// The result is false whether or not the copy succeeded.
		return false;
	}

	public String toWhereClause(Object obj, MboSetRemote mbosetremote) throws MXException, RemoteException {
		return null;
	}
}
