// Stand-in for the host server's psdi.app.inventory.MatRecTrans: a record of MATRECTRANS.
package psdi.app.inventory;

import psdi.app.po.POLineRemote;
import psdi.util.MXException;
import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class MatRecTrans extends Mbo implements MatRecTransRemote
{
    public MatRecTrans(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** The PO line the receipt is for, or null. */
    public POLineRemote getPOLine() throws MXException, RemoteException
    {
        return (POLineRemote) getMboSet("$poline", "POLINE", "ponum = :ponum and polinenum = :polinenum and siteid = :siteid").getMbo(0);
    }
}
