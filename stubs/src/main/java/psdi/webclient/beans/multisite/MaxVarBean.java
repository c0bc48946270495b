// Stand-in for the host server's psdi.webclient.beans.multisite.MaxVarBean: the organization options dialog: its set is the app record's options; OK writes them.
package psdi.webclient.beans.multisite;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class MaxVarBean extends DataBean
{
    public synchronized int execute() throws MXException, RemoteException
    {
        MboSetRemote set = app.getMbo() == null ? null : app.getMbo().getMboSet("MAXVARINPUTASSIGNMAN");
        if (set != null)
            set.execute();
        clientSession.closeDialog(this);
        return EVENT_HANDLED;
    }
}
