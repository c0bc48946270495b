// Stand-in for the host server's psdi.app.ticket.ProblemRemote: a remote interface.
package psdi.app.ticket;

public interface ProblemRemote extends TicketRemote
{
}
