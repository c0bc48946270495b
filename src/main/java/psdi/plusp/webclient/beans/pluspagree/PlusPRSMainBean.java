/*
 * Abstract base for price schedule tables that inherit the schedule check on addrow; each subclass
 * names its no-charge field through getNoChargeFieldName.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public abstract class PlusPRSMainBean extends PlusPPriceSchedCustAgreeBean
{
    public PlusPRSMainBean()
    {
    }

    public int addrow()
        throws MXException
    {
        // Every path ends in the inherited addrow; a RemoteException from reading the set or its
        // owner is rethrown as an MXSystemException.
        try
        {
            MboSetRemote mboset = getMboSet();
            if (mboset == null)
            {
                return super.addrow();
            }
            MboRemote parentMbo = mboset.getOwner();
            if (parentMbo == null)
            {
                return super.addrow();
            }
            return super.addrow();
        }
        catch(RemoteException e)
        {
            throw new MXSystemException("system", "remoteexception", e);
        }
    }

    
    public abstract String getNoChargeFieldName();

}
