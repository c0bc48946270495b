/*
 * Remote interface that adds the extended ticket operations to the base ticket interface: bill
 * batch warning, location and street address updates, price recalculation from a given record,
 * closed check, totals calculation and removePS.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.app.ticket.TicketRemote;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

public interface PlusPTicketRemote extends TicketRemote
{
	boolean warnAssociatedWithBillBatch() throws RemoteException, MXException;
    void modifyLocation() throws RemoteException, MXException;
	void resetAddressUserInput() throws RemoteException;
	void setStreetAddress() throws MXException, RemoteException;
	void recalculatePrices(MboRemote polRem) throws RemoteException, MXException;
	boolean isClosed() throws RemoteException, MXException;
	public void calculateTotals() throws MXException, RemoteException;
	boolean removePS() throws RemoteException, MXException;
}
