// Stand-in for the host server's psdi.app.workorder.virtual.ShowActualMboSet: a view of the actual lines a
// work order's relationship holds, listing that relationship's records as ShowAllPlanMboSet does.
package psdi.app.workorder.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;

public class ShowActualMboSet extends ShowAllPlanMboSet
{
    public ShowActualMboSet(MboRemote owner, String name, String relationship) throws RemoteException
    {
        super(owner, name, relationship);
    }
}
