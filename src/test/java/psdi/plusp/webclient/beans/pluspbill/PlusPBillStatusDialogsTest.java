/*
 * Tests that drive the bill app through a WebClientSession, as the web client would. Each test
 * builds a batch with PlusPBillBeansTest.batchWithLines and limits the app's set to that batch
 * with setWhere. It then reads the line summary bean and runs the line or batch status dialog
 * through loadDialog, setValue and execute. Results are checked both on the app's current record
 * and on fresh reads from the batch helper. The status tests depend on the app already holding the
 * batch, because that is the record each dialog acts on.
 */
package psdi.plusp.webclient.beans.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspbill.PlusPBillLine;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/** The bill app's line status summary and its line and batch status dialogs. */
public class PlusPBillStatusDialogsTest
{
    /**
     * Re-reads a batch by number through a new set, so it shows what has been written and not the
     * app bean's pending edits. PlusPViewCostsBeanTest reuses it.
     */
    static MboRemote batch(String num) throws Exception
    {
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + num + "'");
        return batches.getMbo(0);
    }

    @Test
    public void summaryAndLineStatusDialog() throws Exception
    {
        String num = PlusPBillBeansTest.batchWithLines("BSD1", 2);
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPBillAppBean app = (PlusPBillAppBean) session.loadApp("PLUSPBILL");
        app.getMboSet().setWhere("billbatchnum = '" + num + "'");
        MboSetRemote summary = session.getDataBean("linesummary").getMboSet();
        // Two lines give six summary rows. Row index 1 holds both lines with 20.0 in total, so
        // each line is priced at 10.0.
        assertEquals(6, summary.count());
        assertEquals(2, summary.getMbo(1).getInt("itemcount"));
        assertEquals(20.0, summary.getMbo(1).getDouble("totalbillprice"), 0.001);

        PlusPLineTableBean lines = (PlusPLineTableBean) session.getDataBean("billlines");
        // LINESTATUS runs on the line table bean before the dialog loads. The dialog then acts on
        // the first line by line number, which is the one checked after the save.
        lines.LINESTATUS();
        session.loadDialog("plusplinestatus");
        DataBean dialog = session.getCurrentDialog();
        dialog.getMbo().setValue("status", "DISPUTE");
        try
        {
            dialog.execute();
            fail("a dispute without a memo");
        }
        catch (MXException e)
        {
            // Without a memo the DISPUTE change fails with group system and a null key, so the
            // dialog is rejected before any total moves.
            assertEquals("system#null", e.getErrorGroup() + "#" + e.getErrorKey());
        }
        dialog.getMbo().setValue("memo", "wrong price");
        dialog.execute();
        // The batch total changes on the app's record before SAVE, so the dialog writes into the
        // app's own batch and not into a separate read.
        assertEquals(11.0, app.getMbo().getDouble("batchtotal"), 0.001);
        app.SAVE();
        MboRemote saved = batch(num);
        // Pretax is 10.0 against 20.0 in the summary, so the disputed line's 10.0 no longer
        // counts. The batch total stays 1.0 above pretax, as it was before saving.
        assertEquals(10.0, saved.getDouble("pretaxtotal"), 0.001);
        assertEquals(11.0, saved.getDouble("batchtotal"), 0.001);
        MboSetRemote savedLines = saved.getMboSet("PLUSPBILLBATCH_BILLLINE");
        savedLines.setOrderBy("linenum");
        assertEquals("DISPUTE", savedLines.getMbo(0).getString("status"));
        assertEquals("wrong price", savedLines.getMbo(0).getMboSet("PLUSPBILLLINE_LINESTHIST").getMbo(0).getString("memo"));
    }

    @Test
    public void batchStatusDialogUpToBilled() throws Exception
    {
        String num = PlusPBillBeansTest.batchWithLines("BSD2", 1);
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPBillAppBean app = (PlusPBillAppBean) session.loadApp("PLUSPBILL");
        app.getMboSet().setWhere("billbatchnum = '" + num + "'");
        assertEquals(6, session.getDataBean("linesummary").getMboSet().count());
        // STATUS is called on the app before loading the batch status dialog. The asserted return
        // value is 2.
        assertEquals(2, app.STATUS());
        session.loadDialog("pluspbatchstatus");
        session.getCurrentDialog().getMbo().setValue("status", "PREBILL");
        session.getCurrentDialog().execute();
        // The batch is already PREBILL in storage with no app SAVE, so the dialog's execute writes
        // the change itself.
        assertEquals("PREBILL", batch(num).getString("status"));
        assertEquals("PREBILL", app.getMbo().getString("status"));

        session.loadDialog("pluspbatchstatus");
        session.getCurrentDialog().getMbo().setValue("status", "REVIEWED");
        try
        {
            session.getCurrentDialog().execute();
            fail("reviewed while a line waits");
        }
        catch (MXException e)
        {
            // The line is still WAPPR, so REVIEWED is refused with
            // preBillThereIsAtLeastOneLineWAPPR.
            assertEquals("preBillThereIsAtLeastOneLineWAPPR", e.getErrorKey());
        }
        MboRemote saved = batch(num);
        ((PlusPBillLine) saved.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0)).changeStatus("APPROVED", null, "ok", 0L);
        saved.getThisMboSet().save();
        // REVIEWED is set from the list tab, which applies to the ticked batches, and BILLED from
        // the main tab. This covers both ways the dialog reaches its batches.
        for (String status : new String[] { "REVIEWED", "BILLED" })
        {
            // the first from the list tab, on the ticked batches
            app.setOnListTab(status.equals("REVIEWED"));
            session.loadDialog("pluspbatchstatus");
            session.getCurrentDialog().getMbo().setValue("status", status);
            session.getCurrentDialog().execute();
        }
        assertEquals("BILLED", batch(num).getString("status"));
        assertEquals("BILLED", app.getMbo().getString("status"));
        // Three history rows match the three changes that succeeded. The refused REVIEWED adds
        // none.
        assertEquals(3, batch(num).getMboSet("PLUSPBILLBATCH_BATCHSTHIST").count());
    }
}
