/*
 * Tests the pre-bill app PLUSPPBILL on batches moved to PREBILL before the app opens. One test
 * compares a line's price breakdown with the view-costs dialog's rows. It then shows that
 * VIEWCOSTS is refused once the agreement revision's showcost is false, even unsaved. The other
 * test shows that a held line is not listed, that approveLines plus SAVE lets the batch go to
 * REVIEWED, and that the app keeps the batch afterwards.
 */
package psdi.plusp.webclient.beans.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspbill.PlusPBillBatch;
import psdi.plusp.app.pluspbill.PlusPBillLine;
import psdi.plusp.app.pluspbill.virtual.PlusPBillPriceSetTest;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/** The pre-bill app's costs: the line's breakdown and the batch's in the view-costs dialog. */
public class PlusPViewCostsBeanTest
{
    @Test
    public void viewCostsOfPreBillBatch() throws Exception
    {
        String num = PlusPBillPriceSetTest.batchOfPricedLabor("BVC1");
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + num + "'");
        ((PlusPBillBatch) batches.getMbo(0)).changeStatus("PREBILL", null, "review", 0L);
        batches.save();

        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPPreBillAppBean app = (PlusPPreBillAppBean) session.loadApp("PLUSPPBILL");
        app.getMboSet().setWhere("billbatchnum = '" + num + "'");
        MboSetRemote lines = app.getMbo().getMboSet("PLUSPBILLBATCH_BILLLINE");
        MboSetRemote lineCosts = lines.getMbo(0).getMboSet("PLUSPBILLLINE_BILLPRICE");
        // The first line has five price rows, and the first of them is priced at 100.0.
        assertEquals(5, lineCosts.count());
        assertEquals(100.0, lineCosts.getMbo(0).getDouble("billprice"), 0.001);

        assertEquals(2, app.VIEWCOSTS());
        session.loadDialog("viewcosts");
        DataBean costs = session.getDataBean("viewcosts");
        // The dialog's set holds six rows, one more than the line's five. Its last row carries the
        // 100.0 price and a line cost of 80.0.
        assertEquals(6, costs.getMboSet().count());
        assertEquals(100.0, costs.getMboSet().getMbo(5).getDouble("billprice"), 0.001);
        assertEquals(80.0, costs.getMboSet().getMbo(5).getDouble("linecost"), 0.001);

        // showcost is turned off on the batch's first approved revision without saving. VIEWCOSTS
        // then refuses, so its check reads the revision held in memory.
        app.getMbo().getMboSet("PLUSPBILLBATCH_AGREEAPPRREV").getMbo(0).setValue("showcost", false, 11L);
        try
        {
            app.VIEWCOSTS();
            fail("costs shown while the revision hides them");
        }
        catch (MXException e)
        {
            assertEquals("notAuthorizedViewBillCosts", e.getErrorKey());
        }
    }

    @Test
    public void preBillLinesLeaveHoldOutAndStatusDialogOpens() throws Exception
    {
        String num = PlusPBillBeansTest.batchWithLines("BVC2", 2);
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + num + "'");
        MboRemote batch = batches.getMbo(0);
        ((PlusPBillLine) batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(1)).changeStatus("HOLD", null, "wait", 0L);
        ((PlusPBillBatch) batch).changeStatus("PREBILL", null, "review", 0L);
        batches.save();

        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPPreBillAppBean app = (PlusPPreBillAppBean) session.loadApp("PLUSPPBILL");
        app.getMboSet().setWhere("billbatchnum = '" + num + "'");
        // Only one of the two lines is listed, because the held line is left out of the app's line
        // set.
        assertEquals(1, app.getMbo().getMboSet("PLUSPBILLBATCH_BILLLINE").count());
        // After approveLines and SAVE, REVIEWED is accepted. In PlusPBillStatusDialogsTest the
        // same change is refused while a line is still WAPPR.
        app.approveLines();
        app.SAVE();
        assertEquals(2, app.STATUS());
        session.loadDialog("pluspbatchstatus");
        session.getCurrentDialog().getMbo().setValue("status", "REVIEWED");
        session.getCurrentDialog().execute();
        assertEquals("REVIEWED", PlusPBillStatusDialogsTest.batch(num).getString("status"));
        // the app stays on the batch, though it lists pre-bill batches only
        assertEquals("REVIEWED", app.getMbo().getString("status"));
    }
}
