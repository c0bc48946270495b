// Stand-in for the host server's psdi.app.person.EmailSet: the set of EMAIL.
package psdi.app.person;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class EmailSet extends MboSet implements EmailSetRemote
{
    public EmailSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
