/*
 * Dialog bean for associating a price schedule with the current ticket or removing it.
 * plusPAssociatePS refuses when a schedule is already set and switches the parent's plusppsfilter
 * to FILTERED, a value PlusPSelectPriceSchedBean treats as not ALL. removePS asks the owning
 * ticket to drop its schedule and then saves.
 */
package psdi.plusp.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.ticket.PlusPTicketRemote;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSession;
import psdi.webclient.system.beans.DataBean;

public class PlusPTicketModifyPSBean extends DataBean
{

    public PlusPTicketModifyPSBean()
    {
    }

    public int plusPAssociatePS()
        throws MXException, RemoteException
    {
        PlusPTicketRemote ticket = (PlusPTicketRemote)app.getAppBean().getMbo();
        if (!ticket.isNull("plusppricesched"))
        {
            Object params[] = {
                ticket.getName()
            };
            if (BidiUtils.isBidiEnabled())
                params[0] = BidiUtils.buildAndPush("", "", (String)params[0], MXSession.getSession().getUserInfo().getLangCode());
            throw new MXApplicationException("pluspservprov", "psAlreadyApplied", params);
        }
        if (ticket.isClosed())
            ticket.setFlag(7L, false);
        ((DataBean)parent).setValue("plusppsfilter", "FILTERED");
        return 2;
    }

    public int removePS()
        throws MXException, RemoteException
    {
        MboRemote mboRemote = getMbo();
        if (mboRemote != null)
        {
            PlusPTicketRemote ticketRemote = (PlusPTicketRemote)mboRemote.getOwner();
            // The save happens only when removePS reports true; with no current row the app bean
            // is saved without removing anything.
            if (ticketRemote != null && ticketRemote.removePS())
                app.getAppBean().save();
        } else
        {
            app.getAppBean().save();
        }
        return 1;
    }
}
