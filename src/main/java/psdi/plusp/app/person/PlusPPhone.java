/*
 * Extends the person phone record so that phones added under a customer contact take the contact's
 * person id and keep a single primary entry. On add, the first live phone in the contact's PHONE
 * set becomes primary and read-only, after any other primary phone is cleared; later phones start
 * as non-primary. Under any other owner the base Phone behavior applies.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.app.person.Phone;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustContactRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPPhone extends Phone implements PlusPPhoneRemote {

	public PlusPPhone(MboSet ms) throws MXException, RemoteException {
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
				setFieldFlag("isprimary", READONLY, true);
			} else {
				setValue("isprimary", false, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
			}
		}
	}

	/**
	 * For a customer-contact owner, walks the owner's PHONE set by index until getMbo returns
	 * null, and clears isprimary and its read-only flag on every other primary phone; other owners
	 * use the base rule.
	 */
	public void makeOtherNotPrimary() throws MXException, RemoteException {
		MboRemote theOwner = getOwner();
		if (theOwner instanceof PlusPCustContactRemote) {
			MboRemote relatedPerson = null;
			MboSetRemote phoneSet = theOwner.getMboSet("PHONE");
			MboRemote aPhone = null;
			for (int i = 0; (aPhone = phoneSet.getMbo(i)) != null; i++) {
				if (aPhone != this && aPhone.getBoolean("isprimary")) {
					aPhone.setValue("isprimary", false, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
					aPhone.setFieldFlag("isprimary", READONLY, false);
				}
			}
		} else {
			super.makeOtherNotPrimary();
		}
	}

	/**
	 * Checks whether this Phone is the first record, which will be made primary
	 */
	private boolean isFirstRecord() throws MXException, RemoteException {
		MboRemote theOwner = getOwner();
		// Phones marked for deletion don't count, so a contact whose only other phone is marked
		// deleted makes the new phone first; other owners raise person/WrongOwner.
		if (theOwner instanceof PlusPCustContactRemote) {
			MboRemote relatedPerson = null;
			MboSetRemote phoneSet = theOwner.getMboSet("PHONE");
			MboRemote aPhone = null;
			for (int i = 0; (aPhone = phoneSet.getMbo(i)) != null; i++) {
				if (aPhone != this && !aPhone.toBeDeleted()){
					return false;
				}
			}
		} else {
			throw new MXApplicationException("person", "WrongOwner");
		}
		return true;
	}
}
