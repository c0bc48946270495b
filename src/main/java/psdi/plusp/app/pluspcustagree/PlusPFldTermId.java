/*
 * Term lookup over TERM keyed by termid, with an orgid filter added through
 * addConditionalListWhere. On change, it copies the description and long description from the
 * looked-up term, or clears both when none is found. Picking from the lookup also locks termid
 * and, for non-editable terms, the description fields.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldTermId extends MAXTableDomain {

	public PlusPFldTermId(MboValue mbovalue) {
		super(mbovalue);
		setRelationship("TERM", "termid = :termid");
		addConditionalListWhere("orgid", "1", "orgid = :orgid");
		setLookupKeyMapInOrder(new String[] { "termid" }, new String[] {
				"termid" });
	}

	public void action() throws MXException, RemoteException {

		super.action();
		// Row 0 of the domain's set is taken as the term that matches the current termid.
		MboRemote mboremote = getMboSet().getMbo(0);
		if (mboremote != null) {
			getMboValue("description").setValue(
					mboremote.getString("description"));
			getMboValue("description_longdescription").setValue(
					mboremote.getString("description_longdescription"));
		} else {
			getMboValue("description").setValueNull();
			getMboValue("description_longdescription").setValueNull();
		}
	}

	public void setValueFromLookup(MboRemote mbo) throws MXException,
			RemoteException {

		// A read-only termid is not overwritten, but the checks below still run on the current
		// value.
		if (!getMboValue("termid").isReadOnly())
			super.setValueFromLookup(mbo);
		if (getMboValue().isNull())
			return;
		MboSetRemote mboset = getMboValue().getMbo().getMboSet("TERM");
		mboset.setWhere((new StringBuilder()).append("TERMID='").append(
				getMboValue("termid").getString().replace("'", "''")).append("'").toString());
		MboRemote mboremote = mboset.getMbo(0);
		if (mboremote == null)
			System.out.println("term is null");
		else {
			if (!mboremote.getBoolean("canedit")) {
				getMboValue("description").setReadOnly(true);
				getMboValue("description_longdescription").setReadOnly(true);
			}
			// termid is locked only when a matching term is found; with no match, the text is
			// printed to standard output and nothing is locked.
			getMboValue("termid").setReadOnly(true);
		}
	}
}
