/*
 * Exercises the bill field classes through ordinary set and value calls. A fee's bill price and
 * tax changed from a bill line flow into line and batch totals, and the prebill status list offers
 * three values. A fee's classification, path, task and type fields fill in or refuse values. Fees
 * and classifications come from the fee test's helpers, and a fee is stored by saving its owner's
 * set.
 */
package psdi.plusp.app.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** The bill's field classes as the program runs them: a transaction's price change on its bill line, the review
 * status list, and a fee's classification, path, measure, task and type. */
public class PlusPBillFieldsTest
{
    @Test
    public void changedBillPriceAndTaxMoveLineAndBatchTotals() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("BF1");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        // A closed sales order of BF1 gives createBillLines a record to copy.
        PlusPBillLineTest.closedSalesOrder("BF1");
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBF1");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BF1");
        batch.setValue("billenddate", new Date());
        batch.createBillLines();
        batches.save();

        MboRemote t = PlusPGBTransTest.fee("BF1", "ENTERED");
        // The fee is tied to the sales order of the batch's first line, so it shows under that
        // line's PLUSPBILLLINE_GBT.
        t.setValue("salesordernum", batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0).getString("salesordernum"), 11L);
        t.setValue("type", "ACTUAL", 11L);
        t.setValue("billprice", 100, 11L);
        t.getThisMboSet().getOwner().getThisMboSet().save();

        batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        batches.setWhere("billbatchnum = '" + batch.getString("billbatchnum") + "'");
        MboRemote read = batches.getMbo(0);
        MboRemote line = read.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0);
        // Totals read before the edit serve as the baseline.
        double billed = line.getDouble("billedprice");
        double pretax = read.getDouble("pretaxtotal");
        MboRemote onLine = line.getMboSet("PLUSPBILLLINE_GBT").getMbo(0);
        // Worked numbers: moving billprice from 100 to 120 and adding 5 tax marks priceadj.
        // billedprice and pretaxtotal rise by 20, totaltranstax becomes 5 and batchtotal rises by
        // 25, all before any save.
        onLine.setValue("billprice", 120);
        onLine.setValue("tax1amt", 5);
        assertTrue(onLine.getBoolean("priceadj"));
        assertEquals(billed + 20, line.getDouble("billedprice"), 0.001);
        assertEquals(5.0, line.getDouble("totaltranstax"), 0.001);
        assertEquals(pretax + 20, read.getDouble("pretaxtotal"), 0.001);
        assertEquals(pretax + 25, read.getDouble("batchtotal"), 0.001);
    }

    @Test
    public void reviewStatusListKeepsPrebillReviewedBilled() throws Exception
    {
        MboRemote batch = PlusPCustomerTest.set("PLUSPPREBILLB").add();
        MboSetRemote list = batch.getList("status");
        StringBuilder values = new StringBuilder();
        // Walks the list until getMbo returns null, collecting each maxvalue for the message of
        // the check below.
        for (int i = 0; list.getMbo(i) != null; i++)
            values.append(list.getMbo(i).getString("maxvalue")).append(' ');
        assertEquals(3, list.count());
        assertTrue(values.toString(), values.indexOf("PREBILL") >= 0 && values.indexOf("REVIEWED") >= 0 && values.indexOf("BILLED") >= 0);
    }

    @Test
    public void classificationFillsPathAndClearsCounts() throws Exception
    {
        PlusPGBTransTest.classification("BFCL1", "BFTOP\\BFCL1");
        MboRemote fee = PlusPGBTransTest.fee("GB1", "COUNT");
        // A count set before the classification is cleared when classstructureid is set, and
        // hierarchypath takes the classification's path.
        fee.setValue("classcount", 4, 11L);
        fee.setValue("classstructureid", "BFCL1");
        assertEquals("BFTOP\\BFCL1", fee.getString("hierarchypath"));
        assertTrue(fee.isNull("classcount"));
    }

    @Test
    public void pathResolvesClassificationAndShowsAsMeasure() throws Exception
    {
        PlusPGBTransTest.classification("BFCL2", "BFTOP\\BFCL2");
        MboRemote fee = PlusPGBTransTest.fee("GB1", "COUNT");
        try
        {
            // An unknown path is refused with invalidPath; a known path sets classstructureid to
            // the matching classification.
            fee.setValue("hierarchypath", "BFTOP\\NONE", 2L);
            fail("an unknown path taken");
        }
        catch (MXException e)
        {
            assertEquals("invalidPath", e.getErrorKey());
        }
        fee.setValue("hierarchypath", "BFTOP\\BFCL2", 2L);
        fee.setValue("classcount", 1, 11L);
        fee.setValue("classcounttot", 1, 11L);
        assertEquals("BFCL2", fee.getString("classstructureid"));
        fee.getThisMboSet().getOwner().getThisMboSet().save();

        MboSetRemote read = PlusPCustomerTest.set("PLUSPGBTRANS");
        read.setWhere("pluspgbtransid = " + fee.getLong("pluspgbtransid"));
        // After the save, the stored fee's measure reads the path.
        assertEquals("BFTOP\\BFCL2", read.getMbo(0).getString("measure"));
    }

    @Test
    public void taskOutsideAWorkOrderRefused() throws Exception
    {
        MboRemote fee = PlusPGBTransTest.fee("GB1", "ENTERED");
        try
        {
            // This fee has no work order owner, so a plain set of a task number is refused with
            // NotValidTaskID.
            fee.setValue("taskid", 10);
            fail("a task taken without a work order");
        }
        catch (MXException e)
        {
            assertEquals("NotValidTaskID", e.getErrorKey());
        }
    }

    /** A task a fee holds is cleared where no work order owns the fee. */
    @Test
    public void taskClearedOutsideAWorkOrder() throws Exception
    {
        MboRemote fee = PlusPGBTransTest.fee("GB1", "ENTERED");
        // With the 11L modifier the same task number is taken, unlike the plain set above; setting
        // it null then succeeds.
        fee.setValue("taskid", 10, 11L);
        fee.setValueNull("taskid");
        assertTrue(fee.isNull("taskid"));
    }

    @Test
    public void typeTakesItsDescriptionAndListsActualOnly() throws Exception
    {
        MboRemote fee = PlusPGBTransTest.fee("GB1", "ENTERED");
        // Setting type ACTUAL copies the description Actual, and the type list offers ACTUAL as
        // its only value.
        fee.setValue("type", "ACTUAL");
        assertEquals("Actual", fee.getString("description"));
        MboSetRemote list = fee.getList("type");
        assertEquals(1, list.count());
        assertEquals("ACTUAL", list.getMbo(0).getString("maxvalue"));
    }
}
