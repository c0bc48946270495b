/*
 * Narrows the ticket site lookup so that it maps siteid alone. When the value is first loaded,
 * flag 7 follows the ticket's PlusPPriceSched attribute.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.app.ticket.FldTkSiteId;
import psdi.app.ticket.TicketRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldTicketSiteId extends FldTkSiteId
{

    public PlusPFldTicketSiteId(psdi.mbo.MboValue mbo)
        throws MXException, RemoteException
    {
        super(mbo);
        setLookupKeyMapInOrder(new String[] {
            "siteid"
        }, new String[] {
            "siteid"
        });
    }

    public void initValue()
        throws MXException, RemoteException
    {
        super.initValue();
        // set readonly flag if the price schedule is not empty
        MboValue value = getMboValue();
        // The comparison ignores letter case. Any non-empty schedule, whitespace included, turns
        // the flag on, and an empty one turns it off.
        value.setFlag(7L, !((TicketRemote)value.getMbo()).getString("PlusPPriceSched").equalsIgnoreCase(""));
    }
}
