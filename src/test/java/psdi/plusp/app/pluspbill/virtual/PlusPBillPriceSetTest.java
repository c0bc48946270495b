/*
 * Builds billing data end to end and checks the cost breakdown sets of a bill batch. The helper
 * gives an agreement's schedule a 25% internal labor markup and approves the agreement; a closed
 * work order on that schedule then carries labor costing 80, which the batch bills at 100. The
 * helper returns the batch number, so tests re-read the batch in a fresh set and walk either
 * PLUSPBILLBATCH_BILLLINE to a line's PLUSPBILLLINE_BILLPRICE rows or the batch-wide
 * PLUSPBILLBATCH_BILLPRICE rows, reading rows by position.
 */
package psdi.plusp.app.pluspbill.virtual;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.pluspbill.PlusPBillBatch;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;

/** The cost breakdown of a bill line and of its batch, from the priced labor of the billed work order. */
public class PlusPBillPriceSetTest
{
    /** Saves a batch of an approved agreement whose closed work order has labor costing 80, billed at 100. */
    public static String batchOfPricedLabor(String agreement) throws Exception
    {
        // Delegates with no task, so only the parent work order and its labor are billed.
        return batchOfPricedLabor(agreement, false);
    }

    /** The same, with a task: the labor is taxed 13 and the task's tool costs 12. */
    public static String batchOfPricedLabor(String agreement, boolean task) throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement(agreement);
        // A markup of 25 turns the labor cost of 80 into 80 × 1.25 = 100, the billed price the
        // tests expect.
        ag.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muinternallabor", 25.0);
        // The markup is saved while the agreement is still a draft; the agreement is then approved
        // at revision 0 and saved again.
        ag.getThisMboSet().save();
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WO" + agreement);
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        // The agreement, revision 0 and schedule PS1 on the work order tie its labor to the markup
        // set above.
        wo.setValue("pluspagreement", agreement, 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("plusppricesched", "PS1", 11L);
        MboRemote labor = wo.getMboSet("LABTRANS").add();
        labor.setValue("linecost", 80.0);
        labor.setValue("genapprservreceipt", true, 11L);
        if (task)
        {
            labor.setValue("plusptax1amt", 13.0, 11L);
            // The parent work order is saved before the task that names it as parent is added to
            // the same set.
            wos.save();
            MboRemote t = wos.add();
            t.setValue("wonum", "WT" + agreement);
            t.setValue("siteid", "BEDFORD");
            t.setValue("orgid", "EAGLENA");
            t.setValue("parent", "WO" + agreement);
            t.setValue("istask", true);
            t.setValue("pluspagreement", agreement, 11L);
            t.setValue("plusprevnum", 0, 11L);
            t.setValue("plusppricesched", "PS1", 11L);
            // The task's tool transaction of 12 refers to the task through refwo and shows up in
            // the parent line's breakdown.
            MboRemote tool = t.getMboSet("TOOLTRANS").add();
            tool.setValue("refwo", "WT" + agreement);
            tool.setValue("siteid", "BEDFORD");
            tool.setValue("linecost", 12.0);
        }
        ((StatefulMboRemote) wo).changeStatus("CLOSE", null, "done");
        // Saved only after the close, so the batch built next sees a closed work order with all
        // its transactions.
        wos.save();

        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        // Cast to PlusPBillBatch to reach createBillLines, which builds lines for customer C plus
        // the agreement code up to today's bill end date before the set is saved.
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "C" + agreement);
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", agreement);
        batch.setValue("billenddate", new Date());
        batch.createBillLines();
        batches.save();
        return batch.getString("billbatchnum");
    }

    @Test
    public void lineAndBatchBreakdownOfPricedLabor() throws Exception
    {
        String num = batchOfPricedLabor("BPS1");
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + num + "'");
        MboRemote batch = batches.getMbo(0);
        // The batch's pre-tax total equals the single labor line's 100.
        assertEquals(100.0, batch.getDouble("pretaxtotal"), 0.001);
        MboRemote line = batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0);
        assertEquals(100.0, line.getDouble("billedprice"), 0.001);

        MboSetRemote costs = line.getMboSet("PLUSPBILLLINE_BILLPRICE");
        // The line's breakdown has five rows: the first carries the labor, billed at 100 against a
        // cost of 80, and the second is zero here.
        assertEquals(5, costs.count());
        assertEquals(100.0, costs.getMbo(0).getDouble("billprice"), 0.001);
        assertEquals(80.0, costs.getMbo(0).getDouble("linecost"), 0.001);
        assertEquals(0.0, costs.getMbo(1).getDouble("billprice"), 0.001);

        MboSetRemote all = batch.getMboSet("PLUSPBILLBATCH_BILLPRICE");
        // The batch breakdown has six rows, and the sixth carries the total; with one labor line
        // it repeats 100 and 80.
        assertEquals(6, all.count());
        assertEquals(100.0, all.getMbo(5).getDouble("billprice"), 0.001);
        assertEquals(80.0, all.getMbo(5).getDouble("linecost"), 0.001);
    }

    @Test
    public void lineBreakdownTakesTheToolsOfTheTask() throws Exception
    {
        String num = batchOfPricedLabor("BPS3", true);
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + num + "'");
        MboRemote batch = batches.getMbo(0);
        MboSetRemote costs = batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0).getMboSet("PLUSPBILLLINE_BILLPRICE");
        // With a task, the fourth breakdown row of the parent's line holds the task tool's cost of
        // 12, and the batch's total row still equals pretaxtotal.
        assertEquals(12.0, costs.getMbo(3).getDouble("linecost"), 0.001);
        assertEquals(batch.getDouble("pretaxtotal"), batch.getMboSet("PLUSPBILLBATCH_BILLPRICE").getMbo(5).getDouble("billprice"), 0.001);
    }

    @Test
    public void batchBreakdownTakesTicketLaborAndFees() throws Exception
    {
        // Sets up the agreement as batchOfPricedLabor does, but the billed record is a service
        // request instead of a work order.
        MboRemote ag = PlusPAgreementTest.agreement("BPS2");
        ag.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muinternallabor", 25.0);
        ag.getThisMboSet().save();
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SRBPS2");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("assetsiteid", "BEDFORD");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("pluspagreement", "BPS2", 11L);
        sr.setValue("plusprevnum", 0, 11L);
        sr.setValue("plusppricesched", "PS1", 11L);
        MboRemote labor = sr.getMboSet("LABTRANS").add();
        labor.setValue("linecost", 80.0);
        labor.setValue("genapprservreceipt", true, 11L);
        // An ACTUAL fee billed at 40 is added to the ticket beside its labor.
        MboRemote fee = sr.getMboSet("PLUSPGBTRANS").add();
        fee.setValue("type", "ACTUAL", 11L);
        fee.setValue("billprice", 40, 11L);
        ((StatefulMboRemote) sr).changeStatus("CLOSED", null, "done");
        srs.save();

        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBPS2");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BPS2");
        batch.setValue("billenddate", new Date());
        batch.createBillLines();
        batches.save();
        // Read from the batch just saved: the first row is the labor's 100, the fifth the fee's
        // 40, and the sixth equals the batch's pre-tax total.
        MboSetRemote all = batch.getMboSet("PLUSPBILLBATCH_BILLPRICE");
        assertEquals(100.0, all.getMbo(0).getDouble("billprice"), 0.001);
        assertEquals(40.0, all.getMbo(4).getDouble("billprice"), 0.001);
        assertEquals(batch.getDouble("pretaxtotal"), all.getMbo(5).getDouble("billprice"), 0.001);
    }
}
