/*
 * Saves a material issue against a work order in a bill batch and answers the yes/no/cancel
 * warning with no. The following save fails with recordNotSaved, and no issue for that work order
 * is stored.
 */
package psdi.plusp.app.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.workorder.PlusPWOBillBatchTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/** A material transaction of a work order in a bill batch warns on save and is not saved when the warning is refused. */
public class PlusPMatUseTransBillBatchTest
{
    @Test
    public void refusedWarningKeepsTransactionUnsaved() throws Exception
    {
        PlusPWOBillBatchTest.workOrderInBatch("MBB1", "WOMBB1");
        MboSetRemote set = PlusPCustomerTest.set("MATUSETRANS");
        MboRemote t = set.add();
        t.setValue("refwo", "WOMBB1");
        t.setValue("siteid", "BEDFORD");
        t.setValue("tositeid", "BEDFORD");
        t.setValue("linecost", 10.0);
        try
        {
            set.save();
            fail("no warning for a work order in a bill batch");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            // The question id names the bill batch case; posting NO for the transaction's user
            // turns the second save into a refusal.
            assertEquals("workOrderAssociateWithBillBatch", q.getId());
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.NO, t.getUserInfo());
        }
        try
        {
            set.save();
            fail("a refused transaction was saved");
        }
        catch (MXException e)
        {
            assertEquals("recordNotSaved", e.getErrorKey());
        }
        // Read through a new set, so only stored rows are counted.
        MboSetRemote saved = PlusPCustomerTest.set("MATUSETRANS");
        saved.setWhere("refwo = 'WOMBB1'");
        assertEquals(0, saved.count());
    }
}
