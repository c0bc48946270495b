// Stand-in for the host server's psdi.app.ticket.ProblemSet: the set of PROBLEM.
package psdi.app.ticket;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;

public abstract class ProblemSet extends TicketSet implements ProblemSetRemote
{
    public ProblemSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
