// Stand-in for the host server's psdi.app.po.virtual.ReceiptInputRemote.
package psdi.app.po.virtual;

import java.rmi.RemoteException;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface ReceiptInputRemote extends MboRemote
{
    MboRemote createReceipt(MboSetRemote poline) throws MXException, RemoteException;

    MboRemote createReturnReceipt(MboSetRemote poline) throws MXException, RemoteException;
}
