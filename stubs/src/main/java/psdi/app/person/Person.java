// Stand-in for the host server's psdi.app.person.Person: a record of PERSON.
package psdi.app.person;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class Person extends Mbo implements PersonRemote
{
    public Person(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
