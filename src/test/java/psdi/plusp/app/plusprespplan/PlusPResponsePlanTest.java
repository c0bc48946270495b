/*
 * Tests the response plan life cycle: a new plan starts in draft with an inactive escalation, a
 * status change drives that escalation, and duplicates and deletes follow set rules. Every set is
 * opened through the server as one fixed user. The static helpers set, plan, read and activate are
 * also used by PlusPRPFieldsTest. plan saves and then re-reads by sanum, so callers get the stored
 * row together with what the save created. Status changes go through the PLUSPRPCHANGESTATUS set
 * and its execute call rather than a direct setValue.
 */
package psdi.plusp.app.plusprespplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

/** Response plans: a draft with its escalation, status changes, duplicates and deletes. */
public class PlusPResponsePlanTest
{
    /**
     * Shared identity for every set these tests open. The constructor gets the same string as both
     * arguments.
     */
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    /**
     * Each call returns a new set, so rows added to one set are saved only by saving that set.
     */
    static MboSetRemote set(String object) throws Exception
    {
        return MXServer.getMXServer().getMboSet(object, USER);
    }

    /** A saved draft response plan for the object, ranked as given. */
    static MboRemote plan(String sanum, String objectName, int ranking) throws Exception
    {
        MboSetRemote plans = set("PLUSPRESPPLAN");
        MboRemote plan = plans.add();
        plan.setValue("sanum", sanum);
        plan.setValue("objectname", objectName);
        plan.setValue("orgid", "EAGLENA");
        plan.setValue("ranking", ranking);
        plans.save();
        // Returns the re-read row instead of the added one so the escalation created on save is
        // reachable from it.
        return read(sanum);
    }

    static MboRemote read(String sanum) throws Exception
    {
        MboSetRemote plans = set("PLUSPRESPPLAN");
        // Matches on sanum alone, so each test needs a unique plan number.
        plans.setWhere("sanum = '" + sanum + "'");
        // getMbo(0) returns null when nothing matches, and the delete test relies on that to show
        // the plan is gone.
        return plans.getMbo(0);
    }

    /**
     * Adds one row to the "$change" set with an empty where clause, sets the target status and
     * calls execute, which applies the change to the plan.
     */
    static void activate(MboRemote plan) throws Exception
    {
        MboSetRemote change = plan.getMboSet("$change", "PLUSPRPCHANGESTATUS", "");
        change.add().setValue("status", "ACTIVE");
        change.execute();
    }

    @Test
    public void escalationFollowsStatusAndActivePlanIsKept() throws Exception
    {
        MboRemote plan = plan("RP10", "SR", 10);
        assertEquals("DRAFT", plan.getString("status"));
        MboRemote escalation = plan.getMboSet("ESCALATION").getMbo(0);
        assertFalse(escalation.getBoolean("active"));
        // A new plan gets exactly one escalation reference point.
        assertEquals(1, escalation.getMboSet("ESCREFPOINT").count());

        activate(plan);
        // Re-reading is needed because execute changes the stored plan, not the row held before
        // the change.
        plan = read("RP10");
        assertEquals("ACTIVE", plan.getString("status"));
        assertTrue(plan.getMboSet("ESCALATION").getMbo(0).getBoolean("active"));
        try
        {
            plan.delete();
            fail("an active response plan was deleted");
        }
        catch (MXException e)
        {
            // Deleting an active plan fails with the key activeRPDelete.
            assertEquals("activeRPDelete", e.getErrorKey());
        }
    }

    @Test
    public void statusChangeTakesTheDialogsDate() throws Exception
    {
        MboRemote plan = plan("RP14", "SR", 14);
        // A date three days back: 3 * 24 * 3600 is 259200 as an int, and multiplying by 1000L
        // gives 259,200,000 ms as a long.
        java.util.Date chosen = new java.util.Date(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        MboSetRemote change = plan.getMboSet("$change", "PLUSPRPCHANGESTATUS", "");
        MboRemote dialog = change.add();
        dialog.setValue("status", "INACTIVE");
        dialog.setValue("changedate", chosen);
        change.execute();
        // Compares whole seconds, since the stored statusdate may not keep milliseconds.
        assertEquals(chosen.getTime() / 1000, read("RP14").getDate("statusdate").getTime() / 1000);
    }

    @Test
    public void duplicateIsADraftUnderTheNewNumber() throws Exception
    {
        MboRemote plan = plan("RP11", "SR", 20);
        activate(plan);
        plan = read("RP11");
        // The new number is entered on a PLUSPRESPDUP row before duplicate() is called, and the
        // copy is saved under that sanum.
        plan.getMboSet("PLUSPRESPDUP").add().setValue("newdupsanum", "RP12");
        plan.duplicate();
        MboRemote copy = read("RP12");
        // The source plan is ACTIVE, but its copy starts as DRAFT with its own single escalation.
        assertEquals("DRAFT", copy.getString("status"));
        assertEquals(1, copy.getMboSet("ESCALATION").count());
        MboRemote taken = plan.getMboSet("PLUSPRESPDUP").getMbo(0);
        try
        {
            // RP11 is the source plan's own number, so the duplicate dialog refuses it with
            // system#duplicatekey.
            taken.setValue("newdupsanum", "RP11");
            fail("a duplicate took a number in use");
        }
        catch (MXException e)
        {
            assertEquals("system#duplicatekey", e.getErrorGroup() + "#" + e.getErrorKey());
        }
    }

    @Test
    public void draftPlanAndSLAWithConditionsAreDeleted() throws Exception
    {
        MboRemote plan = plan("RP13", "SR", 30);
        MboSetRemote slas = set("SLA");
        MboRemote sla = slas.add();
        sla.setValue("sanum", "SLA13");
        sla.setValue("slatype", "CUSTOMER");
        sla.setValue("objectname", "SR");
        sla.setValue("orgid", "EAGLENA");
        // Gives the plan and the SLA the same two condition rows: one with default values and one
        // in group 1, with the first set to AND within its group.
        for (MboRemote owner : new MboRemote[] { plan, sla })
        {
            MboSetRemote conditions = owner.getMboSet("PLUSPAPPLCOND");
            conditions.add();
            conditions.add().setValue("groupnum", 1);
            conditions.getMbo(0).setValue("ingroupandor", "AND");
        }
        // Both owners are saved before they are deleted so that the delete removes stored
        // condition rows.
        plan.getThisMboSet().save();
        slas.save();
        plan.delete();
        plan.getThisMboSet().save();
        sla.delete();
        slas.save();
        // Both reads come back empty only if the deletes went through with their conditions
        // attached.
        assertEquals(null, read("RP13"));
        slas.setWhere("sanum = 'SLA13'");
        // reset makes the new where clause take effect before isEmpty is checked.
        slas.reset();
        assertTrue(slas.isEmpty());
    }
}
