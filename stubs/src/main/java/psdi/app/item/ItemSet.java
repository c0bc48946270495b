// Stand-in for the host server's psdi.app.item.ItemSet: the set of ITEM.
package psdi.app.item;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;

public abstract class ItemSet extends MboSet implements ItemSetRemote
{
    public ItemSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
