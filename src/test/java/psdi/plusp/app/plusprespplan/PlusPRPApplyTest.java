package psdi.plusp.app.plusprespplan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** Applying a response plan to a service request: the first match by ranking, its record and the crossover conditions. */
public class PlusPRPApplyTest
{
    static MboRemote sr(String ticketid, String status) throws Exception
    {
        MboSetRemote srs = PlusPResponsePlanTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", ticketid);
        sr.setValue("class", "SR");
        sr.setValue("status", status);
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("reportdate", new Date());
        return sr;
    }

    @Test
    public void firstRankedPlanIsAppliedAndItsOwnerCrossesOver() throws Exception
    {
        MboRemote second = PlusPResponsePlanTest.plan("RP31", "SR", 31);
        PlusPResponsePlanTest.activate(second);
        MboRemote first = PlusPResponsePlanTest.plan("RP30", "SR", 30);
        first.setValue("assignowner", "WILSON");
        first.getThisMboSet().save();
        PlusPResponsePlanTest.activate(PlusPResponsePlanTest.read("RP30"));

        MboRemote sr = sr("SR30", "NEW");
        PlusPResponsePlanSet plans = (PlusPResponsePlanSet) PlusPResponsePlanTest.set("PLUSPRESPPLAN");
        plans.setWhere("sanum in ('RP30', 'RP31')");
        assertArrayEquals(new String[] { "RP30" }, plans.apply(sr));
        assertEquals("RP30", sr.getString("responseplan"));
        assertEquals("RP30", sr.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("responseplan"));
        assertEquals("TICKET", sr.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("ownertable"));

        MboRemote applied = sr.getMboSet("$rp", "PLUSPRESPPLAN", "sanum = :responseplan").getMbo(0);
        assertFalse(new PlusPConditionRPOwnerContinue().evaluateCondition(applied, null));
        assertEquals("WILSON", sr.getString("owner"));

        try
        {
            plans.apply(sr("SR31", "CLOSED"));
            fail("a plan was applied to a closed ticket");
        }
        catch (MXException e)
        {
            assertEquals("rpSubjectClosed", e.getErrorKey());
        }
    }

    @Test
    public void planIsAppliedToASalesOrder() throws Exception
    {
        PlusPResponsePlanTest.activate(PlusPResponsePlanTest.plan("RP32", "PLUSPSALESORDER", 32));
        MboSetRemote orders = PlusPResponsePlanTest.set("PLUSPSALESORDER");
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        PlusPResponsePlanSet plans = (PlusPResponsePlanSet) PlusPResponsePlanTest.set("PLUSPRESPPLAN");
        plans.setWhere("sanum = 'RP32'");
        assertArrayEquals(new String[] { "RP32" }, plans.apply(so));
        assertEquals("RP32", so.getString("responseplan"));
        assertEquals("PLUSPSALESORDER", so.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("ownertable"));
    }

    @Test
    public void planAndItsJobPlanAreAppliedToAWorkOrder() throws Exception
    {
        MboSetRemote jobPlans = PlusPResponsePlanTest.set("JOBPLAN");
        MboRemote jobPlan = jobPlans.add();
        jobPlan.setValue("jpnum", "JP33");
        jobPlan.setValue("orgid", "EAGLENA");
        jobPlans.save();
        MboRemote plan = PlusPResponsePlanTest.plan("RP33", "WORKORDER", 33);
        plan.setValue("applyjobplan", "JP33");
        plan.getThisMboSet().save();
        PlusPResponsePlanTest.activate(PlusPResponsePlanTest.read("RP33"));

        MboSetRemote wos = PlusPResponsePlanTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WO33");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("status", "WAPPR");
        PlusPResponsePlanSet plans = (PlusPResponsePlanSet) PlusPResponsePlanTest.set("PLUSPRESPPLAN");
        plans.setWhere("sanum = 'RP33'");
        assertArrayEquals(new String[] { "RP33" }, plans.apply(wo));
        assertEquals("RP33", wo.getString("pluspresponseplan"));
        assertEquals("JP33", wo.getString("jpnum"));
        assertEquals("WORKORDER", wo.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("ownertable"));
        assertEquals("RP33", wo.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("responseplan"));
    }
}
