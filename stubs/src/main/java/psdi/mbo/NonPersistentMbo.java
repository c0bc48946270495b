// Stand-in for the host server's psdi.mbo.NonPersistentMbo: a record that is never written.
package psdi.mbo;

import java.rmi.RemoteException;

public class NonPersistentMbo extends Mbo implements NonPersistentMboRemote
{
    public NonPersistentMbo(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
