/*
 * Escalation set that builds PlusPEscalation rows and can hold one escalation task until after
 * commit. postResponsePlanTaskToAfterCommit stores the task and instance name, and
 * fireEventsAfterDBCommit runs the task for ESCALATION once and then drops it.
 */
package psdi.plusp.app.escalation;

import java.rmi.RemoteException;

import psdi.app.escalation.EscalationSet;
import psdi.app.escalation.engine.EscalationTask;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.txn.MXTransaction;
import psdi.util.MXException;

public class PlusPEscalationSet extends EscalationSet implements PlusPEscalationSetRemote {

	private static final long serialVersionUID;

	static {
		serialVersionUID = 1L;
	}

	public PlusPEscalationSet(MboServerInterface ms) throws RemoteException {
		super(ms);

	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPEscalation(ms);
	}

	public void fireEventsAfterDBCommit(MXTransaction tx) throws MXException, RemoteException {
		super.fireEventsAfterDBCommit(tx);

		// Clearing task stops later commits from re-running it. A second post before a commit
		// replaces the first.
		if (task != null) {
			task.performTask("ESCALATION", instanceName);
			task = null;
		}
	}

	/**
	 * Being transient, the pending task is left out of serialization.
	 */
	private transient EscalationTask task = null;
	private String instanceName = null;

	public void postResponsePlanTaskToAfterCommit(EscalationTask task, String ciName) throws RemoteException {
		this.task = task;
		this.instanceName = ciName;
	}

}
