// Stand-in for the host server's psdi.app.person.PhoneSet: the set of PHONE.
package psdi.app.person;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class PhoneSet extends MboSet implements PhoneSetRemote
{
    public PhoneSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
