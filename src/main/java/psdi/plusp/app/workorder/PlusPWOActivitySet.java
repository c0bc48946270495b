/*
 * Activity set that creates PlusPWOActivity records. After each modification report, it clears the
 * agreement, price schedule and revision fields on any record that is not a task.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.WOActivitySet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPWOActivitySet extends WOActivitySet implements PlusPWOSetRemote
{
    public PlusPWOActivitySet(MboServerInterface ms) throws MXException, RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new PlusPWOActivity(ms);
    }

    @Override
    public void reportModifiedMbo(MboRemote mbo) throws MXException, RemoteException
    {
       super.reportModifiedMbo(mbo);
       
       if (!mbo.getBoolean("istask"))
       {
    	   // Cleared after the base report, with access checks, validation and actions off. Task
    	   // records keep their values.
    	   mbo.setValueNull("PLUSPAGREEMENT", NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
     	   mbo.setValueNull("PLUSPPRICESCHED", NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
     	   mbo.setValueNull("PLUSPREVNUM", NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
       }
       
    }

}
