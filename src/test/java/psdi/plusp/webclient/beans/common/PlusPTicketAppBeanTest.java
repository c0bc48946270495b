/*
 * Checks the service request app's SAVE for a ticket tied to a bill batch. The first SAVE throws a
 * yes/no/cancel question with id srAssociateWithBillBatch. After NO is posted, the second SAVE
 * writes nothing, so the stored description stays empty. A copy of the ticket carries neither the
 * bill batch nor the agreement. The batch number comes from PlusPWOBillBatchTest.workOrderInBatch
 * and is written onto the new ticket.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.workorder.PlusPWOBillBatchTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.webclient.system.session.WebClientSession;

/** The service request app's save warns while the ticket is in a bill batch and saves nothing when refused; a copy leaves billing behind. */
public class PlusPTicketAppBeanTest
{
    @Test
    public void saveWarnsForTicketInBatch() throws Exception
    {
        String num = PlusPWOBillBatchTest.workOrderInBatch("TBB1", "WOTBB1");
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SRTBB1");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("pluspagreement", "TBB1", 11L);
        sr.setValue("pluspbillbatch", num, 11L);
        srs.save();

        PlusPTicketAppBean app = (PlusPTicketAppBean) new WebClientSession(PlusPCustomerTest.USER).loadApp("SR");
        app.getMboSet().setWhere("ticketid = 'SRTBB1'");
        app.getMbo().setValue("description", "changed");
        try
        {
            // The first call must stop at the question; reaching fail means it saved without
            // asking.
            app.SAVE();
            fail("no warning for a ticket in a bill batch");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("srAssociateWithBillBatch", q.getId());
            // The NO answer is posted for the same user, so the repeated SAVE reads it instead of
            // asking again.
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.NO, PlusPCustomerTest.USER);
        }
        app.SAVE();
        // A fresh set reads the stored row, not the app's edited copy, so "changed" is visible
        // only if it was written.
        MboSetRemote again = PlusPCustomerTest.set("SR");
        again.setWhere("ticketid = 'SRTBB1'");
        assertEquals("", again.getMbo(0).getString("description"));

        // The copy is taken from the record still held by the app.
        MboRemote copy = app.getMbo().copy();
        assertTrue(copy.isNull("pluspbillbatch") && copy.isNull("pluspagreement"));
    }
}
