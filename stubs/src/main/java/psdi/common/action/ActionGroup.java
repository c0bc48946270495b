// Stand-in for the host server's psdi.common.action.ActionGroup: a record of ACTIONGROUP.
package psdi.common.action;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class ActionGroup extends Mbo implements ActionGroupRemote
{
    public ActionGroup(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
