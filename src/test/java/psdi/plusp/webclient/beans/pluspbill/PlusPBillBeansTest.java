/*
 * Runs the bill batch apps, PLUSPBILL and PLUSPPBILL, through their bean actions: approving
 * waiting lines, the pre-bill review with its status and cost actions, and the line status dialog.
 * batchWithLines builds each batch. It approves an agreement, saves the requested number of closed
 * sales orders, creates the batch's lines and prices every line. It then returns the batch number
 * the apps are filtered on. After SAVE, stored batches are read back through a fresh set.
 */
package psdi.plusp.webclient.beans.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspbill.PlusPBillBatch;
import psdi.plusp.app.pluspbill.PlusPBillLine;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.plusp.app.pluspso.PlusPSalesOrder;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/** The bill batch apps' actions, run as the web client runs them. */
public class PlusPBillBeansTest
{
    /** Saves a batch of the agreement with one line per closed sales order, each line priced 10 + 1 tax. */
    static String batchWithLines(String agreement, int orders) throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement(agreement);
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        // Each order is saved in its own set after going from APPROVED to CLOSE.
        for (int i = 0; i < orders; i++)
        {
            MboSetRemote set = PlusPCustomerTest.set("PLUSPSALESORDER");
            PlusPSalesOrder so = (PlusPSalesOrder) set.add();
            so.setValue("siteid", "BEDFORD", 11L);
            so.setValue("orgid", "EAGLENA", 11L);
            so.setValue("agreement", agreement, 11L);
            so.changeStatus("APPROVED", null, "ok");
            so.changeStatus("CLOSE", null, "done");
            set.save();
        }
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "C" + agreement);
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", agreement);
        batch.setValue("billenddate", new Date());
        batch.createBillLines();
        MboSetRemote lines = batch.getMboSet("PLUSPBILLBATCH_BILLLINE");
        // getMbo returns null past the last row, which ends the loop; each line gets 10 and 1
        // through updateTotalValues with the line set passed in.
        for (int i = 0; lines.getMbo(i) != null; i++)
            ((PlusPBillLine) lines.getMbo(i)).updateTotalValues(10, 1, (MboSet) lines);
        batches.save();
        return batch.getString("billbatchnum");
    }

    @Test
    public void approveLinesApprovesEveryWaitingLine() throws Exception
    {
        String num = batchWithLines("BBN1", 2);
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPBillAppBean app = (PlusPBillAppBean) session.loadApp("PLUSPBILL");
        app.getMboSet().setWhere("billbatchnum = '" + num + "'");
        app.approveLines();
        app.SAVE();
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + num + "'");
        MboSetRemote lines = batches.getMbo(0).getMboSet("PLUSPBILLBATCH_BILLLINE");
        assertEquals("APPROVED", lines.getMbo(0).getString("status"));
        assertEquals("APPROVED", lines.getMbo(1).getString("status"));
        // Two lines at 10 plus 1 each give a batch total of 22.
        assertEquals(22.0, batches.getMbo(0).getDouble("batchtotal"), 0.0);
        // The first session message is the status change success.
        assertEquals("workorder#StatusChangeSuccess", session.getMessages().get(0));
    }

    @Test
    public void preBillReviewShowsPreBillBatchesAndTheirOpenLines() throws Exception
    {
        String num = batchWithLines("BBN2", 3);
        // A second batch from an agreement with no orders is filtered in too; the pre-bill app
        // lists one of the two, the batch put in PREBILL.
        String other = batchWithLines("BBN3", 0);
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + num + "'");
        PlusPBillBatch batch = (PlusPBillBatch) batches.getMbo(0);
        ((PlusPBillLine) batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(2)).changeStatus("HOLD", null, "later", 0L);
        batch.changeStatus("PREBILL", null, "review", 0L);
        batches.save();

        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPPreBillAppBean app = (PlusPPreBillAppBean) session.loadApp("PLUSPPBILL");
        app.getMboSet().setWhere("billbatchnum in ('" + num + "', '" + other + "')");
        assertEquals(1, app.getMboSet().count());
        MboRemote pre = app.getMbo();
        // $prelines is a relationship named on the spot, over PLUSPPREBILLO, for this batch's
        // number.
        MboSetRemote lines = pre.getMboSet("$prelines", "PLUSPPREBILLO", "billbatchnum = '" + num + "'");
        assertEquals(2, lines.count());
        // the cost breakdown of a pre-bill line: labor, material, service, tool, fees
        assertEquals(5, lines.getMbo(0).getMboSet("PLUSPBILLLINE_BILLPRICE").count());
        try
        {
            // STATUS is refused while a line still waits for approval.
            app.STATUS();
            fail("reviewed while a line waits");
        }
        catch (MXException e)
        {
            assertEquals("preBillThereIsAtLeastOneLineWAPPR", e.getErrorKey());
        }
        ((PlusPBillLine) lines.getMbo(0)).changeStatus("DISPUTE", null, "price", 0L);
        app.approveLines();
        assertEquals(2, app.STATUS());
        assertEquals(2, app.VIEWCOSTS());
        ((PlusPBillBatch) pre).changeStatus("REVIEWED", null, "done", 0L);
        app.SAVE();
        batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + num + "'");
        assertEquals("REVIEWED", batches.getMbo(0).getString("status"));
    }

    @Test
    public void lineStatusOfReviewedBatchOnlyForDisputes() throws Exception
    {
        String num = batchWithLines("BBN4", 1);
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPBillAppBean app = (PlusPBillAppBean) session.loadApp("PLUSPBILL");
        app.getMboSet().setWhere("billbatchnum = '" + num + "'");
        PlusPLineTableBean lines = (PlusPLineTableBean) session.getDataBean("billlines");
        // LINESTATUS returns 2 on the batch's waiting line, and the current line ends up selected.
        assertEquals(2, lines.LINESTATUS());
        assertEquals(true, lines.getMbo().isSelected());
        app.approveLines();
        PlusPBillBatch batch = (PlusPBillBatch) app.getMbo();
        batch.changeStatus("PREBILL", null, "review", 0L);
        batch.changeStatus("REVIEWED", null, "done", 0L);
        app.SAVE();
        try
        {
            // With the batch reviewed and its line approved, LINESTATUS throws
            // preBillBatchIsAPPROVED.
            lines.LINESTATUS();
            fail("an approved line of a reviewed batch changed");
        }
        catch (MXException e)
        {
            assertEquals("preBillBatchIsAPPROVED", e.getErrorKey());
        }
    }
}
