/*
 * View set over the owner's actual fee charges; it only passes the owner, the name
 * ShowActualFeeCharge and the object PLUSPGBTRANS to ShowActualMboSet.
 */
package psdi.plusp.app.workorder.virtual;

import java.rmi.RemoteException;

import psdi.app.workorder.virtual.ShowActualMboSet;
import psdi.mbo.MboRemote;

@SuppressWarnings("serial")
public class PlusPShowActualFeeChargeSet extends ShowActualMboSet
{
    public PlusPShowActualFeeChargeSet(MboRemote owner)
        throws RemoteException
    {
        super(owner, "ShowActualFeeCharge", "PLUSPGBTRANS");
    }
}
