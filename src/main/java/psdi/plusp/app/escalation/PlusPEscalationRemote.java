/*
 * Remote contract adding externalEscalation to the escalation remote; PlusPFldOnDemand casts
 * escalation rows to this type.
 */
package psdi.plusp.app.escalation;

import java.rmi.RemoteException;

import psdi.app.escalation.EscalationRemote;
import psdi.util.MXException;

public interface PlusPEscalationRemote extends EscalationRemote {

	public void externalEscalation() throws MXException, RemoteException;
}
