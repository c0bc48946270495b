/*
 * Blocks term changes that the parent agreement's current status forbids: addrow and selectterms
 * both call validateStatus on the parent record before going on.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.plusp.app.pluspcustagree.PluspAgreeStateful;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPTermsBean extends DataBean {
	@Override
	public int addrow() throws MXException {
		try {
			PluspAgreeStateful stateful = (PluspAgreeStateful) this.parent.getMbo();
			// An MXException from validateStatus stops the row; a RemoteException is only printed.
			stateful.validateStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return super.addrow();
	}

	public int selectterms() throws MXException {

		try {
			PluspAgreeStateful stateful = (PluspAgreeStateful) this.parent.getMbo();
			stateful.validateStatus();
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return 2;
	}

}
