/*
 * Validates pluspsourceapp against the app column of MAXAPPS and copies a lookup pick back into
 * pluspsourceapp.
 */
package psdi.plusp.app.escalation;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusPFldSourceApp extends MAXTableDomain {

	public PlusPFldSourceApp(MboValue mbv) {
		super(mbv);
		setRelationship("MAXAPPS", "app = :pluspsourceapp");
		setLookupKeyMapInOrder(new String[] { "pluspsourceapp" }, new String[] { "app" });
	}

}
