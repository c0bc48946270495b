// Stand-in for the host server's psdi.common.action.ActionGroupSet: the set of ACTIONGROUP, its members
// numbered in sequence.
package psdi.common.action;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;

public abstract class ActionGroupSet extends MboSet implements MboSetRemote
{
    private int lastSequence;

    public ActionGroupSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    public void setLastSequence(int sequence)
    {
        lastSequence = sequence;
    }

    /** The next sequence continues from the set's highest. */
    public void initSequence() throws psdi.util.MXException, RemoteException
    {
        for (int i = 0; getMbo(i) != null; i++)
            lastSequence = Math.max(lastSequence, getMbo(i).getInt("sequence"));
    }

}
