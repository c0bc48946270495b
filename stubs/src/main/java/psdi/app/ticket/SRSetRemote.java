// Stand-in for the host server's psdi.app.ticket.SRSetRemote: a remote interface.
package psdi.app.ticket;

public interface SRSetRemote extends TicketSetRemote
{
}
