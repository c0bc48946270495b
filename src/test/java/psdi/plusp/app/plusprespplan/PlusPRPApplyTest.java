/*
 * Exercises PlusPResponsePlanSet.apply on service requests, sales orders and work orders, using
 * PlusPResponsePlanTest's helpers to create, activate and read plans. Each test narrows the plan
 * set with setWhere to the plans it built. It then checks the array of applied plan names that
 * apply returns, the plan fields copied onto the target, the PLUSPRPRECORDS row with its
 * ownertable, or the error key raised. Escalation runs are counted by attaching recorder to the
 * PLUSPRESP logger, showing that they happen after the target is saved and only once, whether
 * apply is called directly or through the work order application's applyrp event.
 */
package psdi.plusp.app.plusprespplan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.sla.PlusPSLAApplyTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** Applying a response plan to a service request: the first match by ranking, its record and the crossover conditions. */
public class PlusPRPApplyTest
{
    /**
     * Adds a service request with the given ticket and status at EAGLENA/BEDFORD, reported now; it
     * is not saved here, so the caller controls when saving happens.
     */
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

    /** Records the messages of the escalation task's log. */
    static Handler recorder(final List<String> runs)
    {
        return new Handler()
        {
            public void publish(LogRecord record)
            {
                // Keeps each record's raw message text, so a test can compare it directly against
                // the expected string.
                runs.add(record.getMessage());
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        };
    }

    @Test
    public void firstRankedPlanIsAppliedAndItsOwnerCrossesOver() throws Exception
    {
        // RP31 gets 31 and RP30 gets 30 as plan's third argument; both end up active and match the
        // request, yet only RP30 is returned.
        MboRemote second = PlusPResponsePlanTest.plan("RP31", "SR", 31);
        PlusPResponsePlanTest.activate(second);
        MboSetRemote people = PlusPResponsePlanTest.set("PERSON");
        MboRemote owner = people.add();
        owner.setValue("personid", "RPOWN30");
        owner.setValue("status", "ACTIVE");
        people.save();
        MboRemote first = PlusPResponsePlanTest.plan("RP30", "SR", 30);
        first.setValue("assignowner", "RPOWN30");
        first.getThisMboSet().save();
        PlusPResponsePlanTest.activate(PlusPResponsePlanTest.read("RP30"));

        MboRemote sr = sr("SR30", "NEW");
        PlusPResponsePlanSet plans = (PlusPResponsePlanSet) PlusPResponsePlanTest.set("PLUSPRESPPLAN");
        plans.setWhere("sanum in ('RP30', 'RP31')");
        // Two plans match but the returned array holds one name, so apply stops at the first plan
        // it applies.
        assertArrayEquals(new String[] { "RP30" }, plans.apply(sr));
        assertEquals("RP30", sr.getString("responseplan"));
        assertEquals("RP30", sr.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("responseplan"));
        // For a service request the record's ownertable is TICKET, not SR.
        assertEquals("TICKET", sr.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("ownertable"));
        assertEquals("RPOWN30", sr.getString("owner"));

        try
        {
            // A CLOSED ticket is refused with error key rpSubjectClosed instead of getting a plan.
            plans.apply(sr("SR31", "CLOSED"));
            fail("a plan was applied to a closed ticket");
        }
        catch (MXException e)
        {
            assertEquals("rpSubjectClosed", e.getErrorKey());
        }
    }

    @Test
    public void planOfAParentClassificationIsAppliedToItsChildClass() throws Exception
    {
        // The plan names classification RPCS48P while the request carries RPCS48C, set up by
        // classUnder, and the plan still applies.
        PlusPSLAApplyTest.classUnder("RPCS48P", "RPCS48C");
        MboRemote plan = PlusPResponsePlanTest.plan("RP48", "SR", 48);
        plan.setValue("classstructureid", "RPCS48P");
        plan.getThisMboSet().save();
        PlusPResponsePlanTest.activate(PlusPResponsePlanTest.read("RP48"));
        MboRemote sr = sr("SR48", "NEW");
        sr.setValue("classstructureid", "RPCS48C");
        PlusPResponsePlanSet plans = (PlusPResponsePlanSet) PlusPResponsePlanTest.set("PLUSPRESPPLAN");
        plans.setWhere("sanum = 'RP48'");
        assertArrayEquals(new String[] { "RP48" }, plans.apply(sr));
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
        // For a sales order the record's ownertable is the object name PLUSPSALESORDER.
        assertEquals("PLUSPSALESORDER", so.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("ownertable"));
    }

    @Test
    public void planWithACIIsNotAppliedToASalesOrder() throws Exception
    {
        MboRemote plan = PlusPResponsePlanTest.plan("RP38", "PLUSPSALESORDER", 38);
        // The plan gains an applicable CI row while the sales order has none, so apply finds no
        // plan and raises rpNotFound.
        plan.getMboSet("PLUSPAPPLCI").add().setValue("cinum", "CI38", 11L);
        plan.getThisMboSet().save();
        PlusPResponsePlanTest.activate(PlusPResponsePlanTest.read("RP38"));
        MboRemote so = PlusPResponsePlanTest.set("PLUSPSALESORDER").add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        PlusPResponsePlanSet plans = (PlusPResponsePlanSet) PlusPResponsePlanTest.set("PLUSPRESPPLAN");
        plans.setWhere("sanum = 'RP38'");
        try
        {
            plans.apply(so);
            fail("a plan with a CI was applied to a sales order");
        }
        catch (MXException e)
        {
            assertEquals("rpNotFound", e.getErrorKey());
        }
    }

    @Test
    public void planAndItsJobPlanAreAppliedToAWorkOrder() throws Exception
    {
        MboSetRemote jobPlans = PlusPResponsePlanTest.set("JOBPLAN");
        MboRemote jobPlan = jobPlans.add();
        jobPlan.setValue("jpnum", "JP33");
        jobPlan.setValue("orgid", "EAGLENA");
        jobPlans.save();
        MboSetRemote groups = PlusPResponsePlanTest.set("PERSONGROUP");
        groups.add().setValue("persongroup", "RPCREW33");
        groups.save();
        MboRemote plan = PlusPResponsePlanTest.plan("RP33", "WORKORDER", 33);
        // The job plan is given by both its id and its number before the plan is saved and
        // activated.
        plan.setValue("applyjobplanid", jobPlan.getLong("jobplanid"));
        plan.setValue("applyjobplan", "JP33");
        plan.setValue("assignlead", "WILSON");
        plan.setValue("assignownergroup", "RPCREW33");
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
        // On a work order the plan name lands in pluspresponseplan, and the job plan number, lead
        // and owner group are copied from the plan.
        assertEquals("RP33", wo.getString("pluspresponseplan"));
        assertEquals("JP33", wo.getString("jpnum"));
        assertEquals("WILSON", wo.getString("lead"));
        assertEquals("RPCREW33", wo.getString("ownergroup"));
        assertEquals("WORKORDER", wo.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("ownertable"));
        assertEquals("RP33", wo.getMboSet("PLUSPRPRECORDS").getMbo(0).getString("responseplan"));
    }

    @Test
    public void escalationRunsOnceAfterTheTicketIsSaved() throws Exception
    {
        PlusPResponsePlanTest.activate(PlusPResponsePlanTest.plan("RP34", "SR", 34));
        MboRemote sr = sr("SR34", "NEW");
        PlusPResponsePlanSet plans = (PlusPResponsePlanSet) PlusPResponsePlanTest.set("PLUSPRESPPLAN");
        plans.setFlag(8L, true);
        plans.setWhere("sanum = 'RP34'");
        final List<String> runs = new ArrayList<String>();
        Logger log = Logger.getLogger("PLUSPRESP");
        Handler handler = recorder(runs);
        // Lowering the level to FINE lets records of that level and above reach the recorder.
        log.setLevel(Level.FINE);
        log.addHandler(handler);
        try
        {
            plans.apply(sr);
            // Apply alone runs no escalation; the run comes only with the save below.
            assertEquals(0, runs.size());
            sr.getThisMboSet().save();
            MboRemote escalation = PlusPResponsePlanTest.read("RP34").getMboSet("ESCALATION").getMbo(0);
            String instance = escalation.getString("instancename");
            // The plan's escalation filters on the ticket's responseplan, and its single run logs
            // "ESCALATION " followed by its instance name.
            assertTrue(escalation.getString("condition").contains("responseplan= 'RP34'"));
            assertEquals(1, runs.size());
            assertEquals("ESCALATION " + instance, runs.get(0));
            // A second save of the same ticket leaves the count at one, so the escalation does not
            // run again.
            sr.setValue("description", "again");
            sr.getThisMboSet().save();
            assertEquals(1, runs.size());
        }
        finally
        {
            // The logger is shared by name across tests, so the handler is removed even when an
            // assertion fails.
            log.removeHandler(handler);
        }
    }

    @Test
    public void workOrderAppAppliesAPlanAndRunsItsEscalationAfterTheSave() throws Exception
    {
        PlusPResponsePlanTest.activate(PlusPResponsePlanTest.plan("RP35", "WORKORDER", 35));
        MboSetRemote wos = PlusPResponsePlanTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WO35");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("status", "WAPPR");
        wos.save();
        final List<String> runs = new ArrayList<String>();
        Logger log = Logger.getLogger("PLUSPRESP");
        Handler handler = recorder(runs);
        log.setLevel(Level.FINE);
        log.addHandler(handler);
        try
        {
            AppBean app = new WebClientSession(PlusPResponsePlanTest.USER).loadApp("WOTRACK");
            app.getMboSet().setWhere("wonum = 'WO35'");
            WebClientSession session = app.getWebClientSession();
            // The applyrp event sent to the pluspapplier control applies the plan to WO35 and, as
            // the count shows, runs its escalation once.
            session.handleEvent(new WebClientEvent("applyrp", "pluspapplier", null, session));
            assertEquals(1, runs.size());
            // A fresh set is queried, so the check reads the stored work order and not the
            // application's row.
            MboSetRemote again = PlusPResponsePlanTest.set("WORKORDER");
            again.setWhere("wonum = 'WO35'");
            assertEquals("RP35", again.getMbo(0).getString("pluspresponseplan"));
        }
        finally
        {
            log.removeHandler(handler);
        }
    }
}
