/*
 * Remote contract for posting an escalation task and its cron instance name to run after the set's
 * next commit.
 */
package psdi.plusp.app.escalation;

import java.rmi.RemoteException;

import psdi.app.escalation.EscalationSetRemote;
import psdi.app.escalation.engine.EscalationTask;

public interface PlusPEscalationSetRemote extends EscalationSetRemote {

	public void postResponsePlanTaskToAfterCommit(EscalationTask task, String ciName) throws RemoteException;

}
