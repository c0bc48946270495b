package psdi.plusp.app.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.plusp.app.pluspbill.virtual.PlusPBillPriceSetTest;
import psdi.plusp.app.pluspso.PlusPSalesOrder;
import psdi.util.MXException;

/** Billable records of the agreement copied into bill lines, linked back on the source record and not copied twice. */
public class PlusPBillLineTest
{
    @Test
    public void copyClosedSalesOrderIntoLines() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("BL1");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();

        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        // The order is approved and then closed before the batch is built, the state these tests
        // give every record they expect to be copied.
        PlusPSalesOrder so = (PlusPSalesOrder) orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", "BL1", 11L);
        so.setValue("description", "billable SO");
        so.changeStatus("APPROVED", null, "ok");
        so.changeStatus("CLOSE", null, "done");
        orders.save();
        String num = so.getString("salesordernum");

        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBL1");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BL1");
        batch.setValue("billenddate", new Date());
        // createBillLines returns true here because it added a line.
        assertTrue(batch.createBillLines());
        MboRemote line = batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0);
        assertEquals(num, line.getString("salesordernum"));
        assertEquals(1, line.getInt("linenum"));
        assertEquals("WAPPR", line.getString("status"));
        batches.save();

        MboSetRemote again = PlusPCustomerTest.set("PLUSPSALESORDER");
        again.setWhere("salesordernum = '" + num + "'");
        assertEquals(batch.getString("billbatchnum"), again.getMbo(0).getString("billbatch"));
        assertEquals(1, again.getMbo(0).getInt("bblinenum"));
        // A second call returns false, so the already linked order is not copied again.
        assertFalse(batch.createBillLines());
    }

    @Test
    public void workOrderWithTaskCopiedWithItsCostsTaxAndClass() throws Exception
    {
        MboSetRemote lines = PlusPCustomerTest.set("PLUSPBILLLINE");
        // The line built from the labor batch carries totalcost 92, agreedprice 112, tax 13 and
        // woclass WORKORDER.
        lines.setWhere("billbatchnum = '" + PlusPBillPriceSetTest.batchOfPricedLabor("BL4", true) + "'");
        MboRemote line = lines.getMbo(0);
        assertEquals(92.0, line.getDouble("totalcost"), 0.001);
        assertEquals(112.0, line.getDouble("agreedprice"), 0.001);
        assertEquals(13.0, line.getDouble("totaltranstax"), 0.001);
        assertEquals("WORKORDER", line.getString("woclass"));
    }

    /** Saves a closed sales order of the agreement. */
    static void closedSalesOrder(String agreement) throws Exception
    {
        // Each call saves one more closed order, so two calls give the agreement two billable
        // records.
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        PlusPSalesOrder so = (PlusPSalesOrder) orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", agreement, 11L);
        so.changeStatus("APPROVED", null, "ok");
        so.changeStatus("CLOSE", null, "done");
        orders.save();
    }

    @Test
    public void lineStatusMovesBatchTotals() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("BL2");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        closedSalesOrder("BL2");
        // Two orders give two lines, so the second can move while the first stays.
        closedSalesOrder("BL2");
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBL2");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BL2");
        batch.setValue("billenddate", new Date());
        batch.createBillLines();
        MboSetRemote lines = batch.getMboSet("PLUSPBILLBATCH_BILLLINE");
        PlusPBillLine second = (PlusPBillLine) lines.getMbo(1);
        // 40 before tax and 4 tax on the second line give a batchtotal of 44, so the first line
        // adds nothing.
        second.updateTotalValues(40, 4, (MboSet) lines);
        assertEquals(44.0, batch.getDouble("batchtotal"), 0.0);

        // HOLD takes the second line's amounts out of the batch, so pretaxtotal and batchtotal
        // fall to 0.
        second.changeStatus("HOLD", null, "wait", 0L);
        assertEquals(0.0, batch.getDouble("pretaxtotal"), 0.0);
        assertEquals(0.0, batch.getDouble("batchtotal"), 0.0);
        try
        {
            // HOLD to REMOVED is refused with invalidstatuschange.
            second.changeStatus("REMOVED", null, "drop", 0L);
            fail("a held line removed");
        }
        catch (MXException e)
        {
            assertEquals("invalidstatuschange", e.getErrorKey());
        }
        batches.save();
        MboSetRemote history = PlusPCustomerTest.set("PLUSPLINESTHIST");
        history.setWhere("billbatchnum = '" + batch.getString("billbatchnum") + "' and linenum = 2");
        assertEquals("HOLD", history.getMbo(0).getString("status"));
    }

    @Test
    public void lineStatusDialogWantsMemoForDispute() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("BL3");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        closedSalesOrder("BL3");
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBL3");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BL3");
        batch.setValue("billenddate", new Date());
        batch.createBillLines();
        batches.save();
        MboRemote line = batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0);

        // The dialog set is opened on its own and given the line as owner, so its new row reads
        // curstatus from the line.
        MboSetRemote dialog = psdi.server.MXServer.getMXServer().getMboSet("PLUSPLINESTATUS", PlusPCustomerTest.USER);
        ((MboSet) dialog).setOwner(line);
        MboRemote row = dialog.add();
        assertEquals("WAPPR", row.getString("curstatus"));
        row.setValue("status", "DISPUTE");
        try
        {
            // Executing DISPUTE without a memo fails, and the error key checked is the string
            // null.
            dialog.execute();
            fail("a dispute without a memo");
        }
        catch (MXException e)
        {
            assertEquals("null", e.getErrorKey());
        }
        row.setValue("memo", "wrong price");
        // With a memo the change goes through: the stored line is DISPUTE and its history row
        // keeps the memo.
        dialog.execute();
        MboSetRemote again = PlusPCustomerTest.set("PLUSPBILLLINE");
        again.setWhere("billbatchnum = '" + batch.getString("billbatchnum") + "'");
        assertEquals("DISPUTE", again.getMbo(0).getString("status"));
        assertEquals("wrong price", again.getMbo(0).getMboSet("PLUSPBILLLINE_LINESTHIST").getMbo(0).getString("memo"));
    }
}
