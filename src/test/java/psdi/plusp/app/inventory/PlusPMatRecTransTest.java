/*
 * Tests material receipts charged to a work order. One helper saves an agreement with a 20 percent
 * non-stock material markup and a work order tied to it; another adds an unsaved receipt costing
 * 100. Saving the receipt makes an issue that carries the agreement and is priced at 120, and that
 * price reaches the work order's actual material total. For a work order in a bill batch, saving
 * asks a yes/no/cancel question; answering no makes the next save fail with recordNotSaved, and
 * nothing is stored.
 */
package psdi.plusp.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.plusp.app.workorder.PlusPWOBillBatchTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/** A material receipt for a work order prices the issue it makes; one for a work order in a bill batch warns. */
public class PlusPMatRecTransTest
{
    @Test
    public void receiptIssuePricedOnSave() throws Exception
    {
        workOrderWithNonStockMarkup("MRT1", "WOMRT1");

        MboSetRemote receipts = receipt("WOMRT1");
        receipts.save();

        MboSetRemote issues = PlusPCustomerTest.set("MATUSETRANS");
        // The issue created by the receipt is found through the receipt's own id, which is read
        // after the save.
        issues.setWhere("matrectransid = " + receipts.getMbo(0).getLong("matrectransid"));
        assertEquals("MRT1", issues.getMbo(0).getString("pluspagreement"));
        // A cost of 100 with a 20 percent markup gives 100 * 1.2 = 120.
        assertEquals(120.0, issues.getMbo(0).getDouble("plusplineprice"), 0.001);
        MboSetRemote again = PlusPCustomerTest.set("WORKORDER");
        again.setWhere("wonum = 'WOMRT1'");
        assertEquals(120.0, again.getMbo(0).getMboSet("PLUSPWOPRICETOTALS").getMbo(0).getDouble("actmatprice"), 0.001);
    }

    @Test
    public void refusedBillBatchWarningKeepsReceiptUnsaved() throws Exception
    {
        PlusPWOBillBatchTest.workOrderInBatch("MRT2", "WOMRT2");
        MboSetRemote receipts = receipt("WOMRT2");
        try
        {
            receipts.save();
            fail("no warning for a work order in a bill batch");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("workOrderAssociateWithBillBatch", q.getId());
            // Posting NO for the receipts' user is what makes the following save refuse instead of
            // asking again.
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.NO, receipts.getUserInfo());
        }
        try
        {
            receipts.save();
            fail("a refused receipt was saved");
        }
        catch (MXException e)
        {
            assertEquals("recordNotSaved", e.getErrorKey());
        }
        // A fresh read by refwo shows that no receipt was stored.
        MboSetRemote saved = PlusPCustomerTest.set("MATRECTRANS");
        saved.setWhere("refwo = 'WOMRT2'");
        assertEquals(0, saved.count());
    }

    /** A saved work order of a new agreement whose schedule marks non-stock materials up 20 %. */
    public static MboSetRemote workOrderWithNonStockMarkup(String agreement, String wonum) throws Exception
    {
        // The markup goes on the agreement's first price schedule, and the agreement is saved
        // before the work order refers to it.
        MboRemote a = PlusPAgreementTest.agreement(agreement);
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").getMbo(0);
        ps.setValue("calcmaterialsns", 20.0);
        ps.setValue("calcmatnsmu", true);
        a.getThisMboSet().save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", wonum);
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        // Agreement, revision 0 and schedule PS1 are set with flag 11, the same way as in the
        // other pricing tests.
        wo.setValue("pluspagreement", agreement, 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("plusppricesched", "PS1", 11L);
        wos.save();
        // Returns the saved work order set, so callers can add transactions under getMbo(0).
        return wos;
    }

    /**
     * The receipt is added but not saved, so each test decides when the save runs.
     */
    private static MboSetRemote receipt(String wonum) throws Exception
    {
        MboSetRemote receipts = PlusPCustomerTest.set("MATRECTRANS");
        MboRemote r = receipts.add();
        r.setValue("refwo", wonum);
        r.setValue("siteid", "BEDFORD");
        r.setValue("linecost", 100.0);
        return receipts;
    }
}
