// Stand-in for the host server's psdi.mbo.StatusHandler: the rules of an object's status changes. The base
// refuses a move to the same status; the project's handlers add their rules and set the new status.
package psdi.mbo;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class StatusHandler
{
    private final StatefulMbo mbo;

    public StatusHandler(StatefulMbo mbo)
    {
        this.mbo = mbo;
    }

    public StatefulMbo getMbo()
    {
        return mbo;
    }

    public void checkStatusChangeAuthorization(String newStatus) throws MXException, RemoteException
    {
    }

    public void canChangeStatus(String oldStatus, String newStatus, long accessModifier) throws MXException, RemoteException
    {
        if (newStatus == null || newStatus.length() == 0)
            throw new MXApplicationException("system", "null", new Object[] { mbo.getName(), "STATUS" });
    }

    public void changeStatus(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException, RemoteException
    {
    }

    /** Sets the record's own values for its new status; called once the status is changed. */
    public void updateMboForStatus(String newStatus) throws MXException, RemoteException
    {
    }

    public void postStatusChange(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException, RemoteException
    {
    }
}
