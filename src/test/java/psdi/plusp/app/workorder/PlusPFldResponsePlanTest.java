/*
 * Saves a WORKORDER response plan for org EAGLENA with lead WILSON, then on a new work order
 * checks four things: the plan is offered in the field's list, choosing it copies the lead, a
 * PlusPFldResponsePlan is among the field's listeners, and an unknown code is refused with
 * "notvalid".
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** A work order's response plan names a plan from the plan list, and the plan's assignments cross over. */
public class PlusPFldResponsePlanTest
{
    @Test
    public void planFromTheListCrossesOverAndAnUnknownPlanIsRefused() throws Exception
    {
        MboSetRemote plans = PlusPCustomerTest.set("PLUSPRESPPLAN");
        MboRemote plan = plans.add();
        plan.setValue("sanum", "RPF1");
        plan.setValue("objectname", "WORKORDER");
        plan.setValue("orgid", "EAGLENA");
        plan.setValue("ranking", 41);
        plan.setValue("assignlead", "WILSON");
        plans.save();

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WORPF1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        // getList returns the lookup set for the field; narrowing it to RPF1 and counting one
        // shows the plan is offered for this work order.
        MboSetRemote list = wo.getList("pluspresponseplan");
        list.setWhere("sanum = 'RPF1'");
        assertEquals(1, list.count());
        // Choosing the plan carries its assignlead WILSON over to the work order's lead.
        wo.setValue("pluspresponseplan", "RPF1");
        assertEquals("WILSON", wo.getString("lead"));
        boolean field = false;
        // The OR turns true once any listener is a PlusPFldResponsePlan and stays true.
        for (Object l : wo.getMboValue("pluspresponseplan").getListeners())
            field |= l instanceof PlusPFldResponsePlan;
        assertTrue(field);
        try
        {
            // RPFNONE was never saved, so the field refuses it.
            wo.setValue("pluspresponseplan", "RPFNONE");
            fail("an unknown response plan was taken");
        }
        catch (MXException e)
        {
            assertEquals("notvalid", e.getErrorKey());
        }
    }
}
