/*
 * Service-level agreement object that runs the base SLA logic and the shared
 * PlusPServiceAgreementUtil side by side. For init, add, delete, duplicate and save, the base
 * class runs first and the util second; copy filtering asks the util first. On add, the agreement
 * number sanum is copied into slanum and the service type is fixed to SLA. It also builds the
 * asset and location pick lists and resets or flags the two calendar field groups. It generates an
 * escalation whose condition selects the records linked to this SLA through SLARECORDS, with a
 * reference point taken from one commitment.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.app.sla.SLA;
import psdi.app.sla.SLAUtil;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementUtil;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPSLA extends SLA implements PlusPSLARemote, PlusPServiceAgreementRemote {

    /**
     * Bound to this SLA in the constructor; the lifecycle, classification, asset/location and
     * object-name methods all forward to it.
     */
    private PlusPServiceAgreementUtil util;
    public PlusPSLA(MboSet ms) throws MXException, RemoteException {
        super(ms);
        util = new PlusPServiceAgreementUtil(this);
    }

    public void init() throws MXException {
        super.init();
        util.init();

    }

    public void add() throws MXException, RemoteException {
        super.add();
        util.add();
        getMboValue("sanum").setFlag(128L, true);
        getMboValue("slatype").setFlag(128L, true);
        getMboValue("createdate").setFlag(128L, true);
        getMboValue("createby").setFlag(128L, true);
        getMboValue("changedate").setFlag(128L, true);
        getMboValue("changeby").setFlag(128L, true);

        // This runs after super.add and util.add, so slanum gets whatever sanum holds at that
        // point. The asset/location, commitment, KPI and contract rows in this package copy the
        // owner's sanum into their slanum to link back here.
        setValue("slanum", getString("sanum"), 11L);
        setValue("servicetype", "SLA", 11L);
    }

    public void delete(long accessModifier) throws MXException, RemoteException {
        super.delete(accessModifier);
        util.delete(accessModifier);
    }

    public MboRemote duplicate() throws MXException, RemoteException {

        MboRemote newMBO = super.duplicate();
        newMBO = util.duplicate(newMBO);
        // A copy always starts in the internal DRAFT status, translated to its external value.
        // enableFields is then rerun on the copy so its field flags follow that status rather than
        // the source's.
        newMBO.setValue("status", getTranslator().toExternalDefaultValue("SLASTATUS", "DRAFT", this), 11L);
        ((PlusPSLA)newMBO).enableFields(null);
        return newMBO;

    }
    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException {
        // The util's exclusions are checked first, and SLANUM and SANUM are never copied, so a
        // duplicate cannot inherit the source's agreement numbers; every other field falls back to
        // the base rule.
        if (util.skipCopyField(mvi) || mvi.getAttributeName().equalsIgnoreCase("SLANUM") || mvi.getAttributeName().equalsIgnoreCase("SANUM")) return true;
        else return super.skipCopyField(mvi);
    }


    public void changeStatus(String newStatus, boolean memoOnly) throws MXException, RemoteException {
        // The success warning is added only after the base change returns without throwing. It
        // names the agreement number, which is wrapped for the user's language when bidirectional
        // text is enabled.
        super.changeStatus(newStatus, memoOnly);
        Object[] params= {this.getString("sanum")};
        if(BidiUtils.isBidiEnabled()){
            params[0] = BidiUtils.buildAndPush(this.getName(), "sanum", (String)params[0], this.getUserInfo().getLangCode());
        }
        MXApplicationException e = new MXApplicationException("pluspservprov", "StatusChangeSuccess", params);
        ((MboSet)getThisMboSet()).addWarning(e);
    }

    protected StatusHandler getStatusHandler() {
        return new PlusPSLAStatusHandler(this);
    }

    public boolean isActive() throws MXException, RemoteException {
        return isActive(false);
    }

    /**
     * With exception true this acts as a guard: it throws invalidStatusTo when the base SLA
     * reports active and returns false otherwise. PlusPRelatedSLASet and PlusPSLAKPISet use it
     * this way to block adds. With false it simply mirrors super.isActive().
     */
    public boolean isActive(boolean exception) throws MXException, RemoteException
    {
        if(super.isActive())
        {
            if(exception) {
                throw new MXApplicationException("pluspsla", "invalidStatusTo");
            }
            else{
                return true;
            }
        }
        else {
            return false;
        }

    }

    public void enableFields(String excluded) throws MXException {
        try {
            // After the base enabling, an active SLA also gets flag 7 on ObjectName, the same flag
            // enableCalendarFields sets to make fields non-editable. A RemoteException is wrapped
            // because the signature allows only MXException.
            super.enableFields(excluded);
            if (isActive()) {
                this.setFieldFlag("ObjectName", 7L, true);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new MXApplicationException("system", "remoteexception");
        }
    }


    public void resetCalendarFields(String table) throws MXException, RemoteException {

        java.util.List fields = null;
        // Passing calendarorgid clears calendar and shift; any other table name, calcorgid
        // included, clears calccalendar and calcshift. The organization fields are not cleared,
        // because the lists are fetched without them. A null table throws NullPointerException.
        if (table.equalsIgnoreCase("calendarorgid"))
            fields = this.getSlaCalendarFields(false);
        else
            fields = this.getCalcCalendarFields(false);

        for (java.util.Iterator iter = fields.iterator(); iter.hasNext();) {


            this.setValue((String)  iter.next(), (String) null, 11L);

        }
    }
    /** The calendar, shift and organization fields of both calendars are editable when enable is true. */
    public void enableCalendarFields(boolean enable) {
        setFieldFlag((String[]) getCalendarFields(true).toArray(new String[0]), 7L, !enable);
    }

    public Vector getCalendarFields(boolean organization) {
        // The SLA calendar fields come first and the calculation fields second. For example, with
        // organization true the order is calendar, shift, calendarorgid, calccalendar, calcshift.
        Vector v = new Vector(5);

        // Add the SLA Calendar fields
        v.addAll(getSlaCalendarFields(organization));

        // Add the Calculation Calendar fields
        v.addAll(getCalcCalendarFields(organization));

        return v;
    }

    public Vector getSlaCalendarFields(boolean includeOrg) {
        // create a set to hold the calendar and shift fields used for the top calendar
        Vector v = new Vector(3);
        v.add("calendar");
        v.add("shift");

        if (includeOrg) v.add("calendarorgid");

        return v;
    }

    public Vector getCalcCalendarFields(boolean includeOrg) {
        // create a set to hold the calendar and shift fields used for the calculation calendar
        Vector v = new Vector(5);
        v.add("calccalendar");
        v.add("calcshift");


        if (includeOrg) v.add("calcorgid");

        return v;
    }

    public void setOrgID() throws MXException, RemoteException {
        // Only an empty calendarorgid is defaulted to the record's own orgid; calcorgid is left as
        // it is.
        if (isNull("calendarorgid")) {
            setValue("calendarorgid", getString("orgid"), 11L);
        }
    }

    public String getIdField() {
        // The identifying field is sanum, not slanum; slanum is only a copy written on add.
        return "sanum";
    }


    public void clearClassification() throws RemoteException, MXException {
        // Classification clearing and asset/location assignment are handled entirely by the util.
        util.clearClassification();
    }

    public void addAssets(MboSetRemote assets) throws MXException, RemoteException {
        util.addAssets(assets);
    }
    public void addLocations(MboSetRemote locations) throws MXException, RemoteException {
        util.addLocations(locations);
    }

    // get appropriate mbo sets
    public MboSetRemote getMboSet(String name)
            throws MXException, RemoteException {

        // return absolute sets for zombies
        if (isZombie())
            return super.getMboSet(name);

        // get asset list
        if (name.equals("ASSETLIST")) {
            // Holds the external values that map to the internal DECOMMISSIONED asset status, so
            // decommissioned assets are kept out of the list.
            String statWhere = getTranslator().toExternalList("LOCASSETSTATUS", "DECOMMISSIONED");

            String extraWhere = "slanum=:slanum and assetnum is not null";
            // The :slanum bind resolves against this SLA, so assets already linked to it in
            // SLAASSETLOC are excluded. mergeWhere joins the status filter and the exclusion with
            // and.
            MboSetRemote sla_assets = getMboSet(name, "ASSET", mergeWhere("status not in (" + statWhere + ")", " assetnum not in (select assetnum from slaassetloc where "+extraWhere+")"));
            sla_assets.setOrderBy("assetnum");
            return sla_assets;
        }
        // get location list
        else if (name.equals("LOCATIONLIST")) {
            String extraWhere = "slanum=:slanum and location is not null";
            // The location list has no status filter; it only excludes locations already linked to
            // this SLA.
            MboSetRemote sla_locs = getMboSet(name, "LOCATIONS"," location not in (select location from slaassetloc where "+extraWhere+")" );
            sla_locs.setOrderBy("location");
            return sla_locs;
        }


        // Any other relationship name, and every name on a zombie, uses the base lookup.
        return super.getMboSet(name);

    }

    private String mergeWhere(String where1, String where2) {

        // Drops whichever fragment SLAUtil.isNull reports as empty. For example, "a=1" and "b=2"
        // give "a=1 and b=2", while "a=1" and an empty second fragment give "a=1". If both are
        // empty, the first is returned unchanged.
        String where = where1;

        if (SLAUtil.isNull(where))
            where = where2;
        else
        if ( ! SLAUtil.isNull(where2))
            where += " and " + where2;

        return where;

    }
    // defines the escalation for the SLA
    public void defineEscalation(int commitmentCount)
            throws MXException, RemoteException {

        MboSetRemote escSet = getMboSet("ESCALATION");

        MboRemote escal;

        // add escalation if there isn't one already
        if (escSet.isEmpty()) {
            escal = escSet.add();
            escal.setValue("active", false, 11L);
            escal.setValue("objectname", getString("objectname"),11L);
            escal.setValue("description", getString("description"),11L);
            escal.setValue("condition", generateEscalationSQL(),11L);
            escal.setFieldFlag("escalation", 7L, true);
            escal.setFieldFlag("objectname", 7L, true);
        } else {
            escal = escSet.getMbo(0);
            // Only the first escalation is compared. When its objectname differs from the SLA's,
            // every escalation in the set is deleted and a fresh one is built; otherwise the
            // existing one is reused unchanged.
            if (!escal.getString("objectname").equals(getString("objectname"))) {
                escSet.deleteAll();
                escal = escSet.add();
                escal.setValue("active", false, 11L);
                escal.setValue("objectname", getString("objectname"),11L);
                escal.setValue("description", getString("description"),11L);
                escal.setValue("condition", generateEscalationSQL(),11L);
                escal.setFieldFlag("escalation", 7L, true);
                escal.setFieldFlag("objectname", 7L, true);
            }
        }

        // now configure the escalation reference point
        MboSetRemote refpoints = escal.getMboSet("ESCREFPOINT");
        // A new reference point is added on each call, including when the escalation is reused.
        MboRemote refpoint = refpoints.add();

        refpoint.setValue("repeat", false, 11L);

        // if obj. is a ticket or work order then use response or resolution fields to trigger escalation
        // as defined on the commitment
        if (isTicketOrWO()) {

            MboSetRemote commitments = this.getMboSet("SLACOMMITMENTS");
            // commitmentCount is used as a zero-based index into SLACOMMITMENTS. If no commitment
            // is returned there, or its type is empty, the reference point keeps only repeat set
            // to false.
            MboRemote commit = commitments.getMbo(commitmentCount);
            if (commit != null)
            if (! commit.isNull("type")) {
            // This is the target field for the commitment type on the base object. When SLAUtil
            // returns null, no event condition, interval or object is set.
            String eventattr = SLAUtil.getTargetFieldName(this.getObjectBaseName(), commit, getTranslator());
            if (eventattr != null) {
                String eventcond = generateRefPointSQL(commit);
                refpoint.setValue("eventcondition", eventcond, 11L);
                refpoint.setValue("eventattribute", eventattr, 3L);
                refpoint.setValue("elapsedinterval", 0, 11L);
                refpoint.setValue("intervaluom", commit.getString("unitofmeasure"), 11L);
                refpoint.setValue("expobject", getString("objectname"), 11L);
            }
            }
        }
    }

    // get the reference point condition
    private String generateRefPointSQL(MboRemote commit)
            throws MXException, RemoteException {
        String whereSQL = "";

        // For a TICKET base, RESPONSE maps to ACTUALSTART, RESOLUTION to ACTUALFINISH, and any
        // other type to ACTUALCONTACTDATE. For any other base, RESPONSE maps to ACTSTART and
        // anything else to ACTFINISH. For example, a work-order RESOLUTION commitment yields
        // "ACTFINISH is null".
        String commitType = commit.getString("type");
        String baseObj = getObjectBaseName();
        String dateField = "";

        // set the date field that must be null to trigger escalation
        if (baseObj.equalsIgnoreCase("TICKET")) {
            if (commitType.equals("RESPONSE"))
                dateField = "ACTUALSTART";
            else if (commitType.equals("RESOLUTION"))
                dateField = "ACTUALFINISH";
            else
                dateField = "ACTUALCONTACTDATE";
        }
        else { // work off the ACTUAL dates on WOs/PMs
            if (commitType.equals("RESPONSE"))
                dateField = "ACTSTART";
            else
                dateField = "ACTFINISH";
        }

        // set the where clause
        whereSQL = dateField + " is null";

        return whereSQL;
    }

    // special condition to use as escalation where clause
    private String generateEscalationSQL()
            throws MXException, RemoteException {

        String whereSQL = "";

        // if obj. is a ticket or work order then look at active records only
        if (isTicketOrWO()) {
            // Tickets and work orders get the HISTORYFLAG=0 prefix; other objects start directly
            // with the key field.
            whereSQL = "HISTORYFLAG=0 AND ";
        }

        // now finish query with IN clause
        MboSetInfo msi = getMboSetInfo(getObjectBaseName());

        // The base object's unique key field is matched against OWNERID in the SLARECORDS rows for
        // this object table and this SLA's sanum, giving the form "<key> IN (SELECT OWNERID FROM
        // SLARECORDS WHERE OWNERTABLE=... AND SLANUM=...)".
        String baseWhere = whereSQL + SLAUtil.getUniqueKeyFieldName(msi);

        String inWhere = "(SELECT OWNERID FROM SLARECORDS WHERE OWNERTABLE=:1 AND SLANUM=:2)";
        baseWhere += (" IN " + inWhere);

        SqlFormat sqf = new SqlFormat(baseWhere);

        // SqlFormat fills :1 and :2 with values formatted for the SLARECORDS column types, so the
        // condition stored on the escalation already holds the object name and agreement number.
        sqf.setObject(1, "SLARECORDS", "ownertable", getObjectBaseName());
        sqf.setObject(2, "SLARECORDS", "slanum", getString("sanum"));

        return sqf.format();
    }

    protected void save() throws MXException, RemoteException {
        super.save();
        // slaid is set from the unique id only on new records; this happens after the base save
        // and before util.save.
        if (isNew()) {
            setValue("slaid", getUniqueIDValue(), 11L);
        }
        util.save();
    }

    public String getObjectBaseName(String baseType) throws MXException, RemoteException {
        // defineEscalation and the two SQL builders use these util answers to choose date fields
        // and the history filter.
        return util.getObjectBaseName(baseType);
    }

    public boolean isTicketOrWO(String objectName) throws MXException, RemoteException {
        return util.isTicketOrWO(objectName);
    }
    public boolean isTicketOrWO() throws MXException, RemoteException {
        return util.isTicketOrWO();
    }
    public String getObjectBaseName() throws MXException, RemoteException {
        return util.getObjectBaseName();
    }
}
