// Stand-in for the host server's psdi.app.inventory.MatRecTransSet: the set of MATRECTRANS.
package psdi.app.inventory;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class MatRecTransSet extends MboSet implements MatRecTransSetRemote
{
    public MatRecTransSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
