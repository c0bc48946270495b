/*
 * Tests how a response plan's assignment, calendar, job plan and template fields validate, clear
 * one another, toggle read-only flags and fill their value lists. It uses a plan saved and re-read
 * through the shared helpers in PlusPResponsePlanTest. The row helper saves reference data,
 * refused expects a rejection with key notvalid, and list collects what a field's lookup offers.
 * Each test uses its own keys (RP40, RP44, RP49 and so on), so one test's rows do not change the
 * list assertions of another.
 */
package psdi.plusp.app.plusprespplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** The response plan's owner, vendor, calendar organization, job plan and ticket template fields as the plan runs them. */
public class PlusPRPFieldsTest
{
    /**
     * Adds one row of the object through a fresh set, applies pairs as attribute then value, and
     * saves. pairs must have an even length, since an odd one makes pairs[i + 1] throw
     * ArrayIndexOutOfBoundsException. For example, ("PERSON", "personid", "RPOWN40", "status",
     * "ACTIVE") sets two attributes.
     */
    static MboRemote row(String object, String... pairs) throws Exception
    {
        MboRemote mbo = PlusPResponsePlanTest.set(object).add();
        for (int i = 0; i < pairs.length; i += 2)
            mbo.setValue(pairs[i], pairs[i + 1]);
        // Saving through the row's own set runs validation before the row is returned, so a
        // rejected row throws out of the helper instead of being handed to the test.
        mbo.getThisMboSet().save();
        return mbo;
    }

    /**
     * Passes only when setValue throws an MXException whose key is notvalid. An accepted value
     * fails the test, another key fails the assertion, and any other exception type propagates.
     */
    static void refused(MboRemote mbo, String attribute, String value) throws Exception
    {
        try
        {
            mbo.setValue(attribute, value);
            fail(attribute + " took " + value);
        }
        catch (MXException e)
        {
            assertEquals("notvalid", e.getErrorKey());
        }
    }

    /**
     * Reads the lookup set by index until getMbo returns null, so a lookup with no rows gives an
     * empty list rather than an error.
     */
    static List<String> list(MboRemote mbo, String attribute, String key) throws Exception
    {
        List<String> values = new ArrayList<String>();
        MboSetRemote list = mbo.getList(attribute);
        for (int i = 0; list.getMbo(i) != null; i++)
            values.add(list.getMbo(i).getString(key));
        return values;
    }

    @Test
    public void ownerAndOwnerGroupExcludeEachOther() throws Exception
    {
        row("PERSON", "personid", "RPOWN40", "status", "ACTIVE");
        row("PERSON", "personid", "RPOWN41", "status", "INACTIVE");
        row("PERSONGROUP", "persongroup", "RPGRP40");
        MboRemote plan = PlusPResponsePlanTest.plan("RP40", "SR", 40);
        // The owner group is set first, so that setting the owner next can be seen to clear it.
        plan.setValue("assignownergroup", "RPGRP40");
        plan.setValue("assignowner", "RPOWN40");
        assertTrue(plan.isNull("assignownergroup"));
        // Setting the group again clears the owner, which shows the two fields exclude each other
        // in both directions.
        plan.setValue("assignownergroup", "RPGRP40");
        assertTrue(plan.isNull("assignowner"));
        // RPNONE40 was never created as a person, so the owner field must reject it.
        refused(plan, "assignowner", "RPNONE40");
        List<String> owners = list(plan, "assignowner", "personid");
        assertTrue(owners.contains("RPOWN40"));
        // RPOWN41 exists but is INACTIVE, so only active persons appear in the owner lookup.
        assertFalse(owners.contains("RPOWN41"));
    }

    @Test
    public void vendorsOfThePlansOrganizationOnly() throws Exception
    {
        row("ORGANIZATION", "orgid", "RPORG44");
        // Three companies separate the two rules: RPV44 is a vendor of the plan's organization,
        // RPV45 is a vendor of another organization, and RPC46 is in the plan's organization but
        // has type C.
        row("COMPANIES", "company", "RPV44", "orgid", "EAGLENA", "type", "V");
        row("COMPANIES", "company", "RPV45", "orgid", "RPORG44", "type", "V");
        row("COMPANIES", "company", "RPC46", "orgid", "EAGLENA", "type", "C");
        MboRemote plan = PlusPResponsePlanTest.plan("RP44", "WORKORDER", 44);
        List<String> vendors = list(plan, "assignvendor", "company");
        assertTrue(vendors.contains("RPV44"));
        assertFalse(vendors.contains("RPC46"));
        // RPV45 is a vendor, but of RPORG44 and not the plan's organization, so it is refused even
        // though it has the right type.
        refused(plan, "assignvendor", "RPV45");
        plan.setValue("assignvendor", "RPV44");
        assertEquals("RPV44", plan.getString("assignvendor"));
    }

    @Test
    public void vendorKeepsThePlansOrganization() throws Exception
    {
        row("COMPANIES", "company", "RPV49", "orgid", "EAGLENA", "type", "V");
        MboRemote plan = PlusPResponsePlanTest.plan("RP49", "WORKORDER", 49);
        plan.setValue("assignvendor", "RPV49");
        // Saving and re-reading checks that choosing a vendor leaves the plan's orgid at EAGLENA.
        plan.getThisMboSet().save();
        assertEquals("EAGLENA", PlusPResponsePlanTest.read("RP49").getString("orgid"));
    }

