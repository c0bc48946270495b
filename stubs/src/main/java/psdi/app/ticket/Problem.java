// Stand-in for the host server's psdi.app.ticket.Problem: a record of PROBLEM.
package psdi.app.ticket;

import java.rmi.RemoteException;
import psdi.mbo.MboSet;

public class Problem extends Ticket implements ProblemRemote
{
    public Problem(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
