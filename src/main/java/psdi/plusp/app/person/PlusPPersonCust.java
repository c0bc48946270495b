/*
 * Record for a person's customer link; each new row takes its owner's personid, with validation
 * and actions skipped.
 */
package psdi.plusp.app.person;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPPersonCust extends Mbo implements MboRemote {

	public PlusPPersonCust(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}

	@Override
	public void add() throws MXException, RemoteException {
		super.add();
		setValue("personid",getOwner().getString("personid"),NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
	}
	
}
