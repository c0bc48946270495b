// Stand-in for the host server's psdi.app.ticket.SR: a record of SR.
package psdi.app.ticket;

import java.rmi.RemoteException;
import psdi.mbo.MboSet;

public class SR extends Ticket implements SRRemote
{
    public SR(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
