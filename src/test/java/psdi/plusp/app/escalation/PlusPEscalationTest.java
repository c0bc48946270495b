/*
 * Tests escalations created for response plans. Saving a plan must create an escalation marked
 * with its source app and on demand, whose instance name is ESC plus its key. Deleting that
 * escalation is refused as not external, and once an SLA refers to it, deleting is refused for
 * that reason instead. A second test adds a notification through a web session's data bean, checks
 * the template lock driven by role, toggles on demand and saves an action group member with the
 * plan.
 */
package psdi.plusp.app.escalation;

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

/** Escalations of response plans and SLAs: on demand, external, kept while an SLA uses them, notifications. */
public class PlusPEscalationTest
{
    /**
     * One user info is shared by every set the helper opens and by the web session, so all the
     * work runs as the same user.
     */
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    static MboSetRemote set(String object) throws Exception
    {
        return MXServer.getMXServer().getMboSet(object, USER);
    }

    /**
     * Calls delete, so this helper checks delete refusals only; a different key fails the
     * assertion.
     */
    static void refused(String key, MboRemote mbo) throws Exception
    {
        try
        {
            mbo.delete();
            fail("deleted despite " + key);
        }
        catch (MXException e)
        {
            assertEquals(key, e.getErrorKey());
        }
    }

    @Test
    public void onDemandAndSLAEscalationsAreKept() throws Exception
    {
        MboSetRemote plans = set("PLUSPRESPPLAN");
        MboRemote plan = plans.add();
        plan.setValue("sanum", "RP70");
        plan.setValue("objectname", "SR");
        plans.save();
        // Resetting after setWhere reads the plan again, so the escalation created on save is
        // reached through the relationship.
        plans.setWhere("sanum = 'RP70'");
        plans.reset();
        MboRemote escalation = plans.getMbo(0).getMboSet("ESCALATION").getMbo(0);
        assertEquals("PLUSPRESP", escalation.getString("pluspsourceapp"));
        assertTrue(escalation.getBoolean("pluspondemand"));
        assertEquals("ESC" + escalation.getString("escalation"), escalation.getString("instancename"));
        refused("cantDeleteNotExternal", escalation);

        // A notification added under the first reference point takes the escalation's key.
        MboRemote notification = escalation.getMboSet("ESCREFPOINT").getMbo(0).getMboSet("ESCNOTIFICATION").add();
        assertEquals(escalation.getString("escalation"), notification.getString("escalation"));

        MboSetRemote slas = set("SLA");
        MboRemote sla = slas.add();
        sla.setValue("sanum", "SLA70");
        sla.setValue("slatype", "CUSTOMER");
        sla.setValue("objectname", "SR");
        // The SLA points at the plan's escalation. After the SLA is saved, deleting a freshly read
        // copy of the escalation is refused with esconsla.
        sla.setValue("escalation", escalation.getString("escalation"));
        slas.save();
        MboSetRemote escalations = set("ESCALATION");
        escalations.setWhere("escalation = '" + escalation.getString("escalation") + "'");
        refused("esconsla", escalations.getMbo(0));
    }

    @Test
    public void aPlansNotificationsOnDemandAndActionGroup() throws Exception
    {
        MboSetRemote plans = set("PLUSPRESPPLAN");
        MboRemote plan = plans.add();
        plan.setValue("sanum", "RP71");
        plan.setValue("objectname", "SR");
        plans.save();
        // The session loads the plan app filtered to RP71, so the pluspescnotif data bean works on
        // that plan's escalation and the added notification takes its key.
        psdi.webclient.system.session.WebClientSession session = new psdi.webclient.system.session.WebClientSession(USER);
        session.loadApp("PLUSPRESP").getMboSet().setWhere("sanum = 'RP71'");
        MboRemote notification = session.getDataBean("pluspescnotif").getMboSet().add();
        plans.setWhere("sanum = 'RP71'");
        plans.reset();
        MboRemote escalation = plans.getMbo(0).getMboSet("ESCALATION").getMbo(0);
        assertEquals(escalation.getString("escalation"), notification.getString("escalation"));
        notification = escalation.getMboSet("ESCREFPOINT").getMbo(0).getMboSet("ESCNOTIFICATION").add();
        // With role OWNER, the template is filled in and becomes read-only.
        notification.setValue("role", "OWNER");
        assertTrue(notification.getMboValueData("templateid").isReadOnly());
        assertFalse(notification.isNull("templateid"));

        // On demand is turned off, on and off again without error, ending off before the action
        // group is set up.
        escalation.setValue("pluspondemand", false);
        escalation.setValue("pluspondemand", true);
        escalation.setValue("pluspondemand", false);
        MboRemote refPoint = escalation.getMboSet("ESCREFPOINT").getMbo(0);
        // The group name and its member are set on the reference point. After only the plan set is
        // saved, the stored ACTIONGROUP row for NOTIFY71 belongs to GROUP71.
        refPoint.setValue("action", "GROUP71", 11L);
        refPoint.getMboSet("ACTIONGROUP").add().setValue("member", "NOTIFY71", 11L);
        plans.save();
        MboSetRemote members = set("ACTIONGROUP");
        members.setWhere("member = 'NOTIFY71'");
        assertEquals("GROUP71", members.getMbo(0).getString("action"));
    }
}
