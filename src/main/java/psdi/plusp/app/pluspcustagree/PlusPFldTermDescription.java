/*
 * When a non-null term field loads, queries TERM for the record's termid. If the first match has
 * canedit false, the description and its long description are made read-only.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldTermDescription extends MboValueAdapter {

	public PlusPFldTermDescription(MboValue mbovalue) {
		super(mbovalue);
	}

	public void initValue() throws MXException, RemoteException {
		super.initValue();
		if (getMboValue().isNull())
			return;
		// The where clause is rebuilt from termid with quotes doubled; when no term matches, the
		// description fields keep their current editability.
		MboSetRemote mboset = getMboValue().getMbo().getMboSet("TERM");
		mboset.setWhere((new StringBuilder()).append("TERMID='").append(
				getMboValue("termid").getString().replace("'", "''")).append("'").toString());
		MboRemote mboremote = mboset.getMbo(0);
		if (mboremote != null)
			if (!mboremote.getBoolean("canedit")) {
				getMboValue("description").setReadOnly(true);
				getMboValue("description_longdescription").setReadOnly(true);
			}
	}
}
