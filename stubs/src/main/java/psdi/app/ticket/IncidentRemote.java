// Stand-in for the host server's psdi.app.ticket.IncidentRemote: a remote interface.
package psdi.app.ticket;

public interface IncidentRemote extends TicketRemote
{
}
