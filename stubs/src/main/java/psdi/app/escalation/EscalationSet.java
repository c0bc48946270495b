// Stand-in for the host server's psdi.app.escalation.EscalationSet: the set of ESCALATION.
package psdi.app.escalation;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class EscalationSet extends MboSet implements EscalationSetRemote
{
    public EscalationSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
