// Stand-in for the host server's psdi.app.ticket.SRSet: the set of SR.
package psdi.app.ticket;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;

public abstract class SRSet extends TicketSet implements SRSetRemote
{
    public SRSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
