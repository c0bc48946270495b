/*
 * Validates an agreement key by rejecting one that is already in use. It reads agreement,
 * revisionnum and orgid from the current record and filters the PLUSPAGREEMENT relationship by
 * those three values with exact matching. It fails with agmtAlreadyExist when any row comes back.
 * Lookup and list behaviour are inherited from PlusPFldAgreementPriceSched.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldAgreement extends PlusPFldAgreementPriceSched {

	public PlusPFldAgreement(MboValue mbv) throws MXException {
		super(mbv);
	}

	// check if already exist

	@Override
	public void validate() throws MXException, RemoteException {
		MboRemote agreementMbo = getMboValue().getMbo();

		String agreement = agreementMbo.getString("agreement");
		int revisionNumber = agreementMbo.getInt("revisionnum");
		String orgid = agreementMbo.getString("orgid");

		MboSetRemote agreementSet = agreementMbo.getMboSet("PLUSPAGREEMENT");
		agreementSet.setQbeExactMatch(true);
		agreementSet.setQbe("agreement", agreement);
		agreementSet.setQbe("orgid", orgid);
		agreementSet.setQbe("revisionnum", String.valueOf(revisionNumber));
		// reset reruns the query, so count reflects the three new filters rather than any earlier
		// contents of the set.
		agreementSet.reset();

		if (agreementSet.count() > 0) {
			// An agreement with this organization and revision number already
			// exists.
			throw new MXApplicationException("pluspservprov", "agmtAlreadyExist");
		}

	}
}
