// Stand-in for the host server's psdi.app.ticket.TicketRemote.
package psdi.app.ticket;

import psdi.mbo.StatefulMboRemote;

public interface TicketRemote extends StatefulMboRemote
{
    boolean isTicketInEditHist() throws java.rmi.RemoteException;
}
