// Stand-in for the host server's psdi.app.ticket.IncidentSet: the set of INCIDENT.
package psdi.app.ticket;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;

public abstract class IncidentSet extends TicketSet implements IncidentSetRemote
{
    public IncidentSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
