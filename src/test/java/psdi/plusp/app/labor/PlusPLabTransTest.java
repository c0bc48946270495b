/*
 * Tests actual labor on work orders and requests. A labor row added under a work order tied to an
 * agreement takes the agreement and customer PO, is priced from the internal labor markup and adds
 * to the actual labor and labor bill price totals. A change to a work order's customer PO and
 * geocode after save reaches its existing labor and material rows. A bill price typed on a
 * request's labor reads back unchanged.
 */
package psdi.plusp.app.labor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;

/** An actual labor transaction takes its work order's agreement, is priced and adds to the actual totals. */
public class PlusPLabTransTest
{
    @Test
    public void laborTakesAgreementIsPricedAndSummed() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("LBT1");
        // With a 25 percent internal labor markup, a line cost of 80 becomes 80 * 1.25 = 100.
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muinternallabor", 25.0);
        a.getThisMboSet().save();

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOLBT1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspagreement", "LBT1", 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("plusppricesched", "PS1", 11L);
        wo.setValue("pluspcustponum", "PO-7", 11L);
        wos.save();

        // The new labor row copies the agreement and PO from its work order when it is added,
        // before any cost is set.
        MboRemote labor = wo.getMboSet("LABTRANS").add();
        assertEquals("LBT1", labor.getString("pluspagreement"));
        assertEquals("PO-7", labor.getString("pluspcustponum"));
        labor.setValue("linecost", 80.0);
        assertEquals(100.0, labor.getDouble("plusplineprice"), 0.001);
        assertEquals(100.0, labor.getDouble("pluspbillprice"), 0.001);
        // Saving the work order set saves the labor row with it, so the work order read again
        // shows 100 for both actual labor and labor bill price.
        wos.save();

        MboSetRemote again = PlusPCustomerTest.set("WORKORDER");
        again.setWhere("wonum = 'WOLBT1'");
        MboRemote totals = again.getMbo(0).getMboSet("PLUSPWOPRICETOTALS").getMbo(0);
        assertEquals(100.0, totals.getDouble("actlabprice"), 0.001);
        assertEquals(100.0, totals.getDouble("labbillpr"), 0.001);
    }

    @Test
    public void customerPOAndGeocodePushedToTransactions() throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOLBT2");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        // A labor row and a material row are saved first, so the later change has existing rows to
        // reach.
        wo.getMboSet("LABTRANS").add();
        MboRemote material = wo.getMboSet("MATUSETRANS").add();
        material.setValue("refwo", "WOLBT2");
        material.setValue("siteid", "BEDFORD");
        wos.save();

        // Set after the save and not saved again; the child rows in memory already show the new PO
        // and geocode, with the material read through SHOWACTUALMATERIAL.
        wo.setValue("pluspcustponum", "PO-8");
        wo.setValue("pluspgeocode", "GEO-8");
        assertEquals("PO-8", wo.getMboSet("LABTRANS").getMbo(0).getString("pluspcustponum"));
        assertEquals("GEO-8", wo.getMboSet("SHOWACTUALMATERIAL").getMbo(0).getString("pluspgeocode"));
    }

    @Test
    public void billPriceTypedOnRequestLabor() throws Exception
    {
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SRLBT3");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        MboRemote labor = sr.getMboSet("LABTRANS").add();
        // On a request's labor the bill price is entered directly and reads back as 50.
        labor.setValue("pluspbillprice", 50.0);
        assertEquals(50.0, labor.getDouble("pluspbillprice"), 0.001);
    }
}
