/*
 * Tests that the applyps event on the pluspapplier control applies the price schedule and saves
 * the work order, using the work order app built by PlusPSelectPriceSchedBeanTest.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The work order app's apply action applies the customer's price schedule and saves the record. */
public class PlusPApplierTest
{
    @Test
    public void applypsAppliesAndSaves() throws Exception
    {
        AppBean app = PlusPSelectPriceSchedBeanTest.workOrderApp("APL1", false);
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("applyps", "pluspapplier", null, session));
        assertTrue(session.getMessages().contains("pluspservprov#psApplied"));

        // A new set proves the agreement was saved, not only set in the app's memory.
        MboSetRemote again = PlusPCustomerTest.set("WORKORDER");
        again.setWhere("wonum = 'WOAPL1'");
        assertEquals("APL1", again.getMbo(0).getString("pluspagreement"));
    }
}
