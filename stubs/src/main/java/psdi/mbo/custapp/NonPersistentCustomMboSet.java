// Stand-in for the host server's psdi.mbo.custapp.NonPersistentCustomMboSet: the set class of non-persistent
// objects that have no class of their own.
package psdi.mbo.custapp;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboSet;
import psdi.util.MXException;

public class NonPersistentCustomMboSet extends NonPersistentMboSet
{
    public NonPersistentCustomMboSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new NonPersistentMbo(ms);
    }
}
