package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * handles the changing over of the PRIMARY attribute to some other customer
 */
public class PlusPFldCustAssocPrimary extends MboValueAdapter {
	public PlusPFldCustAssocPrimary(MboValue mbv) {
		super(mbv);
	}

	/**
	 * Set all other customers in this set to false if this one is set to true
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void action() throws MXException, RemoteException {
		super.action();
		// Sets of not-primary associations keep no single primary, so nothing is adjusted.
		if (!((PlusPCommonCustAssocMbo) getMboValue().getMbo()).isNotPrimaryAssociation()) {
			// find attribute updated
			MboValue mbv = getMboValue();
			PlusPCommonCustAssocMbo current = (PlusPCommonCustAssocMbo) mbv.getMbo();
			boolean someCurrent = mbv.getBoolean();

			MboSetRemote thisSet = current.getThisMboSet();

			// if not empty
			if (thisSet.count() != 0) {
				// start enum
				MboSetEnumeration en = new MboSetEnumeration(thisSet);
				// find primary old not current

				MboRemote mbo = null;

				// Setting true clears every other primary in the set, leaving this row as the one
				// primary.
				if (someCurrent) // current set to true, other must be set to false
				{
					// find current
					while ((mbo = en.nextMbo()) != null) {
						if (mbo != current && mbo.getBoolean("isprimary"))
							try {
								// mark that one as not current
								mbo.setValue("isprimary", false, 9L);
							} catch (MXException ex) {
								// couldn't do this, so undo this change
								mbv.setValue(false, 11L);
								// If another row cannot be cleared, this row goes back to false
								// before the error is rethrown.
								throw ex;
							}
					}
				} // current set to false, a new current must be set
				else {
					// find current
					boolean multipleFalse = false;
					while ((mbo = en.nextMbo()) != null) {
						if (mbo != current && mbo.getBoolean("isprimary")) {
							multipleFalse = true;
							break;
						}
					}
					// Clearing is refused unless another row is already primary, so the set keeps
					// a primary; the value is put back to true before throwing.
					if (!multipleFalse) // couldn't find another current, a customer must be current
					{
						mbv.setValue(true, 11L);
						throw new MXApplicationException("pluspservprov", "someCustomerHasToBeResp");
					}

				}
			}
		}
	}
}
