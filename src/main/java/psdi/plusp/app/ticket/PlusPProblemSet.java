/*
 * Problem set whose factory method returns PlusPProblem, so every record built through this set
 * has the PlusP ticket behaviour.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.app.ticket.ProblemSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPProblemSet extends ProblemSet implements PlusPTicketSetRemote
{

    public PlusPProblemSet(MboServerInterface msi)
        throws MXException, RemoteException
    {
        super(msi);
    }

    protected Mbo getMboInstance(MboSet ms)
        throws MXException, RemoteException
    {
        return new PlusPProblem(ms);
    }
}
