// Stand-in for the host server's psdi.app.workorder.WOSet: a set of WORKORDER.
package psdi.app.workorder;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetListener;
import psdi.util.MXException;
import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public class WOSet extends MboSet implements WOSetRemote
{
    public WOSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new WO(ms);
    }

    private final java.util.Set<MboSetListener> listeners = new java.util.HashSet<MboSetListener>();

    public void addListener(MboSetListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(MboSetListener listener)
    {
        listeners.remove(listener);
    }

    /** Tells the listeners a record changed. */
    public void reportModifiedMbo(MboRemote mbo) throws MXException, RemoteException
    {
        for (MboSetListener listener : listeners)
            listener.modifiedMbo(mbo);
    }
}
