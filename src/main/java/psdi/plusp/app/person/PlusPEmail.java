/*
 * Extends the person email record so that emails added under a customer contact take the contact's
 * person id and keep a single primary entry. On add, the first live email in the contact's EMAIL
 * set becomes primary and read-only, after any other primary email is cleared; later emails start
 * as non-primary. Under any other owner the base Email behavior applies.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.app.person.Email;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustContactRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPEmail extends Email implements PlusPEmailRemote {

	public PlusPEmail(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	@Override
	public void add() throws MXException, RemoteException {
		super.add();
		// Only customer-contact owners get this handling; for any other owner the base add stands
		// alone.
		if (getOwner() instanceof PlusPCustContactRemote) {
			setValue("Personid", getOwner().getString("personid"),NOACCESSCHECK);
			if (isFirstRecord()) {
				makeOtherNotPrimary();
				setValue("isprimary", true, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
				// Locking isprimary keeps the only email primary; makeOtherNotPrimary unlocks the
				// flag on the others when they lose it.
				setFieldFlag("isprimary", READONLY, true);
			} else {
				setValue("isprimary", false, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			}
		}
	}

	/**
	 * For a customer-contact owner, walks the owner's EMAIL set by index until getMbo returns
	 * null, and clears isprimary and its read-only flag on every other primary email; other owners
	 * use the base rule.
	 */
	public void makeOtherNotPrimary() throws MXException, RemoteException {
		MboRemote theOwner = getOwner();
		MboRemote relatedPerson = null;
		if (theOwner instanceof PlusPCustContactRemote) {
			MboSetRemote emailSet = theOwner.getMboSet("EMAIL");
			MboRemote aEmail = null;
			for (int i = 0; (aEmail = emailSet.getMbo(i)) != null; i++) {
				if (aEmail != this && aEmail.getBoolean("isprimary")) {
					aEmail.setValue("isprimary", false, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
					aEmail.setFieldFlag("isprimary", READONLY, false);
				}
			}
		} else {
			super.makeOtherNotPrimary();
		}
	}

	/**
	 * Checks whether this Email is the first record, which will be made primary
	 */
	private boolean isFirstRecord() throws MXException, RemoteException {
		MboRemote theOwner = getOwner();
		MboRemote relatedPerson = null;
		// Records marked for deletion don't count, so with one existing email marked deleted the
		// new one is still first. Owners that are not customer contacts raise person/WrongOwner,
		// though add calls this only for customer contacts.
		if (theOwner instanceof PlusPCustContactRemote) {
			MboSetRemote emailSet = theOwner.getMboSet("EMAIL");
			MboRemote aEmail = null;
			for (int i = 0; (aEmail = emailSet.getMbo(i)) != null; i++) {
				if (aEmail != this && !aEmail.toBeDeleted()) // another record not marked for deletion exists, so this is not the first one
					return false;
			}
			return true;
		} else
			throw new MXApplicationException("person", "WrongOwner");
	}

}
