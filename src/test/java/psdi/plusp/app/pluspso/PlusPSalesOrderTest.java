/*
 * Drives PlusPSalesOrder directly. A new order starts waiting for approval, moves to APPROVED and
 * then CLOSE, and a closed order cannot go back; the saved order has two status rows and one owner
 * history row. The second test builds the street address from its parts and checks removePS. That
 * method first asks a yes/no/cancel question, clears the price schedule once YES is posted, and is
 * refused after a bill batch is set.
 */
package psdi.plusp.app.pluspso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/** A sales order: created waiting for approval, its status moved through the handler, its ownership kept. */
public class PlusPSalesOrderTest
{
    @Test
    public void createStatusOwnership() throws Exception
    {
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        PlusPSalesOrder so = (PlusPSalesOrder) orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("description", "SO of the test");
        // A fresh order is waiting for approval before any status change.
        assertTrue(so.isWAppr());
        so.setValue("ownergroup", "SOGRP1", 11L);
        // Owner history is written by this explicit call, not by setting ownergroup.
        so.insertOwnerHistory(null, null, null, "SOGRP1");
        so.changeStatus("APPROVED", null, "ok");
        assertTrue(so.isAppr());
        so.changeStatus("CLOSE", null, "done");
        // Closing sets historyflag.
        assertTrue(so.getBoolean("historyflag"));
        try
        {
            so.changeStatus("WAPPR", null, "back");
            fail("a closed sales order went back to waiting");
        }
        catch (MXException e)
        {
            assertEquals("invalidstatuschange", e.getErrorKey());
        }
        orders.save();
        String num = so.getString("salesordernum");
        MboSetRemote again = PlusPCustomerTest.set("PLUSPSALESORDER");
        again.setWhere("salesordernum = '" + num + "'");
        // After two accepted changes and one refused one, the count is 2.
        assertEquals(2, again.getMbo(0).getMboSet("PLUSPSOSTATUS").count());
        assertEquals("SOGRP1", again.getMbo(0).getMboSet("PLUSPSOOWNERHIST").getMbo(0).getString("ownergroup"));
    }

    @Test
    public void removePriceScheduleAskedAndRefusedOnceBilled() throws Exception
    {
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        PlusPSalesOrder so = (PlusPSalesOrder) orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("pricesched", "PS1", 11L);
        so.setValue("staddrnumber", "12");
        so.setValue("staddrstreet", "Main");
        so.setValue("staddrsttype", "St");
        so.setValue("staddrunitnum", "4");
        so.setStreetAddress();
        // The parts join as number, street and type, then '#' before the unit number.
        assertEquals("12 Main St #4", so.getString("streetaddress"));
        try
        {
            so.removePS();
            fail("removed without asking");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            // Posting YES records the answer for this user, so the next removePS goes ahead
            // instead of asking again.
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.YES, so.getUserInfo());
        }
        // With the answer given, removePS returns true and clears pricesched.
        assertTrue(so.removePS());
        assertTrue(so.isNull("pricesched"));

        so.setValue("billbatch", "1001", 11L);
        try
        {
            // Once billbatch is set, removePS throws with soAlreadyBilled.
            so.removePS();
            fail("removed from a billed order");
        }
        catch (MXException e)
        {
            assertEquals("soAlreadyBilled", e.getErrorKey());
        }
    }
}
