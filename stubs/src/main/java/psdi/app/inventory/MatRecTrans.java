// Stand-in for the host server's psdi.app.inventory.MatRecTrans: a record of MATRECTRANS.
package psdi.app.inventory;

import psdi.app.po.POLineRemote;
import psdi.util.MXException;
import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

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

    /**
     * A new receipt for a work order issues its material to it: a MATUSETRANS row carrying the receipt's id, made
     * with the receipt's values and written in the receipt's transaction, the receipt its owner.
     */
    protected void save() throws MXException, RemoteException
    {
        super.save();
        if (!toBeAdded() || isNull("refwo"))
            return;
        MboSetRemote issues = MXServer.getMXServer().getMboSet("MATUSETRANS", getUserInfo());
        MboRemote issue = issues.add();
        for (String attr : new String[] { "refwo", "siteid", "ponum", "linetype", "itemnum", "itemsetid", "matrectransid" })
            issue.setValue(attr, getString(attr), 11L);
        issue.setValue("tositeid", getString("siteid"), 11L);
        issue.setValue("linecost", getDouble("linecost"), 11L);
        issue.setValue("issuetype", "ISSUE", 11L);
        issues.setOwner(this);
        issues.save();
    }
}
