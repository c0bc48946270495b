// Stand-in for the host server's psdi.app.escalation.EscalationRemote: a record of ESCALATION.
package psdi.app.escalation;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface EscalationRemote extends MboRemote
{
    boolean isEscalationActive() throws MXException, RemoteException;

    void activateCronTaskInstance() throws MXException, RemoteException;

    void deactivateCronTaskInstance() throws MXException, RemoteException;
}
