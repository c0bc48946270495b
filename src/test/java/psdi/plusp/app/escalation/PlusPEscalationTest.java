package psdi.plusp.app.escalation;

import static org.junit.Assert.assertEquals;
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
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    static MboSetRemote set(String object) throws Exception
    {
        return MXServer.getMXServer().getMboSet(object, USER);
    }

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
        plans.setWhere("sanum = 'RP70'");
        plans.reset();
        MboRemote escalation = plans.getMbo(0).getMboSet("ESCALATION").getMbo(0);
        assertEquals("PLUSPRESP", escalation.getString("pluspsourceapp"));
        assertTrue(escalation.getBoolean("pluspondemand"));
        assertEquals("ESC" + escalation.getString("escalation"), escalation.getString("instancename"));
        refused("cantDeleteNotExternal", escalation);

        MboRemote notification = escalation.getMboSet("ESCREFPOINT").getMbo(0).getMboSet("ESCNOTIFICATION").add();
        assertEquals(escalation.getString("escalation"), notification.getString("escalation"));

        MboSetRemote slas = set("SLA");
        MboRemote sla = slas.add();
        sla.setValue("sanum", "SLA70");
        sla.setValue("slatype", "CUSTOMER");
        sla.setValue("objectname", "SR");
        sla.setValue("escalation", escalation.getString("escalation"));
        slas.save();
        MboSetRemote escalations = set("ESCALATION");
        escalations.setWhere("escalation = '" + escalation.getString("escalation") + "'");
        refused("esconsla", escalations.getMbo(0));
    }
}
