// Stand-in for the host server's psdi.common.action.Action: a record of ACTION; an APPACTION runs the action
// its value names on the record.
package psdi.common.action;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class Action extends Mbo implements ActionRemote
{
    public Action(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** Runs the action on the record; the stand-in knows no application actions beside the add-on's. */
    protected void executeAppAction(MboRemote mbo, String actionID, String pluginClassName) throws MXException, RemoteException
    {
        throw new MXApplicationException("action", "noappaction", new Object[] { actionID });
    }

}
