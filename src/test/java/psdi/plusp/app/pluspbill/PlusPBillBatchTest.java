/*
 * Checks bill batches built against an approved agreement. A new batch starts INPROGRESS with zero
 * totals, and choosing customer and agreement fills its fields. A second batch cannot take an
 * agreement that already has an open one, and status changes follow a fixed path with history
 * rows. Each test approves and saves its agreement first, then adds a batch by setting org,
 * customer, revision and agreement in that order before creating lines, changing status and
 * saving.
 */
package psdi.plusp.app.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** A bill batch for an approved agreement: created in progress, one open batch per agreement, status moved with history. */
public class PlusPBillBatchTest
{
    @Test
    public void createForAgreementAndChangeStatus() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("BB1");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        MboRemote cust = PlusPCustomerTest.read("CBB1");
        // The bill-to city is saved on the customer so that choosing the customer on the batch can
        // copy it.
        cust.setValue("billtocity", "Bedford");
        cust.getThisMboSet().save();

        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        assertEquals("INPROGRESS", batch.getString("status"));
        assertEquals(0.0, batch.getDouble("pretaxtotal"), 0.0);
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBB1");
        // Choosing the customer copies its billtocity, Bedford, onto the batch.
        assertEquals("Bedford", batch.getString("billtocity"));
        // the agreement lookup copies its keys, revision first
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BB1");
        assertEquals(0, batch.getInt("revisionnum"));
        batch.setValue("billenddate", new Date());
        batches.save();

        // A second batch for the same customer and agreement, while the first is saved and still
        // open.
        MboRemote second = PlusPCustomerTest.set("PLUSPBILLBATCH").add();
        second.setValue("orgid", "EAGLENA", 11L);
        second.setValue("customer", "CBB1");
        second.setValue("revisionnum", 0, 11L);
        try
        {
            second.setValue("agreement", "BB1");
            fail("a second open batch for the agreement");
        }
        catch (MXException e)
        {
            // The agreement is refused as not billable, with key agmtNotBillable.
            assertEquals("agmtNotBillable", e.getErrorKey());
        }

        // INPROGRESS to PREBILL is allowed, but PREBILL straight to BILLED is refused, so the
        // batch stays PREBILL.
        batch.changeStatus("PREBILL", null, "to review", 0L);
        try
        {
            batch.changeStatus("BILLED", null, "skip review", 0L);
            fail("a pre-bill batch billed without review");
        }
        catch (MXException e)
        {
            assertEquals("invalidstatuschange", e.getErrorKey());
        }
        batches.save();
        MboSetRemote again = PlusPCustomerTest.set("PLUSPBILLBATCH");
        again.setWhere("agreement = 'BB1'");
        assertEquals("PREBILL", again.getMbo(0).getString("status"));
        // One accepted status change gives one history row after the save; the refused BILLED
        // change adds none.
        assertEquals(1, again.getMbo(0).getMboSet("PLUSPBILLBATCH_BATCHSTHIST").count());
    }

    @Test
    public void agreementListKeepsToTheBatchOrg() throws Exception
    {
        MboSetRemote orgs = PlusPCustomerTest.set("ORGANIZATION");
        orgs.add().setValue("orgid", "BBORG");
        orgs.save();
        MboRemote ag = PlusPAgreementTest.agreement("BB3");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        MboSetRemote agreements = PlusPCustomerTest.set("PLUSPAGREEMENT");
        MboRemote other = agreements.add();
        other.setValue("agreement", "BB3X");
        other.setValue("orgid", "BBORG");
        other.setValue("customer", "CBB3");
        agreements.save();
        // BB3X is re-read after its save, then approved.
        other = PlusPAgreementTest.read("BB3X", 0);
        ((PlusPAgreementRemote) other).changeStatus("APPR", null, "ok", 0L);
        other.getThisMboSet().save();

        MboRemote batch = PlusPCustomerTest.set("PLUSPBILLBATCH").add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBB3");
        MboSetRemote list = batch.getList("agreement");
        assertEquals(1, list.count());
        assertEquals("BB3", list.getMbo(0).getString("agreement"));
    }

    @Test
    public void billedPostsTotalsToAgreementScheduleAndCustomer() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("BB4");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        // The sales order ties to agreement BB4 and price schedule PS1 and is closed, so the batch
        // can make a bill line from it.
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", "BB4", 11L);
        so.setValue("pricesched", "PS1", 11L);
        so.setValue("revnum", 0, 11L);
        ((psdi.plusp.app.pluspso.PlusPSalesOrder) so).changeStatus("APPROVED", null, "ok");
        ((psdi.plusp.app.pluspso.PlusPSalesOrder) so).changeStatus("CLOSE", null, "done");
        orders.save();

        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBB4");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BB4");
        batch.setValue("billenddate", new Date());
        batch.createBillLines();
        MboSetRemote lines = batch.getMboSet("PLUSPBILLBATCH_BILLLINE");
        PlusPBillLine line = (PlusPBillLine) lines.getMbo(0);
        line.updateTotalValues(40, 4, (MboSet) lines);
        batch.changeStatus("PREBILL", null, "review", 0L);
        try
        {
            // REVIEWED is refused while a line is still WAPPR. Approving the line lets it pass,
            // and the batch then holds a reviewer and review date.
            batch.changeStatus("REVIEWED", null, "done", 0L);
            fail("reviewed while a line waits");
        }
        catch (MXException e)
        {
            assertEquals("preBillThereIsAtLeastOneLineWAPPR", e.getErrorKey());
        }
        line.changeStatus("APPROVED", null, "ok", 0L);
        batch.changeStatus("REVIEWED", null, "done", 0L);
        assertEquals(false, batch.isNull("reviewedby") || batch.isNull("revieweddate"));
        batch.changeStatus("BILLED", null, "billed", 0L);
        batches.save();

        // The 40 and 4 set on the line reach the agreement's pretaxtotal and totaltax, and the 40
        // reaches the PS1 schedule's pretaxtotal. The customer gets a lastbilldate.
        assertEquals(40.0, PlusPAgreementTest.read("BB4", 0).getDouble("pretaxtotal"), 0.0);
        assertEquals(4.0, PlusPAgreementTest.read("BB4", 0).getDouble("totaltax"), 0.0);
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'BB4' and priceschedule = 'PS1'");
        assertEquals(40.0, schedules.getMbo(0).getDouble("pretaxtotal"), 0.0);
        assertEquals(false, PlusPCustomerTest.read("CBB4").isNull("lastbilldate"));
    }
}
