/*
 * Marker remote interface for extended ticket sets; it adds no methods.
 */
package psdi.plusp.app.ticket;

import psdi.app.ticket.TicketSetRemote;

public interface PlusPTicketSetRemote extends TicketSetRemote
{
}
