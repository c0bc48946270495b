/*
 * Escalation record that tags itself with a source application and an on-demand flag, chosen from
 * its owner when it is added. Deletion is guarded: on-demand escalations go only with their owner.
 * Activation creates or reuses the matching ESCALATION cron task instance and copies the schedule
 * and description into it.
 */
package psdi.plusp.app.escalation;

import java.rmi.RemoteException;

import psdi.app.escalation.Escalation;
import psdi.app.escalation.EscalationRemote;
import psdi.app.system.CrontaskDefRemote;
import psdi.app.system.CrontaskDefSetRemote;
import psdi.app.system.CrontaskInstanceRemote;
import psdi.app.system.CrontaskInstanceSetRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanRemote;
import psdi.plusp.app.sla.PlusPSLAEventListener;
import psdi.plusp.app.sla.PlusPSLARemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPEscalation extends Escalation implements PlusPEscalationRemote {

	public PlusPEscalation(MboSet ms) throws RemoteException {
		super(ms);
	}

	/**
	 * Repeat calls on a row already marked for deletion, or on a zombie, return before the access
	 * check.
	 */
	public void delete(long accessModifier) throws MXException, RemoteException {
		if (toBeDeleted()) {
			return;
		}
		if (isZombie()) {
			return;
		}
		checkMethodAccess("delete", accessModifier);
		super.delete(accessModifier);

	}

	/**
	 * Response-plan owners give PLUSPRESP with on-demand true, SLA owners give SLA with false, and
	 * escalation owners give ESCALATION with false. Any other owner leaves both fields unset
	 * before the inherited add runs.
	 */
	public void add() throws RemoteException, MXException {
		if (getOwner() instanceof PlusPResponsePlanRemote) {
			setValue("pluspsourceapp", "PLUSPRESP");
			setValue("pluspondemand", true);
		} else if (getOwner() instanceof PlusPSLARemote) {
			setValue("pluspsourceapp", "SLA");
			setValue("pluspondemand", false, 10L);
		} else if (getOwner() instanceof EscalationRemote) {
			setValue("pluspsourceapp", "ESCALATION");
			setValue("pluspondemand", false);
		}
		super.add();
	}

	public void externalEscalation() throws MXException, RemoteException {
		// Only escalations whose source is not ESCALATION can be made external: the row is
		// flagged, deactivated, and its active field is released. An ESCALATION source throws
		// notExternal.
		if (!getString("pluspsourceapp").equals("ESCALATION")) {
			setFlag(4L, true);
			setValue("active", false, 11L);
			setReleaseActiveReadOnly();
		} else {
			throw new MXApplicationException("pluspescalation", "notExternal");

		}
	}

	public boolean isEscalationActive() throws MXException, RemoteException {
		// A null active value counts as inactive rather than reaching the inherited check.
		if (isNull("active")) {
			return false;
		} else {
			return super.isEscalationActive();
		}
	}

	
	/**
	 * Escalations not under an SLA are checked by the SLA event listener. On-demand escalations
	 * are deleted only with their owner.
	 */
	public void canDelete() throws MXException, RemoteException {	
		Object escSeed = null;
		// A null or false pluspondemand always passes the second check. When it is true, deletion
		// passes only if an owner exists and is itself marked for deletion.
		MboRemote owner = getOwner();
		if (owner == null || !owner.isBasedOn("SLA")) {
			PlusPSLAEventListener.checkEscalations(this);
		}
		if (!isNull("pluspondemand") && getBoolean("pluspondemand") && (owner == null || !owner.toBeDeleted())) {
			throw new MXApplicationException("pluspescalation", "cantDeleteNotExternal");
		}
	}

	public void activateCronTaskInstance() throws RemoteException, MXException {

		// On first activation the instance is created, and INSTANCENAME becomes "ESC" plus the
		// escalation, for example "ESC1001". The second lookup below then finds it by that name.
		if (!isCronCreated()) {
			CrontaskInstanceSetRemote created = getCronTaskInstance();
			super.createCronTaskInstance(created);
			created.getOwner().getThisMboSet().close();
			setValue("INSTANCENAME", "ESC" + getString("escalation"));
		}

		CrontaskInstanceSetRemote cti = getCronTaskInstance();
		CrontaskInstanceRemote ctirem = (CrontaskInstanceRemote) cti.getMbo(0);
		// On-demand escalations leave the instance's active flag untouched. Schedule and
		// description are copied on every call, then the instance is saved and its definition set
		// closed.
		if (isNull("pluspondemand") || !getBoolean("pluspondemand")) {
			ctirem.setValue("active", true, 2L);
		}
		ctirem.setValue("SCHEDULE", getString("schedule"), 2L);
		ctirem.setValue("description", getString("description"), 2L);
		cti.save();
		cti.getOwner().getThisMboSet().close();
	}

	private CrontaskInstanceSetRemote getCronTaskInstance() throws RemoteException, MXException {

		// Finds the ESCALATION cron definition; moveNext positions on its first row. Returns that
		// definition's instances filtered by this row's instancename, so a name like A'B becomes
		// 'A''B'.
		CrontaskDefSetRemote cronTaskDefSet = (CrontaskDefSetRemote) getMboServer().getMboSet("CRONTASKDEF",
				getUserInfo());
		cronTaskDefSet.setQbe("crontaskname", "ESCALATION");
		cronTaskDefSet.reset();
		cronTaskDefSet.moveNext();
		CrontaskDefRemote taskDefRemote = null;
		taskDefRemote = (CrontaskDefRemote) cronTaskDefSet.getMbo();
		String ciName = getString("instancename");

		CrontaskInstanceSetRemote cronInstanceSet = (CrontaskInstanceSetRemote) taskDefRemote
				.getMboSet("CRONTASKINSTANCE");
		// quotes in the instance name are doubled so they stay inside the literal
		String whereClause = "crontaskname = 'ESCALATION' and instancename = '" + ciName.replace("'", "''") + "'";
		cronInstanceSet.setWhere(whereClause);
		cronInstanceSet.reset();
		return cronInstanceSet;
	}
}
