/*
 * View set over planned fee charges in PLUSPWPGENBILL that changes how rows are added: it records
 * where a new row should sit and creates the row in the current work order's related set.
 */
package psdi.plusp.app.workorder.virtual;

import java.rmi.RemoteException;

import psdi.app.workorder.virtual.ShowPlanMboSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPShowPlanFeeChargeSet extends ShowPlanMboSet
{

    public PlusPShowPlanFeeChargeSet(MboRemote owner)
        throws RemoteException
    {
        super(owner, "PlusPShowPlanFeeCharge","PLUSPWPGENBILL");
    }

    public MboRemote addAtIndex(long accessModifier, int index)
        throws MXException, RemoteException
    {
        // An index of -1 or past the end appends and any other negative goes to the front; with 3
        // rows, index 5 gives 3, index -2 gives 0 and index 1 gives 1.
        if(index == -1 || index > mboVec.size())
            addPosition = mboVec.size();
        else
        if(index < 0)
            addPosition = 0;
        else
            addPosition = index;
        // The row is created in currentWO's set for relationship, not in this view, while
        // addPosition holds the place chosen above.
        return (Mbo)currentWO.getMboSet(relationship).add(accessModifier);
    }
}
