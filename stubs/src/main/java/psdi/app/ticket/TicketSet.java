// Stand-in for the host server's psdi.app.ticket.TicketSet: the set of TICKET.
package psdi.app.ticket;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class TicketSet extends MboSet implements TicketSetRemote
{
    public TicketSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
