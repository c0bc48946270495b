// Stand-in for the host server's psdi.app.ticket.Incident: a record of INCIDENT.
package psdi.app.ticket;

import java.rmi.RemoteException;
import psdi.mbo.MboSet;

public class Incident extends Ticket implements IncidentRemote
{
    public Incident(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
