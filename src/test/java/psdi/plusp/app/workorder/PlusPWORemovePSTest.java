/*
 * Checks that removePS on a saved, priced work order first throws a yes/no/cancel question. Only
 * after YES is posted and removePS is called again does it return true and clear the agreement and
 * schedule fields.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;

/** Removing a work order's price schedule asks first, then clears the agreement and schedule. */
public class PlusPWORemovePSTest
{
    @Test
    public void removePSAsksThenClearsSchedule() throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        PlusPWORemote wo = (PlusPWORemote) PlusPWOTest.newWO(wos, "WORPS1");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspagreement", "RPS1", 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("plusppricesched", "PS1", 11L);
        wos.save();
        try
        {
            // The first call must throw the question; if it returns normally, the test fails.
            wo.removePS();
            fail("the schedule was removed without asking");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            // The answer is posted for this work order's user before the second call, which then
            // returns true.
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.YES, wo.getUserInfo());
            assertTrue(wo.removePS());
        }
        assertTrue(wo.isNull("pluspagreement"));
        assertTrue(wo.isNull("plusppricesched"));
    }
}
