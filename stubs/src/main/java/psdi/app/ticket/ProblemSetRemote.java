// Stand-in for the host server's psdi.app.ticket.ProblemSetRemote: a remote interface.
package psdi.app.ticket;

public interface ProblemSetRemote extends TicketSetRemote
{
}
