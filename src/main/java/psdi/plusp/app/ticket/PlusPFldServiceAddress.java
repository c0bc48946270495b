/*
 * Sets the owning record's address-changed flag when an address field is edited. On a new record
 * any edit sets it. On an existing ticket, work order or sales order, the code rereads the stored
 * row by its keys and sets the flag only if that row holds a different value for this attribute.
 * PlusPFldTicketGeoCode reuses this action.
 */
package psdi.plusp.app.ticket;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.util.MXException;

public class PlusPFldServiceAddress extends MboValueAdapter
{

    public PlusPFldServiceAddress(MboValue mbo)
    {
        super(mbo);
    }

    public void action()
        throws MXException, RemoteException
    {
        MboValue mbv = getMboValue();
        MboRemote mbo = mbv.getMbo();
        // Every read and write of the addrischanged flag below goes through this prefix, which is
        // looked up for the owning record.
        String prefix = PlusPAgreementFinder.getFieldPrefix(mbo);
        if(mbv.getMbo().isNew())
        {
            // The check skips rewriting the flag when it is already true.
            if(!mbo.getBoolean(prefix + "addrischanged"))
                mbo.setValue(prefix + "addrischanged", true, 11L);
        } else
        {
            super.validate();
            String attr = getMboValue().getAttributeName();
            MboValue mv = getMboValue(attr);
            MboSetRemote tempSet = null;
            MboRemote tempMbo = null;
            // Each branch opens a relationship set keyed on the record's own keys to fetch the
            // stored copy of this same record, so it can be compared with the value now in memory.
            if(mbo.isBasedOn("TICKET"))
            {
                tempSet = mbv.getMbo().getMboSet("$TICKET", "TICKET", "class=:class and ticketid=:ticketid");
                tempMbo = tempSet.getMbo(0);
            } else
            if(mbo.isBasedOn("WORKORDER"))
            {
                tempSet = mbv.getMbo().getMboSet("$WORKORDER", "WORKORDER", "siteid=:siteid and wonum=:wonum");
                tempMbo = tempSet.getMbo(0);
            } else
            if(mbo.isBasedOn("PLUSPSALESORDER"))
            {
                tempSet = mbv.getMbo().getMboSet("$PLUSPSALESORDER", "PLUSPSALESORDER", "siteid=:siteid and salesordernum=:salesordernum");
                tempMbo = tempSet.getMbo(0);
            }
            // If the record is none of the three types, or no row comes back, tempMbo stays null
            // and the flag is left as it is.
            if(tempMbo != null && !tempMbo.getString(attr).equals(mv.getString()) && !mbo.getBoolean(prefix + "addrischanged"))
                mbo.setValue(prefix + "addrischanged", true, 11L);
        }
    }
}
