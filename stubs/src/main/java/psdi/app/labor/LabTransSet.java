// Stand-in for the host server's psdi.app.labor.LabTransSet: the set of LABTRANS.
package psdi.app.labor;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetListener;
import psdi.util.MXException;
import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class LabTransSet extends MboSet implements LabTransSetRemote
{
    public LabTransSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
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
