// Stand-in for the host server's psdi.app.assetcatalog.ClassSpecSet: the set of CLASSSPEC.
package psdi.app.assetcatalog;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class ClassSpecSet extends MboSet implements ClassSpecSetRemote
{
    public ClassSpecSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
