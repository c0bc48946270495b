/*
 * Latitude field for work orders that, after the base latitude action, sets an address-changed
 * flag named from a prefix chosen for the record.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.plusp.app.pluspserviceaddress.PlusPFldLatitude;
import psdi.util.MXException;

public class PlusPFldWOLatitude extends PlusPFldLatitude {

	public PlusPFldWOLatitude(MboValue mbv) {
		super(mbv);
	}
	
	@Override
	public void action() throws MXException, RemoteException {
		super.action();
		MboRemote wo = getMboValue().getMbo();
		// The prefix picks the flag column; for example, a prefix of "plusp" sets
		// pluspaddrischanged.
		String prefix = PlusPAgreementFinder.getFieldPrefix(wo);
		wo.setValue(prefix + "addrischanged", true);
	}
}
