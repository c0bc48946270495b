// Stand-in for the host server's psdi.common.action.ActionSet: the set of ACTION.
package psdi.common.action;

import java.rmi.RemoteException;

import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class ActionSet extends MboSet implements ActionSetRemote
{
    public ActionSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
