// Stand-in for the host server's psdi.app.escalation.EscalationReferencePoint: a record of ESCREFPOINT.
package psdi.app.escalation;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class EscalationReferencePoint extends Mbo implements EscalationReferencePointRemote
{
    public EscalationReferencePoint(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
