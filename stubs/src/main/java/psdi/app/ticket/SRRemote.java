// Stand-in for the host server's psdi.app.ticket.SRRemote: a remote interface.
package psdi.app.ticket;

public interface SRRemote extends TicketRemote
{
}
