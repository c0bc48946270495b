/*
 * Extends the person record so a new person starts with the internal customer-or-vendor type and
 * deleting a person also deletes its customer associations.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.app.person.Person;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPPerson extends Person implements PlusPPersonRemote {

	public PlusPPerson(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	@Override
	public void add() throws MXException, RemoteException 
	{
		super.add();
		// The default type is set with validation and actions turned off, so no field logic runs
		// for it during add.
		setValue("pluspcustvndtype", getTranslator().toExternalDefaultValue("PLUSPCUSTVENDTYPE", "INTERNAL", this), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
	}
	
	 public void delete(long accessModifier) throws MXException,
     RemoteException {
			super.delete(accessModifier);
			// Clear out all the selected customer associations if any for this person
			MboSetRemote custAssocMset = getMboSet("PLUSPCUSTASSOC");
			custAssocMset.deleteAll(NOACCESSCHECK);
}
}
