// Stand-in for the host server's psdi.mbo.StatefulMbo: a record with a status that changes through its
// StatusHandler, leaving a row in its status history.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.server.MXServer;
import psdi.util.MXException;

public abstract class StatefulMbo extends Mbo implements StatefulMboRemote
{
    public StatefulMbo(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    protected abstract StatusHandler getStatusHandler();

    protected abstract MboSetRemote getStatusHistory() throws MXException, RemoteException;

    public abstract String getStatusListName() throws RemoteException;

    public String getInternalStatus() throws MXException, RemoteException
    {
        return getTranslator().toInternalString(getStatusListName(), getString("status"), this);
    }

    /** A change to the default external value of an internal status. */
    public void changeMaxStatus(String internalStatus, Date statusDate, String memo, long accessModifier) throws MXException, RemoteException
    {
        changeStatus(getTranslator().toExternalDefaultValue(getStatusListName(), internalStatus, this), statusDate, memo, accessModifier);
    }

    public void changeStatus(String newStatus, Date statusDate, String memo) throws MXException, RemoteException
    {
        changeStatus(newStatus, statusDate, memo, 0L);
    }

    /** Asks the handler, lets it make the change, then writes a history row with the memo. */
    public void changeStatus(String newStatus, Date statusDate, String memo, long accessModifier) throws MXException, RemoteException
    {
        if (statusDate == null)
            statusDate = MXServer.getMXServer().getDate();
        String oldStatus = getString("status");
        StatusHandler handler = getStatusHandler();
        handler.checkStatusChangeAuthorization(newStatus);
        handler.canChangeStatus(oldStatus, newStatus, accessModifier);
        handler.changeStatus(oldStatus, newStatus, statusDate, memo);
        handler.updateMboForStatus(newStatus);
        MboSetRemote history = getStatusHistory();
        if (history != null)
        {
            MboRemote row = history.add();
            if (((Mbo) row).values.containsKey("MEMO"))
                row.setValue("memo", memo, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        }
        handler.postStatusChange(oldStatus, newStatus, statusDate, memo);
    }

    /** The stand-in's user may use every option of the record's app. */
    public boolean sigOptionAccessAuthorized(String option) throws MXException, RemoteException
    {
        return true;
    }
}
