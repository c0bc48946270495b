// Stand-in for the host server's psdi.app.person.Phone: a record of PHONE; one of a person's is primary.
package psdi.app.person;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class Phone extends Mbo implements PhoneRemote
{
    public Phone(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** This record is the person's primary one: the person's others stop being primary. */
    public void makeOtherNotPrimary() throws MXException, RemoteException
    {
        if (!getBoolean("isprimary") || getOwner() == null)
            return;
        MboSetRemote set = getThisMboSet();
        for (int i = 0; set.getMbo(i) != null; i++)
            if (set.getMbo(i) != this)
                set.getMbo(i).setValue("isprimary", false, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }
}
