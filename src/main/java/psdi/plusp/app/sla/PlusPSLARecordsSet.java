package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.SLARecordsSet;
import psdi.app.sla.SLARecordsSetRemote;
import psdi.app.sla.SLAUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPSLARecordsSet extends SLARecordsSet implements SLARecordsSetRemote {
    public PlusPSLARecordsSet(MboServerInterface ms) throws MXException, RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPSLARecords(ms);
    }

    // modifies the targets based on the assigned SLAs
    public void  modifySLA()
            throws MXException, RemoteException {

        // The owner is cast to Mbo, so it must be a server-side Mbo for the measurements to be
        // recalculated on it.
        MboRemote owner = getOwner();

        PlusPSLAFinder slaFinder = new PlusPSLAFinder((Mbo) owner);

        slaFinder.calculateMeasurements((Mbo) owner);

        return;
    }

    // clears the current target dates
    public void clearTargetDates()
            throws MXException, RemoteException {

        // Target dates are cleared on the owner, which again must be a server-side Mbo.
        MboRemote owner = getOwner();

        PlusPSLAFinder slaFinder = new PlusPSLAFinder();

        slaFinder.clearTargetDates((Mbo) owner);

        return;
    }

    // returns the SLA where clause to select for the dialog
    public MboSetRemote getSLAsToSelect(boolean firstLoad) throws MXException, RemoteException {

        // The clause excludes SLAs already in this set and adds the filter from a temporary set
        // named "$" + owner name + "_SLA_TEMP". " and " is inserted only when the exclusion part
        // is non-empty.
        MboRemote owner = getOwner();

        // exclude SLAs already added
        String where = SLAUtil.buildExcludingWhere("slanum", "slanum", this);

        if (where.length() > 0)
            where += " and ";

        // get filter where clauses for the SLA
        PlusPSLASetRemote slaSet = (PlusPSLASetRemote) owner.getMboSet("$" + owner.getName() + "_SLA_TEMP", "SLA", "");
        where += slaSet.getWhereClause(owner, firstLoad);

        // create SLA Finder with temp set and the where clause
        PlusPSLAFinder slaFinder = new PlusPSLAFinder((Mbo) owner);

        // now get the SLAs
        return slaFinder.getAppliableSLAsAsMboSet(where, firstLoad);
    }

    // applies the selected SLAs
    public void applySLA()
            throws MXException, RemoteException {

        // The finder is built on the owner and applies the SLAs selected for it.
        MboRemote owner = getOwner();
        PlusPSLAFinder slaFinder = new PlusPSLAFinder((Mbo) owner);

        slaFinder.applySLAs();

        return;
    }

}
