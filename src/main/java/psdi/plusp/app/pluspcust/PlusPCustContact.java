/*
 * Contact record that, when added, must have an owner and takes its customer value from that
 * owner.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPCustContact extends Mbo implements PlusPCustContactRemote
{
    public PlusPCustContact(MboSet ms) throws MXException, RemoteException
    {
        super(ms);
    }

    public void add() throws MXException, RemoteException
    {
        MboRemote owner = this.getOwner();
        if (owner == null)
        {
            throw new MXApplicationException("PlusPCustContact","ownerNull");
        }
        super.add();           
        // The owner is checked before super.add(), so a missing owner fails before any of the base
        // add work runs.
        this.setValue("customer", (owner.getString("customer")), 11L);    
    }
 
}
