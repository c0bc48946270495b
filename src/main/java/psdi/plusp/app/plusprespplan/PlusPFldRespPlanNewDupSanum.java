/*
 * Rejects a newdupsanum value that is already used as sanum by any PLUSPRESPPLAN record visible
 * through a fresh set. Empty values are accepted without a query. A match raises the system
 * duplicatekey error, labelled with the owner's sanum title.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldRespPlanNewDupSanum extends MboValueAdapter {

	public PlusPFldRespPlanNewDupSanum(MboValue mboValue) {
		super(mboValue);
	}

	@Override
	public void validate() throws MXException, RemoteException {
		super.validate();

		if (getMboValue().isNull()) return;

		MboRemote mbo = getMboValue().getMbo();
		MboRemote owner = mbo.getOwner();

		// A separate server-side set is opened under the record's user info, so the query does not
		// depend on the sets this record belongs to.
		MboSetRemote mboSet = MXServer.getMXServer().
				getMboSet("PLUSPRESPPLAN", mbo.getUserInfo());
		boolean empty;
		try {
			// SqlFormat binds :newdupsanum from this record, so the value checked is the one just
			// entered.
			mboSet.setWhere(new SqlFormat(mbo, "sanum=:newdupsanum").format());
			mboSet.reset();
			empty = mboSet.isEmpty();
		} finally {
			// Closing in finally frees the set even when setWhere, reset or isEmpty throws.
			mboSet.close();
		}

		if (!empty) {
			// The owner supplies the label, for example a title of Agreement and a value of 100
			// give Agreement=100, so a non-null value needs an owner.
			Object[] param = { owner.getMboValueInfoStatic("sanum").getTitle() + "="
					+ getMboValue().getString() };
			// When bidi support is on, the label and the value are each pushed with the user's
			// language code and then joined.
			if (BidiUtils.isBidiEnabled()) {
				String langCode = mbo.getUserInfo().getLangCode();
				param[0] = BidiUtils.buildAndPush("", "", owner.getMboValueInfoStatic("sanum").getTitle(), langCode) +
					BidiUtils.pushBidiString("+", langCode) +
					BidiUtils.buildAndPush("", "", getMboValue().getString(), langCode);
			}
			throw new MXApplicationException("system", "duplicatekey", param);
		}
	}
}
