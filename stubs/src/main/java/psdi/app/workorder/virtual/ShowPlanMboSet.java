// Stand-in for the host server's psdi.app.workorder.virtual.ShowPlanMboSet: a view of the planned lines a
// work order's relationship holds, listing that relationship's records of the work order and of its tasks; a row
// added is added to the work order's set of that relationship.
package psdi.app.workorder.virtual;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class ShowPlanMboSet extends NonPersistentMboSet
{
    protected Vector mboVec = new Vector();
    protected int addPosition;
    protected String relationship;
    protected MboRemote currentWO;
    protected String name;

    public ShowPlanMboSet(MboRemote owner, String name, String relationship) throws RemoteException
    {
        super(MXServer.getMXServer());
        this.currentWO = owner;
        this.name = name;
        this.relationship = relationship;
    }

    /** The records of the work order's relationship. */
    public MboSetRemote getRelationshipSet() throws MXException, RemoteException
    {
        return currentWO.getMboSet(relationship);
    }

    /** The view's records are its relationship's on the work order, then on each of its tasks (SHOWTASKS). */
    public int count() throws MXException, RemoteException
    {
        int n = 0;
        while (getMbo(n) != null)
            n++;
        return n;
    }

    public MboRemote getMbo(int index) throws MXException, RemoteException
    {
        MboSetRemote set = getRelationshipSet();
        MboSetRemote tasks = currentWO.getMboSet("SHOWTASKS");
        for (int t = 0; set != null && index >= set.count(); t++)
        {
            index -= set.count();
            set = tasks.getMbo(t) == null ? null : tasks.getMbo(t).getMboSet(relationship);
        }
        return set == null ? null : set.getMbo(index);
    }

    /** A row added at the end goes through addAtIndex, which adds it to the relationship's set. */
    public MboRemote addAtEnd(long accessModifier) throws MXException, RemoteException
    {
        return addAtIndex(accessModifier, -1);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return null;
    }
}
