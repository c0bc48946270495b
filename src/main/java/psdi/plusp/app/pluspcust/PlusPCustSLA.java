/*
 * Link record between a customer and an SLA, filled on add from whichever side owns it: an SLA
 * owner gives slaNum, a PLUSPCUSTOMER owner gives customer.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPCustSLA extends Mbo implements PlusPCustSLARemote
{
    public PlusPCustSLA(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    public void add() throws MXException, RemoteException
    {
        MboRemote owner = this.getOwner();
        if (owner == null)
        {
            throw new MXApplicationException("slalog","ownerNull");
        }
        super.add();
        // An owner based on neither object leaves both keys unset, and no error is raised.
        if (owner.isBasedOn("SLA"))
            this.setValue("slaNum", (owner.getString("saNum")), 11L);
        else if (owner.isBasedOn("PLUSPCUSTOMER"))
            this.setValue("customer", (owner.getString("customer")), 11L);
    }
}
