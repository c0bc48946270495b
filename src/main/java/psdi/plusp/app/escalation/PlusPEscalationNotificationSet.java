/*
 * Notification set that builds PlusPEscalationNotification rows. At init it climbs the owner chain
 * to the top record, and when that record is a PLUSPRESPPLAN it caches the record. Both canAdd and
 * each row's canDelete then call isActive(true) on the cached plan.
 */
package psdi.plusp.app.escalation;

import java.rmi.RemoteException;

import psdi.app.escalation.EscalationNotificationSet;
import psdi.app.escalation.EscalationNotificationSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanRemote;
import psdi.util.MXException;

public class PlusPEscalationNotificationSet extends EscalationNotificationSet
		implements EscalationNotificationSetRemote {

	boolean isPlusPResponsePlan;

	public PlusPEscalationNotificationSet(MboServerInterface ms) throws RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPEscalationNotification(ms);
	}

	public void canAdd() throws MXException {
		super.canAdd();
		// The signature allows only MXException, so a RemoteException from the plan is printed and
		// not thrown.
		try {
			if (isPlusPResponsePlan) {
				respOwner.isActive(true);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	PlusPResponsePlanRemote respOwner = null;

	@Override
	public void init() throws MXException, RemoteException {
		super.init();
		// Under any other hierarchy the flag stays false and respOwner stays null, so the plan
		// checks are skipped.
		MboRemote topOwner = getTopOwner(this);
		if (topOwner != null && topOwner.isBasedOn("PLUSPRESPPLAN")) {
			this.isPlusPResponsePlan = true;
			this.respOwner = (PlusPResponsePlanRemote) topOwner;

		}
	}

	/**
	 * Recurses through each owner's set until it reaches a set with no owner, then returns that
	 * set's current row. For example: notification set, then escalation set, then response plan
	 * set, which returns the current plan.
	 */
	private MboRemote getTopOwner(MboSetRemote mso) throws RemoteException, MXException {
		if (mso.getOwner() == null)
			return mso.getMbo();
		return getTopOwner(mso.getOwner().getThisMboSet());
	}
}
