/*
 * Validates assignowner against PERSON by personid. The lookup lists only people whose status is
 * the external value of ACTIVE in PERSONSTATUS. Choosing an owner empties assignownergroup, so the
 * two fields never both hold a value through this path.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldAssignOwner extends MAXTableDomain {

	public PlusPFldAssignOwner(MboValue mboValue) throws MXException {
		super(mboValue);
		
		setRelationship("PERSON", "personid = :assignowner");
		String personActiveStatus = mboValue.getMbo().getTranslator().
				toExternalDefaultValue("PERSONSTATUS", "ACTIVE", mboValue.getMbo());
		
		// Doubling any apostrophe keeps a status such as O'X a valid SQL literal: 'O''X'.
		this.setListCriteria("status = '" + personActiveStatus.replaceAll("'", "''") + "'");
		this.setLookupKeyMapInOrder(new String[] { "assignowner" }, 
				new String[] { "personid" });
	}

	@Override
	public void action() throws MXException, RemoteException {
		super.action();

		// Runs after the inherited action, so the chosen owner is already applied before the group
		// is blanked.
		getMboValue().getMbo().setValue("assignownergroup", "", 11L);
	}
}
