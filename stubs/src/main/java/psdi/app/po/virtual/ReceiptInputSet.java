// Stand-in for the host server's psdi.app.po.virtual.ReceiptInputSet: the receipt input records of PO lines.
package psdi.app.po.virtual;

import java.rmi.RemoteException;
import psdi.mbo.MboServerInterface;
import psdi.mbo.NonPersistentMboSet;

public abstract class ReceiptInputSet extends NonPersistentMboSet implements ReceiptInputSetRemote
{
    public ReceiptInputSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }
}
