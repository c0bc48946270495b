/*
 * The helper sr adds an unsaved SR with fixed class, site and org to a given set, and the tests
 * save and reread it as they need. A solution's newSR run as person TKSOL1 takes that person's
 * customer. duplicate() carries over the hand-entered fee line and not the scheduled one. An
 * activity cannot be added to a closed ticket, and a duplicate of a closed ticket starts as NEW
 * with a current status date.
 */
package psdi.plusp.app.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.solution.PlusPSolution;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

/** Tickets: an SR from a solution takes the person's customer, a duplicate takes the manual fees, a closed ticket takes no activity. */
public class PlusPTicketExtrasTest
{
    /**
     * The SR is added but not saved; the caller decides when to save.
     */
    static MboRemote sr(MboSetRemote srs, String ticketid) throws Exception
    {
        MboRemote sr = srs.add();
        sr.setValue("ticketid", ticketid);
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("orgid", "EAGLENA");
        return sr;
    }

    @Test
    public void srFromSolutionTakesPersonsCustomer() throws Exception
    {
        PlusPCustomerTest.customer("CTKS1", "ACTIVE", null);
        MboSetRemote persons = PlusPCustomerTest.set("PERSON");
        persons.add().setValue("personid", "TKSOL1");
        // The person's pluspcustvendor names the customer that the SR is expected to take.
        persons.getMbo(0).setValue("pluspcustvendor", "CTKS1");
        persons.save();

        // The solution set is opened as user TKSOL1, so the SR that newSR creates belongs to that
        // person and takes CTKS1.
        MboSetRemote solutions = MXServer.getMXServer().getMboSet("SOLUTION", new UserInfo("TKSOL1", "TKSOL1"));
        MboRemote solution = solutions.add();
        solution.setValue("solution", "SOLTK1");
        ((PlusPSolution) solution).newSR();
        // The where clause "1 = 0" matches no stored row, so the row read here is the one newSR
        // added to the set named $newsr.
        MboRemote sr = solution.getMboSet("$newsr", "SR", "1 = 0").getMbo(0);
        assertEquals("SOLTK1", sr.getString("solution"));
        assertEquals("CTKS1", sr.getString("pluspcustomer"));
    }

    @Test
    public void duplicateCopiesManualFeesOnly() throws Exception
    {
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = sr(srs, "SRDUP1");
        MboSetRemote fees = sr.getMboSet("PLUSPSHOWACTUALFEECHARGE");
        // One fee line is entered by hand and one is flagged addedbyprsched through 11L; the copy
        // is expected to hold just the first.
        fees.add().setValue("description", "by hand");
        MboRemote scheduled = fees.add();
        scheduled.setValue("description", "by schedule");
        scheduled.setValue("addedbyprsched", true, 11L);
        srs.save();

        MboSetRemote again = PlusPCustomerTest.set("SR");
        again.setWhere("ticketid = 'SRDUP1'");
        // duplicate() adds the copy to the same set, so the second save stores it and gives the
        // ticketid used for the PLUSPGBTRANS lookup.
        MboRemote copy = again.getMbo(0).duplicate();
        again.save();
        MboSetRemote copied = PlusPCustomerTest.set("PLUSPGBTRANS");
        copied.setWhere("ticketid = '" + copy.getString("ticketid") + "'");
        assertEquals(1, copied.count());
        assertEquals("by hand", copied.getMbo(0).getString("description"));
    }

    @Test
    public void closedTicketTakesNoActivity() throws Exception
    {
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        // 11L forces CLOSED onto the status without validation or action, before the first save.
        sr(srs, "SRCLS1").setValue("status", "CLOSED", 11L);
        srs.save();
        MboSetRemote again = PlusPCustomerTest.set("SR");
        again.setWhere("ticketid = 'SRCLS1'");
        try
        {
            // $act with "1 = 0" is an empty WOACTIVITY set under the closed SR; add() itself is
            // expected to throw pluspticket#cantAddActivity.
            again.getMbo(0).getMboSet("$act", "WOACTIVITY", "1 = 0").add();
            fail("an activity added to a closed ticket");
        }
        catch (MXException e)
        {
            assertEquals("pluspticket#cantAddActivity", e.getErrorGroup() + "#" + e.getErrorKey());
        }
    }

    @Test
    public void duplicateOfAClosedTicketIsNew() throws Exception
    {
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = sr(srs, "SRDUP2");
        srs.save();
        ((psdi.mbo.StatefulMboRemote) sr).changeStatus("CLOSED", new java.util.Date(System.currentTimeMillis() - 86400000L), "done", 0L);
        srs.save();
        MboRemote copy = sr.duplicate();
        assertEquals("NEW", copy.getString("status"));
        assertEquals(System.currentTimeMillis(), copy.getDate("statusdate").getTime(), 60000);
    }
}
