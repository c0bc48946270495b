/*
 * Copies CIs from this bean's set into the app's current price schedule, first resolving an
 * agreement record to its current PLUSPPRICESCHED row.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.ci.PlusPCISetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPSelectCIsBean extends DataBean
{

    public PlusPSelectCIsBean()
    {
    }

    public int execute()
        throws MXException, RemoteException
    {
        MboRemote mbo = app.getAppBean().getMbo();
        PlusPCISetRemote cisetremote = (PlusPCISetRemote)getMboSet();
        // With no app record nothing is copied and the action still returns normally; an agreement
        // without a current schedule row raises nullPriceSched.
        if (mbo != null)
        {
            if (mbo.isBasedOn("PLUSPAGREEMENT"))
                mbo = mbo.getMboSet("PLUSPPRICESCHED").getMbo();
            if (mbo == null)
                throw new MXApplicationException("pluspagree", "nullPriceSched");
            cisetremote.copyCIs(mbo);
            app.getAppBean().fireStructureChangedEvent();
        }
        return 1;
    }
}
