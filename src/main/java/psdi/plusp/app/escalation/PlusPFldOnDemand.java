/*
 * On-demand flag field for escalations owned by a response plan, an SLA or another escalation;
 * changing the flag switches the escalation's cron task instance.
 */
package psdi.plusp.app.escalation;

import java.rmi.RemoteException;

import psdi.app.escalation.EscalationRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanRemote;
import psdi.plusp.app.sla.PlusPSLARemote;
import psdi.util.MXException;

public class PlusPFldOnDemand extends MboValueAdapter {

	public PlusPFldOnDemand() {
		super();
	}

	public PlusPFldOnDemand(MboValue mbv) {
		super(mbv);
	}

	public void action() throws MXException, RemoteException {
		MboRemote owner = getMboValue().getMbo().getOwner();
		if (owner != null) {
			if (owner instanceof PlusPResponsePlanRemote || owner instanceof PlusPSLARemote
					|| owner instanceof EscalationRemote) {
				// True deactivates the instance. False activates it, and because pluspondemand is
				// then false, activateCronTaskInstance also sets the instance active. The
				// inherited action runs only afterwards.
				if (getMboValue().getBoolean()) {
					((PlusPEscalationRemote) getMboValue().getMbo()).deactivateCronTaskInstance();
				} else {
					((PlusPEscalationRemote) getMboValue().getMbo()).activateCronTaskInstance();
				}
			}
		}
		super.action();
	}

}
