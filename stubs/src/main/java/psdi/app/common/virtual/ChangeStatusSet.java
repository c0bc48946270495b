// Stand-in for the host server's psdi.app.common.virtual.ChangeStatusSet: the set behind a change-status
// dialog. execute takes the record the dialog's owner stands for (getMboIntoSet), applies the status row to it
// (changeMboStatus) and saves.
package psdi.app.common.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

public abstract class ChangeStatusSet extends NonPersistentMboSet
{
    public ChangeStatusSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected abstract MboSetRemote getMboIntoSet(MboRemote mbo) throws MXException, RemoteException;

    /** Changes the record to the dialog's status, as of its date, with its memo. */
    protected void changeMboStatus(MboRemote mbo, MboRemote statusMbo) throws MXException, RemoteException
    {
        ((StatefulMboRemote) mbo).changeStatus(statusMbo.getString("status"), statusMbo.getDate("asofdate"), statusMbo.getString("memo"));
    }

    public void execute() throws MXException, RemoteException
    {
        MboRemote owner = getOwner();
        MboRemote statusMbo = getMbo(0);
        if (owner == null || statusMbo == null)
            return;
        // the dialog's OK refuses it while a required field is empty
        ((psdi.mbo.Mbo) statusMbo).validate();
        MboSetRemote target = getMboIntoSet(owner);
        // the owner's own set stands for the owner alone; a set made for it holds just that record
        MboRemote mbo = target == owner.getThisMboSet() ? owner : target.getMbo(0);
        if (mbo == null)
            return;
        changeMboStatus(mbo, statusMbo);
        // carried out once: the owner's save must not run the dialog again
        clear();
        target.save();
        // the owner's set reads its records again as stored (their init runs), those that hold nothing unsaved
        ((psdi.mbo.MboSet) owner.getThisMboSet()).rereadRows();
    }
}
