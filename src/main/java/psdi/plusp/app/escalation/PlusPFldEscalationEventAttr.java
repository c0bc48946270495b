/*
 * When the event attribute changes, walks up to the nearest SLA owner. If that SLA's SLAHOLD field
 * is not read-only, the hold escalation condition is rebuilt for this record.
 */
package psdi.plusp.app.escalation;

import java.rmi.RemoteException;

import psdi.app.escalation.FldEscalationEventAttr;
import psdi.app.sla.SLA;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueData;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.util.MXException;

public class PlusPFldEscalationEventAttr extends FldEscalationEventAttr {

	public PlusPFldEscalationEventAttr(MboValue mbv) throws RemoteException, MXException {
		super(mbv);

	}

	public void action() throws MXException, RemoteException {
		super.action();
		Mbo mbo = this.getMboValue().getMbo();
		final MboRemote slaOwner = getSLAOwner(mbo);
		if (slaOwner != null) {
			final MboValueData bean = slaOwner.getMboValueData("SLAHOLD");
			if (!bean.isReadOnly()) {
				PlusPSLAUtil.setSLAHoldEscalationCondition(mbo, slaOwner, null);
			}
		}

	}

	/**
	 * Climbs owner by owner until it reaches an SLA instance, subclasses included, or returns null
	 * at the top.
	 */
	private MboRemote getSLAOwner(final MboRemote child) throws RemoteException {
		final MboRemote owner = child.getOwner();
		if (owner == null) {
			return null;
		}
		if (!(owner instanceof SLA)) {
			return getSLAOwner(owner);
		}
		return owner;
	}
}
