// Stand-in for the host server's psdi.app.common.virtual.ChangeStatus: the row of a change-status dialog.
package psdi.app.common.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;

public class ChangeStatus extends NonPersistentMbo
{
    public ChangeStatus(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