    @Test
    public void calendarOrganizationClearsCalendarAndShift() throws Exception
    {
        row("ORGANIZATION", "orgid", "RPORG41");
        MboRemote plan = PlusPResponsePlanTest.plan("RP41", "SR", 41);
        // Calendar and shift are set with the flags 11L so that the later change of calendarorgid
        // has values to clear.
        plan.setValue("calendar", "RPCAL41", 11L);
        plan.setValue("shift", "RPDAY41", 11L);
        plan.setValue("calendarorgid", "RPORG41");
        assertTrue(plan.isNull("calendar"));
        assertTrue(plan.isNull("shift"));
        // Shift is editable while a calendar organization is set and becomes read-only once
        // calendarorgid is nulled.
        assertFalse(plan.getMboValueData("shift").isReadOnly());
        plan.setValueNull("calendarorgid");
        assertTrue(plan.getMboValueData("shift").isReadOnly());
        // RPNOORG is not an organization row, so it must be refused.
        refused(plan, "calendarorgid", "RPNOORG");
    }

    @Test
    public void clearingTheJobPlanClearsItsIdAndTheStopFlag() throws Exception
    {
        MboRemote jobPlan = row("JOBPLAN", "jpnum", "JP42", "orgid", "EAGLENA", "status", "ACTIVE");
        row("JOBPLAN", "jpnum", "JP43", "orgid", "EAGLENA", "status", "DRAFT");
        MboRemote plan = PlusPResponsePlanTest.plan("RP42", "WORKORDER", 42);
        // JP42 is ACTIVE and JP43 is DRAFT, and only the active one is offered.
        List<String> offered = list(plan, "applyjobplan", "jpnum");
        assertTrue(offered.contains("JP42"));
        assertFalse(offered.contains("JP43"));
        // No job plan has this id, so the id field rejects it.
        refused(plan, "applyjobplanid", "999999942");
        // The id is set before the number, matching the job plan row that was created.
        plan.setValue("applyjobplanid", jobPlan.getLong("jobplanid"));
        plan.setValue("applyjobplan", "JP42");
        plan.setValue("stoprpifjportt", true);
        // Nulling the job plan number must also null the id, reset stoprpifjportt to false and
        // make it read-only.
        plan.setValueNull("applyjobplan");
        assertTrue(plan.isNull("applyjobplanid"));
        assertTrue(plan.getMboValueData("stoprpifjportt").isReadOnly());
        assertFalse(plan.getBoolean("stoprpifjportt"));
        // With the job plan set again the stop flag becomes editable, so the flag follows whether
        // a job plan is present.
        plan.setValue("applyjobplanid", jobPlan.getLong("jobplanid"));
        plan.setValue("applyjobplan", "JP42");
        assertFalse(plan.getMboValueData("stoprpifjportt").isReadOnly());
    }

    @Test
    public void ticketTemplatesOfThePlansClassOnly() throws Exception
    {
        row("TKTEMPLATE", "templateid", "RPT43S", "class", "SR");
        row("TKTEMPLATE", "templateid", "RPT43I", "class", "INCIDENT");
        MboRemote plan = PlusPResponsePlanTest.plan("RP43", "SR", 43);
        List<String> templates = list(plan, "applytktemplate", "templateid");
        assertTrue(templates.contains("RPT43S"));
        assertFalse(templates.contains("RPT43I"));
        // With neither a job plan nor a ticket template set, the stop flag starts read-only, and
        // choosing a template unlocks it.
        assertTrue(plan.getMboValueData("stoprpifjportt").isReadOnly());
        plan.setValue("applytktemplate", "RPT43S");
        assertFalse(plan.getMboValueData("stoprpifjportt").isReadOnly());
        refused(plan, "applytktemplate", "RPNOTT");
    }

    @Test
    public void notificationTemplatesAndActionGroupsOfThePlansObject() throws Exception
    {
        row("COMMTEMPLATE", "templateid", "RPCT47S", "objectname", "SR", "status", "ACTIVE", "usewith", "ALL");
        row("COMMTEMPLATE", "templateid", "RPCT47W", "objectname", "WORKORDER", "status", "ACTIVE", "usewith", "ALL");
        row("ACTION", "action", "RPAG47", "objectname", "SR", "type", "GROUP");
        // Walks from the new plan to its first escalation and that escalation's first reference
        // point, which exist because saving a plan creates them.
        MboRemote refPoint = PlusPResponsePlanTest.plan("RP47", "SR", 47).getMboSet("ESCALATION").getMbo(0).getMboSet("ESCREFPOINT").getMbo(0);
        MboRemote notification = refPoint.getMboSet("ESCNOTIFICATION").add();
        // Only communication templates of the plan's object SR are offered, so the WORKORDER
        // template is both missing and refused.
        List<String> templates = list(notification, "templateid", "templateid");
        assertTrue(templates.contains("RPCT47S"));
        assertFalse(templates.contains("RPCT47W"));
        refused(notification, "templateid", "RPCT47W");
        // The reference point's action lookup offers the GROUP action defined for SR.
        assertTrue(list(refPoint, "action", "action").contains("RPAG47"));
    }
}
