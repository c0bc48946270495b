// Stand-in for the host server's psdi.app.sla.SLARecords: a record of SLARECORDS.
package psdi.app.sla;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.util.MXException;

public class SLARecords extends Mbo implements SLARecordsRemote
{
    public SLARecords(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** A record added under a ticket or work order names it: its base table and unique id, and its org. */
    public void add() throws MXException, RemoteException
    {
        super.add();
        MboRemote owner = getOwner();
        if (owner == null || owner.isBasedOn("SLA"))
            return;
        MboSetInfo base = owner.getThisMboSet().getMboSetInfo().getBaseMboInfo();
        setValue("ownertable", base != null ? base.getName() : owner.getName(), 11L);
        setValue("ownerid", owner.getUniqueIDValue(), 11L);
        setValue("orgid", owner.getString("orgid"), 11L);
    }
}
