/*
 * Validates assignownergroup against PERSONGROUP. Setting a group blanks assignowner, which
 * mirrors the owner field's action.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldAssignOwnerGroup extends MAXTableDomain {

	public PlusPFldAssignOwnerGroup(MboValue mboValue) {
		super(mboValue);

		setRelationship("PERSONGROUP", "persongroup=:assignownergroup");
		setLookupKeyMapInOrder(new String[] { "assignownergroup" },	new String[] { "persongroup" });
	}

	@Override
	public void action() throws MXException, RemoteException {
		super.action();

		// Clearing the owner here and the group in the owner field's action keeps only the most
		// recently chosen of the two.
		getMboValue().getMbo().setValue("assignowner", "", 11L);
	}
}
