// Stand-in for the host server's psdi.common.action.ActionGroup: a record of ACTIONGROUP.
package psdi.common.action;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ActionGroup extends Mbo implements ActionGroupRemote
{
    public ActionGroup(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A member added under an action or a reference point belongs to its action group. */
    public void add() throws MXException, RemoteException
    {
        if (getOwner() != null)
            setValue("action", getOwner().getString("action"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }
}
