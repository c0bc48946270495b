// Stand-in for the host server's psdi.app.escalation.EscalationReferencePointSet: the set of ESCREFPOINT.
package psdi.app.escalation;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public class EscalationReferencePointSet extends MboSet implements EscalationReferencePointSetRemote
{
    public EscalationReferencePointSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws RemoteException
    {
        return new EscalationReferencePoint(ms);
    }
}
