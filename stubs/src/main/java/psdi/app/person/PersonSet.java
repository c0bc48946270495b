// Stand-in for the host server's psdi.app.person.PersonSet: the set of PERSON.
package psdi.app.person;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class PersonSet extends MboSet implements PersonSetRemote
{
    public PersonSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
