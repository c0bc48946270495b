/*
 * Customer field on an agreement. After the inherited handling, it copies the new customer to
 * every record in the PLUSPPRICESCHED set.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcust.PlusPFldCustomerInactive;
import psdi.util.MXException;

public class PlusPFldCustomer extends PlusPFldCustomerInactive
{
    public PlusPFldCustomer(MboValue mbv)
    {
        super(mbv);
    }

    public void action() throws RemoteException, MXException
    {
        super.action();
        // cascade the customer to all the price schedules
        // beneath the agreement.
        MboSetRemote revisions = getMboValue().getMbo().getMboSet("PLUSPPRICESCHED");
        MboRemote revision;
        int i = 0;
        // getMbo returns null past the last row, which ends the loop. Each row receives the value
        // with flags 9L.
        while ((revision = revisions.getMbo(i)) != null)
        {
            revision.setValue("customer", getMboValue().getString(), 9L);
            i++;
        }

    }
}
