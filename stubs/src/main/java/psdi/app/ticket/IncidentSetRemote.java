// Stand-in for the host server's psdi.app.ticket.IncidentSetRemote: a remote interface.
package psdi.app.ticket;

public interface IncidentSetRemote extends TicketSetRemote
{
}
