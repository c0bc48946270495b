// Stand-in for the host server's psdi.app.ticket.TicketRemote.
package psdi.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

/**
 * Declares only two methods, unlike the server's TicketRemote, which declares many more.
 */
public interface TicketRemote extends StatefulMboRemote
{
    void applyTemplate(TKTemplateRemote template) throws MXException, RemoteException;

    boolean isTicketInEditHist() throws java.rmi.RemoteException;
}
