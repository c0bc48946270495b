// Stand-in for the host server's psdi.app.workorder.WO: a record of WORKORDER.
package psdi.app.workorder;

import java.rmi.RemoteException;

import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXException;

public class WO extends StatefulMbo implements WORemote
{
    public WO(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A new work order is of class WORKORDER. */
    public void add() throws MXException, RemoteException
    {
        super.add();
        setValue("woclass", "WORKORDER", NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** A transaction's change of line cost, added to the given actual cost of its work order (refwo): its owner, or the one it names. */
    public static void addActualCost(Mbo trans, String cost) throws MXException, RemoteException
    {
        MboRemote wo = trans.getOwner();
        if (wo == null || !wo.isBasedOn("WORKORDER") || !wo.getString("wonum").equals(trans.getString("refwo")))
            wo = trans.getMboSet("$refwo", "WORKORDER", "wonum = :refwo and siteid = :siteid").getMbo(0);
        double before = trans.toBeAdded() ? 0 : trans.getMboValue("linecost").getInitialValue().asDouble();
        if (wo != null)
            wo.setValue(cost, wo.getDouble(cost) + (trans.toBeDeleted() ? 0 : trans.getDouble("linecost")) - before, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
    }

    /** Lets a record kept as history be edited: its values stop being read-only. */
    public void editHistory() throws MXException, RemoteException
    {
        setFlag(READONLY, false);
    }

    /** A copy keeps its own autokeyed number. */
    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException
    {
        return mvi.getName().equals("WONUM") || super.skipCopyField(mvi);
    }

    /** The work order of this site that a combined work order stands for, or null. */
    public WORemote getWoFromCombined(String wonum) throws MXException, RemoteException
    {
        SqlFormat sf = new SqlFormat(this, "wonum = :1 and siteid = :siteid");
        sf.setObject(1, "WORKORDER", "WONUM", wonum);
        return (WORemote) getMboSet("$combinedwo", "WORKORDER", sf.format()).getMbo(0);
    }

    public String getStatusListName()
    {
        return "WOSTATUS";
    }

    protected MboSetRemote getStatusHistory() throws MXException, RemoteException
    {
        return getMboSet("WOSTATUS");
    }

    /** The status and its date are set on the record itself. */
    protected StatusHandler getStatusHandler()
    {
        return new StatusHandler(this)
        {
            public void changeStatus(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException, RemoteException
            {
                getMbo().setValue("status", newStatus, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                getMbo().setValue("statusdate", statusDate, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
            }

            /** The history row just added (the first of its set) takes the record's keys, the status and its date. */
            public void postStatusChange(String oldStatus, String newStatus, Date statusDate, String memo) throws MXException, RemoteException
            {
                MboRemote row = getMbo().getMboSet("WOSTATUS").getMbo(0);
                row.setValue("wonum", getMbo().getString("wonum"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                row.setValue("siteid", getMbo().getString("siteid"), NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                row.setValue("status", newStatus, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
                row.setValue("changedate", statusDate, NOACCESSCHECK | NOVALIDATION_AND_NOACTION);
            }
        };
    }

    /** The work order of this site with the given number, or null. */
    public WORemote getWOforWonum(String wonum) throws MXException, RemoteException
    {
        SqlFormat sf = new SqlFormat(this, "wonum = :1 and siteid = :siteid");
        sf.setObject(1, "WORKORDER", "WONUM", wonum);
        return (WORemote) getMboSet("$wofornum", "WORKORDER", sf.format()).getMbo(0);
    }

    /** The task of this work order with the given task id, or null. */
    public WORemote getWOforTask(String taskId) throws MXException, RemoteException
    {
        SqlFormat sf = new SqlFormat(this, "parent = :wonum and istask = :yes and taskid = :1 and siteid = :siteid");
        sf.setObject(1, "WORKORDER", "TASKID", taskId);
        return (WORemote) getMboSet("$woforTask", "WORKORDER", sf.format()).getMbo(0);
    }

    /** Approved: the status maps to APPR, INPRG or COMP. */
    public boolean isApproved() throws MXException, RemoteException
    {
        String status = getTranslator().toInternalString("WOSTATUS", getString("status"));
        return status.equals("APPR") || status.equals("INPRG") || status.equals("COMP");
    }

    /** Called when the location or asset changes; the work order itself takes nothing more here. */
    public void applyAssetLoc(boolean isLocChange) throws MXException, RemoteException
    {
    }

    /** A new work order's WOANCESTOR rows: itself at level 0, then each saved work order up its parent chain. */
    protected void save() throws MXException, RemoteException
    {
        super.save();
        if (!toBeAdded())
            return;
        MboSetRemote rows = getMboSet("$woancestor", "WOANCESTOR", "1 = 0");
        MboRemote wo = this;
        for (int level = 0; wo != null; level++)
        {
            MboRemote row = rows.add();
            row.setValue("wonum", getString("wonum"));
            row.setValue("siteid", getString("siteid"));
            row.setValue("ancestor", wo.getString("wonum"));
            row.setValue("hierarchylevels", level);
            wo = wo.isNull("parent") ? null : getWOforWonum(wo.getString("parent"));
        }
    }
}
