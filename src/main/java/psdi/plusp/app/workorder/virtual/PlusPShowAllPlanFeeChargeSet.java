/*
 * View set over all planned fee charges; it only passes the owner, its name and the object
 * PLUSPWPGENBILL to ShowAllPlanMboSet.
 */
package psdi.plusp.app.workorder.virtual;

import java.rmi.RemoteException;

import psdi.app.workorder.virtual.ShowAllPlanMboSet;
import psdi.mbo.MboRemote;

@SuppressWarnings("serial")
public class PlusPShowAllPlanFeeChargeSet extends ShowAllPlanMboSet
{
    public PlusPShowAllPlanFeeChargeSet(MboRemote owner)
        throws RemoteException
    {
        super(owner, "PlusPShowAllPlanFeeChargeSet", "PLUSPWPGENBILL");
    }
}
