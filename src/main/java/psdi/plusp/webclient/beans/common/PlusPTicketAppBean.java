/*
 * Application bean for tickets that adds checks and recalculation hooks. SAVE asks for
 * confirmation when a changed ticket belongs to a bill batch, and PLUSPFC blocks fees and charges
 * on closed tickets. The other actions delegate to the ticket record or to PlusPApplier and then
 * refresh the screen.
 */
package psdi.plusp.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.plusp.app.ticket.PlusPTicketRemote;
import psdi.util.BidiUtils;
import psdi.util.MXAccessException;
import psdi.util.MXException;
import psdi.util.MXSession;
import psdi.webclient.beans.servicedesk.TicketAppBean;

public class PlusPTicketAppBean extends TicketAppBean
{


    public PlusPTicketAppBean()
    {
    }

    public int SAVE()
        throws MXException, RemoteException
    {
        PlusPTicketRemote ticket = (PlusPTicketRemote)getMbo();

        // When the ticket has a bill batch and unsaved changes, a false from
        // warnAssociatedWithBillBatch stops the save; that call is skipped entirely when either
        // earlier test fails.
        if (!ticket.isNull("pluspbillbatch") && ticket.toBeSaved() && !ticket.warnAssociatedWithBillBatch())
        {
            return 1;
        }
        
        return super.SAVE();
    }

    

    public int setStreetAddress()
        throws MXException, RemoteException
    {
        ((PlusPTicketRemote)getMbo()).setStreetAddress();
        app.getAppBean().fireDataChangedEvent();
        clientSession.getResponse();
        return 1;
    }

    public int PLUSPVCPRT()
        throws RemoteException, MXException
    {
        ((PlusPTicketRemote)getMbo()).calculateTotals();
        app.getAppBean().fireDataChangedEvent();
        return 2;
    }

    public int APPLYPS()
        throws MXException, RemoteException
    {
        // Delegates to PlusPApplier with the price schedule object name and the current event.
        return PlusPApplier.apply(app.getAppBean(), clientSession, clientSession.getCurrentEvent(), "PLUSPPRICESCHED");
    }

    public int PLUSPFC()
        throws RemoteException, MXException
    {
        PlusPTicketRemote ticket = (PlusPTicketRemote)getMbo();
        // Only closed tickets outside edit history are refused; the status goes into the message,
        // wrapped for bidirectional text when that is enabled.
        if (ticket.isClosed() && !ticket.isTicketInEditHist())
        {
            Object params[] = {
                ticket.getString("status")
            };
            if (BidiUtils.isBidiEnabled())
                params[0] = BidiUtils.buildAndPush(ticket.getThisMboSet().getMboSetInfo(), "status", (String)params[0], MXSession.getSession().getUserInfo().getLangCode());
            throw new MXAccessException("pluspticket", "cantAddModifyFeesCharges", params);
        } else
        {
            return 2;
        }
    }
}
