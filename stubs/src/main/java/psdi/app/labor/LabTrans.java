// Stand-in for the host server's psdi.app.labor.LabTrans: a record of LABTRANS, a labor transaction.
package psdi.app.labor;

import java.rmi.RemoteException;
import psdi.app.workorder.WO;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class LabTrans extends Mbo implements LabTransRemote
{
    public LabTrans(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A transaction made under a work order or a ticket reports to it, on its site. */
    public void add() throws MXException, RemoteException
    {
        super.add();
        MboRemote wo = getOwner();
        if (wo != null && wo.isBasedOn("WORKORDER"))
            for (String[] key : new String[][] {{"refwo", "wonum"}, {"siteid", "siteid"}, {"orgid", "orgid"}})
                setValue(key[0], wo.getString(key[1]), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
        if (wo != null && wo.isBasedOn("TICKET"))
            for (String[] key : new String[][] {{"ticketid", "ticketid"}, {"ticketclass", "class"}, {"siteid", "siteid"}, {"orgid", "orgid"}})
                setValue(key[0], wo.getString(key[1]), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** Takes the revision of the labor's contract in force on the transaction's date. */
    public void setContractRevision() throws MXException, RemoteException
    {
    }

    /** Its line cost counts in its work order's actual labor cost. */
    protected void save() throws MXException, RemoteException
    {
        super.save();
        WO.addActualCost(this, "actlabcost");
    }
}
