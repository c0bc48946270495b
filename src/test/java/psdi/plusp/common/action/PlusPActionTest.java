/*
 * Tests application actions and response-plan action groups against a live server as one fixed
 * user. Each test builds its data through sets from set(), saves it, then reloads it with setWhere
 * and reset so later steps work on stored rows. Plans are activated through a non-persistent
 * status-change set. Action rows are never saved: executeAppAction runs directly on an unsaved
 * target, and the assertions read the target's own field.
 */
package psdi.plusp.common.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;

/** The add-on's application actions: applying a response plan from an action; action groups of a plan. */
public class PlusPActionTest
{
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    /**
     * Each call asks the server for a new set under USER, so sets from different calls share no
     * rows in memory.
     */
    static MboSetRemote set(String object) throws Exception
    {
        return MXServer.getMXServer().getMboSet(object, USER);
    }

    /**
     * Builds an unsaved service request of class SR in its own new set; the tests pass NEW or
     * CLOSED to see whether an action changes it.
     */
    static MboRemote sr(String status) throws Exception
    {
        MboRemote sr = set("SR").add();
        sr.setValue("class", "SR");
        sr.setValue("status", status);
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("reportdate", new Date());
        return sr;
    }

    @Test
    public void applyResponsePlanAction() throws Exception
    {
        MboSetRemote plans = set("PLUSPRESPPLAN");
        MboRemote plan = plans.add();
        plan.setValue("sanum", "RP80");
        plan.setValue("objectname", "SR");
        plan.setValue("ranking", 1);
        plans.save();
        // Reloading by number puts the stored plan at index 0 for the status change.
        plans.setWhere("sanum = 'RP80'");
        plans.reset();
        // A "$"-named relationship with an empty where clause gives a separate, empty set; its
        // added row carries ACTIVE, and execute applies it so the plan is active before the action
        // runs.
        MboSetRemote change = plans.getMbo(0).getMboSet("$change", "PLUSPRPCHANGESTATUS", "");
        change.add().setValue("status", "ACTIVE");
        change.execute();

        MboSetRemote actions = set("ACTION");
        PlusPAction action = (PlusPAction) actions.add();
        action.setValue("action", "APPLYRP");
        action.setValue("type", "APPACTION");
        action.setValue("value", "PLUSPAPPLRP");
        MboRemote sr = sr("NEW");
        // The action runs straight on the unsaved request, and the request's responseplan is
        // expected to name RP80 afterwards.
        action.executeAppAction(sr, "PLUSPAPPLRP", null);
        assertEquals("RP80", sr.getString("responseplan"));

        // a closed request is logged and left as it is
        MboRemote closed = sr("CLOSED");
        action.executeAppAction(closed, "PLUSPAPPLRP", null);
        assertEquals("", closed.getString("responseplan"));
    }

    @Test
    public void actionGroupsOfAnActivePlanAreKept() throws Exception
    {
        MboSetRemote plans = set("PLUSPRESPPLAN");
        MboRemote plan = plans.add();
        plan.setValue("sanum", "RP81");
        plan.setValue("objectname", "SR");
        plans.save();
        plans.setWhere("sanum = 'RP81'");
        plans.reset();
        plans.moveFirst();
        // Relies on the saved plan having an escalation with at least one reference point; the
        // member is added to that point's action group.
        MboRemote refPoint = plans.getMbo(0).getMboSet("ESCALATION").getMbo(0).getMboSet("ESCREFPOINT").getMbo(0);
        refPoint.getMboSet("ACTIONGROUP").add().setValue("member", "NOTIFY1", 11L);

        // The plan becomes ACTIVE in memory only, and the add below is refused on that state
        // without any save.
        plans.getMbo(0).setValue("status", "ACTIVE", 11L);
        try
        {
            // The ":action" binds to the reference point's own action, so this set holds that
            // point's group members.
            refPoint.getMboSet("$groups", "ACTIONGROUP", "action = :action").add();
            fail("an active plan took an action");
        }
        catch (psdi.util.MXException e)
        {
            assertEquals("cannotAddActions", e.getErrorKey());
        }
    }

    @Test
    public void applyAgreementAction() throws Exception
    {
        MboRemote a = psdi.plusp.app.pluspcustagree.PlusPAgreementTest.agreement("APS80");
        ((psdi.plusp.app.pluspcustagree.PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        a.getThisMboSet().save();
        MboSetRemote schedules = set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'APS80'");
        // Pointing the agreement's first price schedule at WORKORDER lets the same agreement be
        // applied to a work order below.
        schedules.getMbo(0).setValue("objectname", "WORKORDER", 11L);
        schedules.save();
        PlusPAction action = (PlusPAction) set("ACTION").add();
        action.setValue("action", "APPLYAGREE");
        action.setValue("type", "APPACTION");
        action.setValue("value", "PLUSPAPPAGREE");

        // a work order without a site is logged and left as it is
        MboRemote wo = set("WORKORDER").add();
        wo.setValue("wonum", "WOAPS80");
        action.executeAppAction(wo, "PLUSPAPPAGREE", null);
        assertEquals("", wo.getString("pluspagreement"));

        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspcustomer", "CAPS80", 11L);
        // With site, organization and customer CAPS80 now set, the same action fills in APS80.
        action.executeAppAction(wo, "PLUSPAPPAGREE", null);
        assertEquals("APS80", wo.getString("pluspagreement"));
    }

    /**
     * Creates a plan for SR with the given number, saves it, reloads it and returns the first
     * reference point of its first escalation. Before the save, getMbo(0) is the row just added,
     * because the new set holds no other.
     */
    static MboRemote refPoint(String sanum) throws Exception
    {
        MboSetRemote plans = set("PLUSPRESPPLAN");
        plans.add().setValue("sanum", sanum);
        plans.getMbo(0).setValue("objectname", "SR");
        plans.save();
        plans.setWhere("sanum = '" + sanum + "'");
        plans.reset();
        return plans.getMbo(0).getMboSet("ESCALATION").getMbo(0).getMboSet("ESCREFPOINT").getMbo(0);
    }

    @Test
    public void aSecondPlanTakingTheSameGroupGetsANamedCopy() throws Exception
    {
        MboRemote group = set("ACTION").add();
        group.setValue("action", "GROUP82");
        group.setValue("objectname", "SR");
        group.setValue("type", "GROUP");
        group.getThisMboSet().save();
        MboRemote first = refPoint("RP82");
        first.setValue("action", "GROUP82");
        first.getMboSet("ACTIONGROUP").add().setValue("member", "NOTIFY82", 11L);
        first.getThisMboSet().save();
        MboRemote second = refPoint("RP83");
        second.setValue("action", "GROUP82");
        MboSetRemote members = second.getMboSet("ACTIONGROUP");
        members.add().setValue("member", "NOTIFY83", 11L);
        // The second plan takes the group RP82 already uses, so adding a member raises the warning
        // actionGroupAlreadyExists instead of failing.
        assertEquals("actionGroupAlreadyExists", members.getWarnings()[0].getErrorKey());
        String copy = second.getString("action");
        // The point's action is renamed to a copy whose name is neither empty nor GROUP82; the
        // assertion prints the name it got.
        assertFalse(copy, copy.isEmpty() || copy.equals("GROUP82"));
    }
}
