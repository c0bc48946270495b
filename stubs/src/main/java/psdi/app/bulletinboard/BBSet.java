// Stand-in for the host server's psdi.app.bulletinboard.BBSet: the set of BULLETINBOARD.
package psdi.app.bulletinboard;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class BBSet extends MboSet implements BBSetRemote
{
    public BBSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
