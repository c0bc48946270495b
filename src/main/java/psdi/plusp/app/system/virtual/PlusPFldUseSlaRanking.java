/*
 * Keeps everything from FldUseSlaRanking except its action step, so changing this field sets off
 * none of the parent's follow-up updates.
 */
package psdi.plusp.app.system.virtual;

import java.rmi.RemoteException;

import psdi.app.system.virtual.FldUseSlaRanking;
import psdi.util.MXException;

public class PlusPFldUseSlaRanking extends FldUseSlaRanking
{

    public PlusPFldUseSlaRanking(psdi.mbo.MboValue mbo)
    {
        super(mbo);
    }

    // Deliberately does nothing, suppressing the inherited action
    public void action()
        throws MXException, RemoteException
    {
    }
}
