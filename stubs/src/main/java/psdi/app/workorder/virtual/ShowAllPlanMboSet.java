// Stand-in for the host server's psdi.app.workorder.virtual.ShowAllPlanMboSet: a view of the lines a
// work order's relationship holds, listing that relationship's records; a row added is added to that set.
package psdi.app.workorder.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;

public class ShowAllPlanMboSet extends ShowPlanMboSet
{
    public ShowAllPlanMboSet(MboRemote owner, String name, String relationship) throws RemoteException
    {
        super(owner, name, relationship);
    }
}
