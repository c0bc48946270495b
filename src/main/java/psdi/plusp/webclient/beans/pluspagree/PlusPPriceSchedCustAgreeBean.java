/*
 * Row-adding guard for tables under a price schedule. addrow walks up the owner chain of the
 * bean's set to the nearest PLUSPPRICESCHED record and refuses a new row while that record's
 * priceschedule field is empty.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPPriceSchedCustAgreeBean extends DataBean
{

    public PlusPPriceSchedCustAgreeBean()
    {
    }

    public int addrow()
        throws MXException
    {
        try
        {
            MboSetRemote mboSet = getMboSet();
            if (mboSet != null)
            {
                MboRemote mboRemote = getPriceSchedule(mboSet.getOwner());
                if (mboRemote != null && mboRemote.isNull("priceschedule"))
                {
                    throw new MXApplicationException("pluspagree", "nullPriceSched");
                }
            }

        } catch (RemoteException e)
        {
            // A RemoteException during the check is printed, and the row is still added.
            e.printStackTrace();
        }
        return super.addrow();

    }

    /**
     * Recursive climb: returns the argument when it is based on PLUSPPRICESCHED, otherwise tries
     * its owner, and returns null once the chain ends.
     */
    private MboRemote getPriceSchedule(MboRemote priceSchedule)
        throws RemoteException
    {
        if (priceSchedule == null)
        {
            return null;
        } else if (priceSchedule.isBasedOn("PLUSPPRICESCHED"))
        {
            return priceSchedule;
        } else
        {
            return getPriceSchedule(priceSchedule.getOwner());
        }
    }
}
