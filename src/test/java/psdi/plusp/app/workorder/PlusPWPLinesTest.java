/*
 * Tests how planned labor, material and tool lines get plusplineprice from their work order's
 * price schedule. It also checks that copies and changes to craft and vendor reprice them, and
 * that saved lines sum into the estimated prices of the PLUSPWOPRICETOTALS row. woWithMarkups and
 * woOnSchedule build saved EAGLENA work orders on schedule PS1 of a fresh agreement, so each line
 * is priced as soon as its cost is set.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;

/** Planned lines priced from the work order's price schedule and summed into its estimated totals. */
public class PlusPWPLinesTest
{
    @Test
    public void plannedLinesPricedAndEstimatesSummedOnSave() throws Exception
    {
        MboRemote wo = woWithMarkups("WPL1");

        MboRemote labor = wo.getMboSet("WPLABOR").add();
        labor.setValue("linecost", 80.0);
        // 80 at the 10% labor markup gives 88.
        assertEquals(88.0, labor.getDouble("plusplineprice"), 0.001);
        MboRemote material = wo.getMboSet("WPMATERIAL").add();
        material.setValue("linecost", 100.0);
        // 100 at the 20% material markup gives 120.
        assertEquals(120.0, material.getDouble("plusplineprice"), 0.001);
        MboRemote tool = wo.getMboSet("WPTOOL").add();
        tool.setValue("linecost", 10.0);
        // 10 at the 50% tool markup gives 15.
        assertEquals(15.0, tool.getDouble("plusplineprice"), 0.001);
        wo.getThisMboSet().save();

        // The work order is read back from a fresh set, so the sums checked are the ones stored on
        // save.
        MboSetRemote again = PlusPCustomerTest.set("WORKORDER");
        again.setWhere("wonum = 'WOWPL1'");
        MboRemote totals = again.getMbo(0).getMboSet("PLUSPWOPRICETOTALS").getMbo(0);
        assertEquals(88.0, totals.getDouble("estlabprice"), 0.001);
        assertEquals(120.0, totals.getDouble("estmatprice"), 0.001);
        assertEquals(15.0, totals.getDouble("esttoolprice"), 0.001);
    }

    @Test
    public void copiedPlannedLinesArePricedFromTheSchedule() throws Exception
    {
        MboRemote wo = woWithMarkups("WPL4");
        wo.getMboSet("WPLABOR").add().setValue("linecost", 80.0);
        wo.getMboSet("WPMATERIAL").add().setValue("linecost", 100.0);
        wo.getMboSet("WPTOOL").add().setValue("linecost", 10.0);

        // A duplicated line carries the same schedule price: 88, 120 and 15.
        assertEquals(88.0, wo.getMboSet("WPLABOR").getMbo(0).duplicate().getDouble("plusplineprice"), 0.001);
        assertEquals(120.0, wo.getMboSet("WPMATERIAL").getMbo(0).duplicate().getDouble("plusplineprice"), 0.001);
        assertEquals(15.0, wo.getMboSet("WPTOOL").getMbo(0).duplicate().getDouble("plusplineprice"), 0.001);
    }

    @Test
    public void plannedLaborRepricedWithCraft() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("WPL2");
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muinternallabor", 50.0);
        a.getThisMboSet().save();
        MboRemote wo = woOnSchedule("WPL2", "WOWPL2");

        MboRemote labor = wo.getMboSet("WPLABOR").add();
        // Cost is quantity × hours × rate: 2 × 4 × 20 = 160, and at the 50% internal markup the
        // price is 240.
        labor.setValue("quantity", 2);
        labor.setValue("laborhrs", 4.0);
        labor.setValue("rate", 20.0);
        labor.setValue("craft", "ELECT");
        assertEquals(160.0, labor.getDouble("linecost"), 0.001);
        assertEquals(240.0, labor.getDouble("plusplineprice"), 0.001);
    }

    @Test
    public void plannedLaborRepricedWithVendorAtTheSameCost() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("WPL3");
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muinternallabor", 10.0);
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muexternallabor", 25.0);
        MboSetRemote crafts = PlusPCustomerTest.set("CRAFT");
        crafts.add().setValue("craft", "ELECT");
        crafts.getMbo(0).setValue("orgid", "EAGLENA");
        crafts.save();
        // Adds an internal 50% markup for craft ELECT on the schedule.
        MboRemote mu = a.getMboSet("PLUSPPRICESCHED").getMbo(0).getMboSet("PLUSPCRAFTMU").add();
        mu.setValue("craft", "ELECT");
        mu.setValue("internal", true);
        mu.setValue("markup", 50.0);
        a.getThisMboSet().save();
        MboRemote wo = woOnSchedule("WPL3", "WOWPL3");

        MboRemote labor = wo.getMboSet("WPLABOR").add();
        labor.setValue("quantity", 1);
        labor.setValue("laborhrs", 3.0);
        labor.setValue("rate", 30.0);
        // Cost is 1 × 3 × 30 = 90; MECH gets the schedule's internal 10%, giving 99.
        labor.setValue("craft", "MECH");
        assertEquals(99.0, labor.getDouble("plusplineprice"), 0.001);
        // With a vendor set, the external 25% applies: 90 × 1.25 = 112.5.
        labor.setValue("vendor", "ACMEV");
        assertEquals(112.5, labor.getDouble("plusplineprice"), 0.001);
        // Clearing the vendor goes back to the internal price of 99.
        labor.setValueNull("vendor");
        assertEquals(99.0, labor.getDouble("plusplineprice"), 0.001);
        // ELECT's own internal 50% replaces the schedule's 10%: 90 becomes 135.
        labor.setValue("craft", "ELECT");
        assertEquals(135.0, labor.getDouble("plusplineprice"), 0.001);
    }

    /** A saved work order on a schedule marking up internal labor 10%, materials 20% and tools 50%. */
    static MboRemote woWithMarkups(String agreement) throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement(agreement);
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").getMbo(0);
        ps.setValue("muinternallabor", 10.0);
        ps.setValue("calcmaterialsns", 20.0);
        ps.setValue("calcmatnsmu", true);
        ps.setValue("mutools", 50.0);
        a.getThisMboSet().save();
        // The work order number is WO plus the agreement code, for example WOWPL1.
        return woOnSchedule(agreement, "WO" + agreement);
    }

    /** A saved work order of EAGLENA on the agreement's schedule PS1. */
    static MboRemote woOnSchedule(String agreement, String wonum) throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = PlusPWOTest.newWO(wos, wonum);
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspagreement", agreement, 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("plusppricesched", "PS1", 11L);
        // The work order is saved before it is returned; callers add lines and save again through
        // getThisMboSet.
        wos.save();
        return wo;
    }
}
