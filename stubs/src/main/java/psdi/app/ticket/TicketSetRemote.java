// Stand-in for the host server's psdi.app.ticket.TicketSetRemote: a remote interface.
package psdi.app.ticket;

import psdi.mbo.MboSetRemote;

public interface TicketSetRemote extends MboSetRemote
{
}
