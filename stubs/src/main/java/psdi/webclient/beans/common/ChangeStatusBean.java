// Stand-in for the host server's psdi.webclient.beans.common.ChangeStatusBean: the change-status dialog; its
// OK runs the dialog's change-status set.
package psdi.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class ChangeStatusBean extends DataBean
{
    /** Saves the set of the last record that the dialog changed; nothing when none was. */
    protected void save(MboRemote last) throws MXException, RemoteException
    {
        if (last != null)
            last.getThisMboSet().save();
    }
}
