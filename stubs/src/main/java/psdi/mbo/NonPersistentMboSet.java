// Stand-in for the host server's psdi.mbo.NonPersistentMboSet: a set of records that are never written; a
// dialog calls its execute.
package psdi.mbo;

import java.rmi.RemoteException;

public abstract class NonPersistentMboSet extends MboSet implements NonPersistentMboSetRemote
{
    public NonPersistentMboSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
