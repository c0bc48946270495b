// Stand-in for the host server's create-communication dialog: a new communication (COMMLOG) of the app's record whose
// recipients are picked in the dialog's tables of roles, people (EMAIL) and person groups (controls roles, people, groups).
package psdi.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.common.commlog.CommLog;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class CreateCommBean extends DataBean
{
    /** The dialog opens on a new communication. */
    protected void initialize() throws MXException, RemoteException
    {
        getMboSet().add();
    }

    /** OK: the communication takes the addresses of the recipients picked in the tables. */
    public int execute() throws MXException, RemoteException
    {
        ((CommLog) getMbo()).associateEmailsToCommLog(clientSession.getDataBean("roles").getMboSet(),
            clientSession.getDataBean("people").getMboSet(), clientSession.getDataBean("groups").getMboSet(), false, false, false);
        clientSession.closeDialog(this);
        return EVENT_HANDLED;
    }
}
