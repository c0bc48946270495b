/*
 * workOrderInBatch saves an approved agreement, a bill batch for it and a work order placed in
 * that batch, and returns the batch number; read opens a work order in a fresh set under an
 * optional app. The work order is edited under WOTRACK. Saving raises a warning that names the
 * batch, the answer NO makes the next save fail with recordNotSaved, and the stored description
 * stays empty. copy() then drops the batch and agreement but keeps the org.
 */
package psdi.plusp.app.workorder;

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
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/** A work order in a bill batch: a change warns on save and is not saved when refused; a copy leaves billing and agreement behind. */
public class PlusPWOBillBatchTest
{
    /** Saves an approved agreement of the code, a batch of it and a work order of the batch; returns the batch number. */
    public static String workOrderInBatch(String code, String wonum) throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement(code);
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        MboRemote batch = batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        // The batch customer is "C" plus the code, as CWBB1 for WBB1, with revision 0 and the
        // agreement code.
        batch.setValue("customer", "C" + code);
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", code);
        batch.setValue("billenddate", new Date());
        batches.save();
        // The batch number is read after the save, when it is stored; the work order and the
        // warning refer to it.
        String num = batch.getString("billbatchnum");

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = PlusPWOTest.newWO(wos, wonum);
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspagreement", code, 11L);
        wo.setValue("pluspbillbatch", num, 11L);
        wo.setValue("pluspbblinenum", 1, 11L);
        wos.save();
        return num;
    }

    /**
     * app names the application the set is opened under; editing happens under WOTRACK, and null
     * is passed for the plain reread.
     */
    static MboRemote read(String wonum, String app) throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        wos.setApp(app);
        wos.setWhere("wonum = '" + wonum + "'");
        return wos.getMbo(0);
    }

    @Test
    public void changeWarnsThenRefusedAndCopySkipsBilling() throws Exception
    {
        String num = workOrderInBatch("WBB1", "WOBB1");
        MboRemote wo = read("WOBB1", "WOTRACK");
        wo.setValue("description", "changed");
        try
        {
            // The first save raises the question instead of saving; its first parameter is the
            // batch number.
            wo.getThisMboSet().save();
            fail("no warning for a work order in a bill batch");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("workOrderAssociateWithBillBatch", q.getId());
            assertEquals(num, q.getParameters()[0]);
            // NO refuses the change, so the second save fails with recordNotSaved.
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.NO, wo.getUserInfo());
        }
        try
        {
            wo.getThisMboSet().save();
            fail("a refused change was saved");
        }
        catch (MXException e)
        {
            assertEquals("recordNotSaved", e.getErrorKey());
        }
        // A fresh set still reads an empty description, so the edit never reached the database.
        assertEquals("", read("WOBB1", null).getString("description"));

        // The copy is taken from the edited, unsaved work order: batch and agreement come out null
        // and org EAGLENA is kept.
        MboRemote copy = wo.copy();
        assertTrue(copy.isNull("pluspbillbatch"));
        assertTrue(copy.isNull("pluspagreement"));
        assertEquals("EAGLENA", copy.getString("orgid"));
    }
}
