/*
 * Business object for a response plan: a service-agreement subtype whose status comes from the
 * PLUSPRPSTATUS list and which owns one generated escalation with one reference point. On init it
 * flags the status fields, clears and locks fields that conflict with the applies-to object, and
 * flags the whole record once active. When a new plan is saved, its customer rows are first
 * pointed at its sanum, and then its escalation is created through associateEscalation.
 * changeStatus keeps the escalation's active flag in step with the plan, and delete and duplicate
 * carry the customer rows and escalation data along.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.app.escalation.EscalationReferencePointRemote;
import psdi.app.escalation.EscalationReferencePointSetRemote;
import psdi.app.escalation.EscalationRemote;
import psdi.app.escalation.EscalationSetRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.plusprespplan.virtual.PlusPRPStatusHandler;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreement;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPResponsePlan extends PlusPServiceAgreement implements PlusPResponsePlanRemote {

    public PlusPResponsePlan(MboSet ms)
            throws MXException, RemoteException {
        super(ms);
    }

    @Override
    public void init() throws MXException {
        super.init();

        disableReadonlyFields();
        // Only non-active plans are re-validated, so an active plan keeps its stored applies-to
        // dependent values.
        validateAgainstAppliesToIfNotActive();

        try {
            enableCalendarFields();
            if (isActive()) {
                // Once the plan is active, flag 7 is applied to the whole record, the same flag
                // disableReadonlyFields puts on the status fields.
                setFlag(7L, true);
            }
        } catch (RemoteException e) {
            // A RemoteException from the calendar flags or the status check becomes a generic
            // system error.
            throw new MXApplicationException("system", "remoteexception");
        }
    }

    /**
     * A RemoteException here is printed and swallowed, so init goes on to the calendar flags even
     * if validation could not finish.
     */
    private void validateAgainstAppliesToIfNotActive() throws MXException {
        try {
            if (isActive()) {
                return;
            }
            validateAgainstAppliesTo(getMboValue("objectname"));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void add() throws MXException, RemoteException {
        super.add();

        // Sets flag 128 on sanum before the defaults below are written.
        getMboValue("sanum").setFlag(128L, true);
        // The internal DRAFT value is translated to its external synonym, so a new plan starts in
        // whatever value the site maps to DRAFT.
        setValue("status", getTranslator().toExternalDefaultValue("PLUSPRPSTATUS", "DRAFT", this), 11L);
        setValue("servicetype", "RP", 11L);
    }

    @Override
    public void delete(long accessModifier) throws MXException, RemoteException {
        // Both checks run before super.delete, so an active plan, or one already applied to
        // records, is refused with nothing marked for deletion.
        denyActionIfActiveStatus("activeRPDelete");
        denyActionIfExistsAppliedRP();
        super.delete(accessModifier);
        // The generated escalation and the customer links are removed with the plan, because
        // nothing else owns them.
        getMboSet(PlusPResponsePlanSetRemote.ESCALATION).deleteAll(2L);
        getMboSet(PlusPResponsePlanSetRemote.PLUSPCUSTRP).deleteAll(2L);
    }

    /**
     * Any row in PLUSPRPRECORDS means the plan has been applied, and the appliedRPDelete error is
     * raised.
     */
    private void denyActionIfExistsAppliedRP() throws MXException, RemoteException, MXApplicationException {
        MboSetRemote pluspRPRecordSet = getMboSet("PLUSPRPRECORDS");
        if (!pluspRPRecordSet.isEmpty()) {
            throw new MXApplicationException("pluspservprov", "appliedRPDelete");
        }
    }

    private void denyActionIfActiveStatus(String error) throws MXException, RemoteException, MXApplicationException {
        boolean isActive =  isActive();
        if(isActive){
            throw new MXApplicationException("pluspservprov", error);
        }
    }

    @Override
    public MboRemote duplicate() throws MXException, RemoteException {
        MboRemote newRp = super.duplicate();

        // The new sanum comes from the first row of PLUSPRESPDUP's newdupsanum.
        newRp.copyValue(getMboSet("PLUSPRESPDUP").getMbo(0), "newdupsanum", "sanum", 2L);

        // Copy PLUSPCUSTRP list from old RP to the new one
        MboSetRemote customerList = newRp.getMboSet(PlusPResponsePlanSetRemote.PLUSPCUSTRP);
        getMboSet(PlusPResponsePlanSetRemote.PLUSPCUSTRP).copy(customerList);

        // Unique IDs are taken before saving because the set is reloaded by ID afterwards.
        long oldRPEscalationId = getUniqueIDValue();
        long newRPEscalationId = newRp.getUniqueIDValue();
        // Saving runs save() on the new record, and because it is new, associateEscalation creates
        // its escalation and reference point, which the lines below then fill.
        getThisMboSet().save();

        MboRemote oldRPInDatabase = getThisMboSet().getMboForUniqueId(oldRPEscalationId);
        MboRemote newRPInDatabase = getThisMboSet().getMboForUniqueId(newRPEscalationId);

        MboRemote oldRPEscalation = oldRPInDatabase.getMboSet(PlusPResponsePlanSetRemote.ESCALATION).getMbo(0);
        MboRemote newRPEscalation = newRPInDatabase.getMboSet(PlusPResponsePlanSetRemote.ESCALATION).getMbo(0);

        // Copy the reference point action and notifications of the old escalation to the new one
        if (newRPEscalation != null) {
            // The new escalation has an empty reference point from associateEscalation; the old
            // one supplies the action and the notification rows.
            MboRemote newRPEscReferencePoint = newRPEscalation.getMboSet("ESCREFPOINT").getMbo(0);
            MboRemote oldRPEscReferencePoint = oldRPEscalation.getMboSet("ESCREFPOINT").getMbo(0);

            if (newRPEscReferencePoint != null) {
                newRPEscReferencePoint.setValue("action", oldRPEscReferencePoint.getString("action"), 11L);

                MboSetRemote oldRPEscNotificationSet = oldRPEscReferencePoint.getMboSet(PlusPResponsePlanSetRemote.ESCNOTIFICATION);
                oldRPEscNotificationSet.copy(newRPEscReferencePoint.getMboSet(PlusPResponsePlanSetRemote.ESCNOTIFICATION));
            }
        }

        // The reloaded copy is returned rather than newRp, so callers get the record that carries
        // the escalation created during the save.
        return newRPInDatabase;
    }

    /**
     * Works out from the applies-to object whether it is a ticket or a work order, then applies
     * the rule in the overload below.
     */
    public void setStopTKorJPReadOnlyStatus() throws RemoteException, MXException {
        final String objectBase = getObjectBaseName(getString("objectname"));
        final boolean isTicket = "TICKET".equals(objectBase);
        final boolean isWO = "WORKORDER".equals(objectBase);

        setStopTKorJPReadOnlyStatus(isTicket, isWO);
    }

    public void setStopTKorJPReadOnlyStatus(boolean isTicket, boolean isWO) throws RemoteException, MXException {
        // Worked example: a ticket with applytktemplate set gives (false) && (true) = false, so
        // the field is editable; a work order with applyjobplan null gives true, so it is locked.
        boolean readOnly = (!isTicket || isNull("applytktemplate"))
                && (!isWO || isNull("applyjobplan"));

        MboValue value = getMboValue("stoprpifjportt");

        value.setReadOnly(readOnly);

        // A locked field is also reset to false, so a stop setting cannot remain with no template
        // or job plan behind it.
        if (readOnly)
            value.setValue(false, 2L);
    }

    public void validateAgainstAppliesTo(MboValue objectNameMboValue)
            throws MXException, RemoteException {
        // A null MboValue becomes an empty name, which matches neither base and so is treated as
        // both.
        String value = objectNameMboValue != null ? objectNameMboValue.getString() : "";

        final String objectBase = getObjectBaseName(value);
        boolean isTicket = "TICKET".equals(objectBase);
        boolean isWO = "WORKORDER".equals(objectBase);

        // Neither ticket nor work order: treat as both
        if (!isTicket && !isWO)
            isTicket =  isWO = true;

        if (isTicket) {
            setValueNull("applyjobplan", 2L);
            MboRemote mboRp = objectNameMboValue.getMbo();
            if (mboRp != null) {
                MboSetRemote applyTktemplate = mboRp.getMboSet("APPLYTKTEMPLATE");
                if (!applyTktemplate.isEmpty()) {
                    // The template's CLASS is translated to its internal TKCLASS value and
                    // compared, ignoring case, with the applies-to name; if they differ, for
                    // example INCIDENT against SR, the template is cleared.
                    String ttclass = MXServer.getMXServer().getMaximoDD().getTranslator().toInternalString("TKCLASS", applyTktemplate.getMbo(0).getString("CLASS"), applyTktemplate.getMbo(0));
                    if (!ttclass.equalsIgnoreCase(value)) {
                        setValueNull("applytktemplate", 2L);
                    }
                }
            }
            setValueNull("assignpersongroup", 2L);
            setValueNull("assignlead", 2L);
            setValueNull("assigncrewid", 2L);
        }

        if (isWO) {
            // Unlike the ticket branch, these fields are cleared with flags 11.
            setValueNull("applytktemplate", 11L);
            setValueNull("applysolution", 11L);
        }

        if (isTicket && isWO) {
            setValueNull("assignsupervisor", 2L);
            setValueNull("assignvendor", 2L);
        }

        // The read-only states mirror the clearing above: a ticket locks the job plan and crew
        // assignment fields, a work order locks the template and solution, and both lock the
        // supervisor and vendor.
        getMboValue("applyjobplan").setReadOnly(isTicket);
        getMboValue("assignpersongroup").setReadOnly(isTicket);
        getMboValue("assignlead").setReadOnly(isTicket);
        getMboValue("assigncrewid").setReadOnly(isTicket);
        getMboValue("applytktemplate").setReadOnly(isWO);
        getMboValue("applysolution").setReadOnly(isWO);
        getMboValue("assignsupervisor").setReadOnly(isTicket && isWO);
        getMboValue("assignvendor").setReadOnly(isTicket && isWO);

        // Run last, so the stop flag is judged on the values left after the clearing above.
        setStopTKorJPReadOnlyStatus(isTicket, isWO);
    }

    @Override
    protected StatusHandler getStatusHandler() {
        return new PlusPRPStatusHandler(this);
    }

    @Override
    protected MboSetRemote getStatusHistory() throws MXException, RemoteException {
        // Status history is read through the PLUSPRPSTATUSDUMMY relationship.
        return getMboSet("PLUSPRPSTATUSDUMMY");
    }

    @Override
    public String getStatusListName() {
        return "PLUSPRPSTATUS";
    }

    @Override
    public void changeStatus(String status, Date date, String statusMemo) throws MXException, RemoteException {
        super.changeStatus(status, date, statusMemo);
        // The escalation is active only when the new status translates to ACTIVE; any other
        // status, including a change back to DRAFT, switches it off.
        String internalVal = getTranslator().toInternalString("PLUSPRPSTATUS", status, this);
        MboRemote escalationMbo = getEscalation();
        setEscalationActive(escalationMbo, "ACTIVE".equals(internalVal));

        Object[] objParams = {getString("sanum")};
        // With bidi enabled, the sanum in the message is formatted for the user's language before
        // the warning is added.
        if(BidiUtils.isBidiEnabled())
            objParams[0] = BidiUtils.buildAndPush(getName(),"sanum",(String)objParams[0], getUserInfo().getLangCode());
        ((MboSet) getThisMboSet()).addWarning(new MXApplicationException("pluspservprov", "StatusChangeSuccess", objParams));
    }

    /**
     * A blank status, or one that does not translate to INACTIVE, returns false.
     */
    private boolean isInactiveStatus(String statusVal) throws MXException, RemoteException {
        if (!PlusPSLAUtil.isNull(statusVal)) {
            final String translatedS = getTranslator().toInternalString("PLUSPRPSTATUS", statusVal, this);
            if (translatedS != null) {
                if (translatedS.equals("INACTIVE")) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isInactive() throws MXException, RemoteException{
        return isInactiveStatus(getString("status"));
    }

    @Override
    public boolean isActive() throws MXException, RemoteException { return isActive(false); }

    /**
     * If throwException is true, an active plan raises cannotAddActions instead of returning true;
     * a non-active plan returns false either way.
     */
    public boolean isActive(boolean throwException) throws RemoteException, MXException {
        String statusVal = getString("status");
        if (isActiveStatus(statusVal)) {
            if(throwException)
                throw new MXApplicationException("pluspresp", "cannotAddActions");
            else
                return true;
        }
        return false;
    }


    private boolean isActiveStatus(String statusVal) throws MXException, RemoteException {
        // A null or blank status counts as not active and skips the translator.
        if (statusVal == null || statusVal.trim().equals("")) { // status value is null
            return false;
        }
        final String translatedS = getTranslator().toInternalString("PLUSPRPSTATUS", statusVal, this);

        return "ACTIVE".equals(translatedS);
    }

    private void disableReadonlyFields() {
        setFieldFlag(new String[]{"changedate",
                "changeby", "status", "statusdate"},
                7L, true);
    }

    public boolean escalationEmpty() throws RemoteException, MXException {
        // Counts as empty only if the relationship has no row and the escalation field is also
        // null.
        return getMboSet(PlusPResponsePlanSetRemote.ESCALATION).isEmpty() && isNull("escalation");
    }

    /**
     * Returns null when the plan already has an escalation, so callers must check before using the
     * result.
     */
    public MboRemote associateEscalation() throws MXException, RemoteException {
        MboRemote escalation = null;
        if (escalationEmpty()) {
            escalation = createNewEscalation();
            setValue("escalation", escalation.getString("escalation"),
                    11L);

            // We also need to add a refpoint
            EscalationReferencePointSetRemote rpSet = (EscalationReferencePointSetRemote) escalation.getMboSet("ESCREFPOINT");

            // The reference point is added only if the new escalation has none.
            if (rpSet.isEmpty()) {
                EscalationReferencePointRemote escalationReferencePoint = (EscalationReferencePointRemote) rpSet.add();
                // The plan records the refpointid of the point it created, which links it to that
                // point.
                setValue("refpointid", escalationReferencePoint.getInt("refpointid"),
                        11L);
                escalationReferencePoint.setValue("repeat", false, 11L);
                escalationReferencePoint.setValue("validationerror", false, 11L);
                escalationReferencePoint.setValue("refpointnum", escalationReferencePoint.getInt("refpointnum"), 11L);
                escalationReferencePoint.setValue("escalation",
                        escalation.getString("escalation"), 11L);
            }
        }
        return escalation;
    }

    private EscalationRemote createNewEscalation() throws MXException, RemoteException {
        EscalationSetRemote escSet = (EscalationSetRemote) getMboSet(PlusPResponsePlanSetRemote.ESCALATION);
        EscalationRemote escalation = (EscalationRemote) escSet.add();
        escalation.setValue("description", getMessage("pluspservprov", "generatedByResponsePlan"), 11L);
        escalation.setValue("langcode", getString("langcode"), 11L);
        escalation.setValue("hasld", false, 11L);
        // Every generated escalation gets this fixed schedule string, whatever the plan.
        escalation.setValue("schedule", "1y,0,0,0,1,0,*,*,*,*", 11L);
        escalation.setValue("changeby", getUserName(), 11L);
        escalation.setValue("changedate", MXServer.getMXServer().getDate(), 11L);
        escalation.setValue("crontaskname", "ESCALATION", 11L);
        return escalation;
    }

    @Override
    public String getIdField() {
        return "sanum";
    }

    @Override
    protected void save() throws MXException, RemoteException {
        // Runs on every save, so customer rows copied by duplicate, which still carry the source
        // plan's sanum, are pointed at this plan's sanum.
        updateChildrenAfterDuplicating();
        if (toBeAdded()) {
            MboRemote escalation = associateEscalation();
            // Only a newly added escalation gets objectname and the activate-then-deactivate cron
            // task calls; an existing one is left alone.
            if (escalation != null && escalation.toBeAdded()) {
                escalation.setValue("objectname", getString("objectname"), 11L);
                ((EscalationRemote) escalation).activateCronTaskInstance();
                ((EscalationRemote) escalation).deactivateCronTaskInstance();
            }
        }
        super.save();
    }

    private void updateChildrenAfterDuplicating() throws MXException, RemoteException {
        MboSetRemote customers = getMboSet("PLUSPCUSTRP");
        // Walks the customer rows from last to first, writing sanum into responseplan with flags
        // 11.
        for(int i = customers.count() - 1; i > -1 ; i--)
            customers.getMbo(i).setValue("responseplan", getString("sanum"), 11L);
    }

    private void setEscalationActive(MboRemote escMbo, boolean active) throws MXException, RemoteException {
        if (escMbo != null) {
            escMbo.setValue("active", active, 11L);
        }
    }

    private MboRemote getEscalation() throws MXException, RemoteException {
        return getMboSet(PlusPResponsePlanSetRemote.ESCALATION).getMbo(0);
    }

    public void enableCalendarFields() throws RemoteException, MXException {
        boolean enable = true;
        String objectName = getString("objectname");
        // A ticket or work order applies-to object turns flag 7 off for the calendar fields; any
        // other object turns it on.
        if (isTicketOrWO(objectName)) {
            enable = false;
        }
        setFieldFlag("calendarorgid", 7L, enable);
        setFieldFlag("calendar", 7L, enable);

        // With no calendar org, shift always gets flag 7; otherwise it follows the calendar
        // fields.
        if (isNull("calendarorgid")) {
            setFieldFlag("shift", 7L, true);
        } else {
            setFieldFlag("shift", 7L, enable);
        }
    }

    @Override
    public void initRelationship(String relationName, MboSetRemote relationSet)
            throws MXException, RemoteException {
        super.initRelationship(relationName, relationSet);

        // Customer links become read-only whenever the plan itself is read-only.
        if (relationSet.isBasedOn(PlusPResponsePlanSetRemote.PLUSPCUSTRP)) {
            setReadonlyWhenParentIsReadonly(relationName, relationSet, true);
        }
    }
}
