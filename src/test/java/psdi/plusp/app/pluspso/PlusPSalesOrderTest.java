package psdi.plusp.app.pluspso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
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
        assertTrue(so.isWAppr());
        so.setValue("ownergroup", "SOGRP1", 11L);
        so.insertOwnerHistory(null, null, null, "SOGRP1");
        so.changeStatus("APPROVED", null, "ok");
        assertTrue(so.isAppr());
        so.changeStatus("CLOSE", null, "done");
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
        assertEquals(2, again.getMbo(0).getMboSet("PLUSPSOSTATUS").count());
        assertEquals("SOGRP1", again.getMbo(0).getMboSet("PLUSPSOOWNERHIST").getMbo(0).getString("ownergroup"));
    }
}
