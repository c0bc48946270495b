/*
 * Decides, as a custom condition run against a person record, whether an action on its owner may
 * go on, and copies the person's customer onto the owner when that is allowed. It reads the owner
 * and the owner's own owner. It returns false on every path, so its effect lies only in the
 * warning or the copied customer value.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.common.condition.CustomCondition;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPConditionPersonCustomerContinue implements CustomCondition {

	@Override
	public boolean evaluateCondition(MboRemote mbo, Object param) throws MXException, RemoteException {
		MboRemote owner = mbo.getOwner();
		boolean toContinueAction = false;
		if(owner != null) {
			String agreementCustomer = owner.getString("PLUSPCUSTOMER");
			String personCustomer = mbo.getString("PLUSPCUSTOMER");
			MboRemote secondOwner = owner.getOwner();
			// An owner that holds an agreement whose customer differs from the person's customer
			// gets a warning on the person's set, and nothing is copied.
			if(!owner.isNull("pluspagreement") && !agreementCustomer.equals(personCustomer)) {
				mbo.getThisMboSet().addWarning(new MXApplicationException("pluspcust", "changeCustomerAgreementExists"));
				toContinueAction = false;
			}
			else if (secondOwner != null && (secondOwner.isBasedOn("CI") || secondOwner.isBasedOn("ASSET") || secondOwner.isBasedOn("LOCATIONS"))) {
				toContinueAction = false;
			}
			else {
				// An MXException from setting the owner's customer is swallowed here, so a failed
				// copy never stops the condition.
				try {
					owner.setValue("PLUSPCUSTOMER", personCustomer, MboConstants.NOACCESSCHECK);
				} catch (MXException e) {
					// the customer could not be copied to the owner; the condition result stays the same
				}
				toContinueAction = false;
			}
		}
		return toContinueAction;
	}

	@Override
	public String toWhereClause(Object param, MboSetRemote mboSet) throws MXException, RemoteException {
		return null;
	}

}
