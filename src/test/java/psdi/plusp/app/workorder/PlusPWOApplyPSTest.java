/*
 * Applies an agreement's price schedule to a work order through PlusPPriceSchedSet.apply. Before
 * that, the refusals come in order: no site, then no matching schedule, and after a successful
 * apply, already applied. Each test approves and saves the agreement and sets its first schedule's
 * object to WORKORDER before applying. The second test adds a fixed amount and a labor markup,
 * applies to a saved and reread work order, then saves and rereads to check the fee line and labor
 * prices.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.plusp.app.pluspcustagree.PlusPPriceSchedSet;
import psdi.util.MXException;

/** A price schedule applied to a work order through the schedules' set, and the refusals before it. */
public class PlusPWOApplyPSTest
{
    /**
     * Each call opens a fresh schedule set and expects apply to throw;
     * PlusPAgreementTest.assertRefused checks the error against group pluspservprov and the given
     * key.
     */
    private static void refused(MboRemote wo, String key) throws Exception
    {
        try
        {
            ((PlusPPriceSchedSet) PlusPCustomerTest.set("PLUSPPRICESCHED")).apply(wo);
            fail("applied despite " + key);
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("pluspservprov", key, e);
        }
    }

    @Test
    public void scheduleOfTheCustomerApplied() throws Exception
    {
        // The tests pair agreement code APS1 with customer CAPS1, which the work order is given
        // later.
        MboRemote a = PlusPAgreementTest.agreement("APS1");
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        a.getThisMboSet().save();
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'APS1'");
        // getMbo(0) is the agreement's schedule; its code is expected as PS1 once applied.
        schedules.getMbo(0).setValue("objectname", "WORKORDER", 11L);
        schedules.save();
        MboRemote wo = PlusPCustomerTest.set("WORKORDER").add();
        wo.setValue("wonum", "WOAPS1");
        // Without a site the refusal is siteEmptyApplyPS; with site and org but no customer, no
        // schedule matches and the refusal is psNotFound.
        refused(wo, "siteEmptyApplyPS");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        refused(wo, "psNotFound");
        // The customer is set with 11L, skipping validation and action; apply then finds the
        // schedule by this customer.
        wo.setValue("pluspcustomer", "CAPS1", 11L);

        ((PlusPPriceSchedSet) PlusPCustomerTest.set("PLUSPPRICESCHED")).apply(wo);
        // apply fills both the agreement and the price schedule on the work order, and a second
        // apply is refused with psAlreadyApplied.
        assertEquals("APS1", wo.getString("pluspagreement"));
        assertEquals("PS1", wo.getString("plusppricesched"));
        refused(wo, "psAlreadyApplied");
    }

    @Test
    public void fixedAmountAddsItsFeeLineAndRepricesLabor() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("APS2");
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        a.getThisMboSet().save();
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'APS2'");
        schedules.getMbo(0).setValue("objectname", "WORKORDER", 11L);
        // The FIXED schedule of 250 is expected as one fee line of 250, and muinternallabor 25 as
        // a percent markup: 80 * 1.25 = 100 on each labor line.
        schedules.getMbo(0).setValue("fixedamount", 250.0, 11L);
        schedules.getMbo(0).setValue("transtype", "FIXED", 11L);
        schedules.getMbo(0).setValue("muinternallabor", 25.0, 11L);
        schedules.save();
        // A WPEDITSETTING row for org EAGLENA and status WAPPR.
        MboRemote setting = PlusPCustomerTest.set("WPEDITSETTING").add();
        setting.setValue("orgid", "EAGLENA");
        setting.setValue("status", "WAPPR");
        // fees left read-only (the shipped default): the schedule's fee line goes in all the same
        setting.getThisMboSet().save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = PlusPWOTest.newWO(wos, "WOAPS2");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspcustomer", "CAPS2", 11L);
        // One planned labor line and one actual labor line, each costing 80.
        wo.getMboSet("WPLABOR").add().setValue("linecost", 80.0);
        wo.getMboSet("LABTRANS").add().setValue("linecost", 80.0);
        wos.save();
        // The work order is reread in a fresh set before apply and again after the save, so the
        // asserts see stored values.
        wos = PlusPCustomerTest.set("WORKORDER");
        wos.setWhere("wonum = 'WOAPS2'");
        ((PlusPPriceSchedSet) PlusPCustomerTest.set("PLUSPPRICESCHED")).apply(wos.getMbo(0));
        wos.save();
        wos = PlusPCustomerTest.set("WORKORDER");
        wos.setWhere("wonum = 'WOAPS2'");
        wo = wos.getMbo(0);
        // lineprice is 250 on the first PLUSPWPGENBILL row, and both labor lines read 100 within
        // 0.001.
        assertEquals(250.0, wo.getMboSet("PLUSPWPGENBILL").getMbo(0).getDouble("lineprice"), 0);
        assertEquals(100.0, wo.getMboSet("WPLABOR").getMbo(0).getDouble("plusplineprice"), 0.001);
        assertEquals(100.0, wo.getMboSet("LABTRANS").getMbo(0).getDouble("plusplineprice"), 0.001);
    }
}
