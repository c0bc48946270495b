// Stand-in for the host server's psdi.webclient.system.beans.QbeBean: the search dialog, on the query of the
// app's set.
package psdi.webclient.system.beans;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class QbeBean extends DataBean
{
    public synchronized String getQbe(String attribute)
    {
        try
        {
            return getMboSet().getQbe(attribute);
        }
        catch (MXException | RemoteException e)
        {
            return null;
        }
    }

    /** Runs the query. */
    public int defaultExec() throws MXException, RemoteException
    {
        getMboSet().reset();
        return EVENT_HANDLED;
    }

    public int clearqryandfld() throws MXException, RemoteException
    {
        getMboSet().resetQbe();
        getMboSet().reset();
        return EVENT_HANDLED;
    }

    public int clearfield() throws MXException, RemoteException
    {
        getMboSet().resetQbe();
        return EVENT_HANDLED;
    }

    public int restoredefaultqry() throws MXException, RemoteException
    {
        getMboSet().resetQbe();
        getMboSet().reset();
        return EVENT_HANDLED;
    }
}
