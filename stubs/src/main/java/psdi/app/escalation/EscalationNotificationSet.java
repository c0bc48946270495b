// Stand-in for the host server's psdi.app.escalation.EscalationNotificationSet: the set of ESCNOTIFICATION.
package psdi.app.escalation;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class EscalationNotificationSet extends MboSet implements EscalationNotificationSetRemote
{
    public EscalationNotificationSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
