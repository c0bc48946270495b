/*
 * Notification row whose delete check also asks the owning response plan, found and cached by its
 * set, whether it is active.
 */
package psdi.plusp.app.escalation;

import java.rmi.RemoteException;

import psdi.app.escalation.EscalationNotification;
import psdi.app.escalation.EscalationNotificationRemote;
import psdi.mbo.MboSet;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXException;

public class PlusPEscalationNotification extends EscalationNotification implements EscalationNotificationRemote {

	public PlusPEscalationNotification(MboSet parmMboSet) throws RemoteException {
		super(parmMboSet);
	}

	/**
	 * Both helpers read state cached by PlusPEscalationNotificationSet.init, and the cast assumes
	 * the row lives in that set class.
	 */
	boolean isOwnedByRespPlan() {

		return ((PlusPEscalationNotificationSet) this.getThisMboSet()).isPlusPResponsePlan;
	}

	PlusPServiceAgreementRemote getRespOwner() {
		return ((PlusPEscalationNotificationSet) this.getThisMboSet()).respOwner;
	}

	@Override
	public void canDelete() throws MXException, RemoteException {
		super.canDelete();
		// The return value of isActive(true) is unused, so the call only matters for what it does
		// itself, such as throwing.
		if (isOwnedByRespPlan()) {
			getRespOwner().isActive(true);
		}
	}

}
