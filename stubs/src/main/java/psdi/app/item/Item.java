// Stand-in for the host server's psdi.app.item.Item: a record of ITEM.
package psdi.app.item;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class Item extends Mbo implements ItemRemote
{
    public Item(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
