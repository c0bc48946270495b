// Stand-in for the host server's psdi.app.po.virtual.ReceiptInput: creates a PO line's receipt, a service receipt
// (SERVRECTRANS) for a service line and a material receipt (MATRECTRANS) otherwise.
package psdi.app.po.virtual;

import java.rmi.RemoteException;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class ReceiptInput extends NonPersistentMbo implements ReceiptInputRemote
{
    public ReceiptInput(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    public MboRemote createReceipt(MboSetRemote poline) throws MXException, RemoteException
    {
        return receipt(poline, 1);
    }

    public MboRemote createReturnReceipt(MboSetRemote poline) throws MXException, RemoteException
    {
        return receipt(poline, -1);
    }

    private MboRemote receipt(MboSetRemote poline, int sign) throws MXException, RemoteException
    {
        MboRemote line = poline.getMbo() != null ? poline.getMbo() : poline.getMbo(0);
        if (line == null)
            return null;
        String type = getTranslator().toInternalString("LINETYPE", line.getString("linetype"));
        boolean service = "SERVICE".equals(type) || "STDSERVICE".equals(type);
        MboRemote receipt = line.getMboSet(service ? "SERVRECTRANS" : "MATRECTRANS").add();
        for (String attr : new String[] { "ponum", "polinenum", "siteid", "refwo", "linetype", "itemnum", "itemsetid" })
            receipt.setValue(attr, line.getString(attr), 11L);
        receipt.setValue("linecost", sign * line.getDouble("linecost"), 11L);
        return receipt;
    }
}
