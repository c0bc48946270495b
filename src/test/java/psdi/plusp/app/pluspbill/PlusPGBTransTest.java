/*
 * Exercises fee lines of sales orders and work orders against live server sets. The helpers save a
 * classification and build an unsaved sales order with one new fee. Tests add tiers to the PS1
 * schedule that PlusPAgreementTest.agreement creates, add fees in an order's PLUSPGBTRANS set, and
 * check the prices the fee code derives. Each priced fee is checked both on itself and on the
 * fixed child line that a tier's fixed price adds to the same fee set.
 */
package psdi.plusp.app.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** Fees and charges of a sales order: the owner's keys and agreement copied, a count, KPI or usage priced from the schedule's tiers with their fixed child lines; a work order's count fee classified by its typed path. */
public class PlusPGBTransTest
{
    @Test
    public void countFeePricedFromTierWithFixedChild() throws Exception
    {
        // Creates agreement GB1 with its PS1 schedule, re-reads revision 0, and takes that
        // schedule, the only row of its set, to hold the tier.
        MboRemote ps = PlusPAgreementTest.read(PlusPAgreementTest.agreement("GB1").getString("agreement"), 0).getMboSet("PLUSPPRICESCHED").getMbo(0);
        // A count tier for classification GBCL1 starting at zero: each counted unit costs 5, and
        // the fixed price 20 with type FIXED is what later appears as the fee's child line.
        MboRemote tier = ps.getMboSet("PLUSPPSASSETMGT").add();
        tier.setValue("classstructureid", "GBCL1", 11L);
        tier.setValue("rangefrom", 0, 11L);
        tier.setValue("unitprice", 5, 11L);
        tier.setValue("fixedprice", 20, 11L);
        tier.setValue("transtype", "FIXED", 11L);
        // Saving through the schedule's own set stores the tier before any order reads it.
        ps.getThisMboSet().save();
        classification("GBCL1", "GBCL1");

        // A new sales order on GB1's PS1 at revision 0; it stays unsaved, and its fees are added
        // in its related set.
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", "GB1", 11L);
        so.setValue("pricesched", "PS1", 11L);
        so.setValue("revnum", 0, 11L);
        MboSetRemote fees = so.getMboSet("PLUSPGBTRANS");
        // A new fee copies the order's number and agreement from its owner and starts with
        // calculation ENTERED, as the asserts check.
        MboRemote fee = fees.add();
        assertEquals(so.getString("salesordernum"), fee.getString("salesordernum"));
        assertEquals("GB1", fee.getString("agreement"));
        assertEquals("ENTERED", fee.getString("calculation"));
        fee.setValue("calculation", "COUNT");
        fee.setValue("classstructureid", "GBCL1");
        // With count 2 at the tier's unit price 5, the expected line price is 2 × 5 = 10; the
        // total of 3 lies in the tier that starts at 0.
        fee.setValue("classcounttot", 3);
        fee.setValue("classcount", 2);
        assertEquals(10.0, fee.getDouble("lineprice"), 0.0);
        // The fixed price lands as the second row of the same fee set, with calculation FIXED and
        // price 20.
        MboRemote child = fees.getMbo(1);
        assertEquals("FIXED", child.getString("calculation"));
        assertEquals(20.0, child.getDouble("lineprice"), 0.0);
        // A line the schedule added cannot be deleted, and the error key identifies that refusal.
        try
        {
            child.delete();
            fail("a schedule's line deleted");
        }
        catch (MXException e)
        {
            assertEquals("cannotDeleteFeeAddedByPrSched", e.getErrorKey());
        }
    }

    /** A classification of the id and path given, for a fee to name. */
    public static void classification(String id, String path) throws Exception
    {
        // Saved at once through its own set so a fee can name it by id and by hierarchy path; the
        // id is also used as the classification id.
        MboSetRemote set = PlusPCustomerTest.set("CLASSSTRUCTURE");
        MboRemote cs = set.add();
        cs.setValue("classstructureid", id, 11L);
        cs.setValue("classificationid", id, 11L);
        cs.setValue("hierarchypath", path, 11L);
        set.save();
    }

    /** A sales order on the agreement's schedule PS1, and a new fee of it with the calculation given. */
    public static MboRemote fee(String agreement, String calculation) throws Exception
    {
        // The order is left unsaved; callers reach it with getOwner() and save it through its set
        // when they need a stored order.
        MboRemote so = PlusPCustomerTest.set("PLUSPSALESORDER").add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", agreement, 11L);
        so.setValue("pricesched", "PS1", 11L);
        so.setValue("revnum", 0, 11L);
        MboRemote fee = so.getMboSet("PLUSPGBTRANS").add();
        fee.setValue("calculation", calculation);
        return fee;
    }

    @Test
    public void actualFeeOfASalesOrderChangedAfterItsSave() throws Exception
    {
        // An ACTUAL fee of 25 is stored when the owner's set is saved, together with the order.
        MboRemote fee = fee("GB5", "ENTERED");
        fee.setValue("type", "ACTUAL", 11L);
        fee.setValue("lineprice", 25);
        fee.getOwner().getThisMboSet().save();
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        // Reads the order back by number in a fresh set, so the change to 30 is made on the stored
        // fee and not on the one still in memory.
        orders.setWhere("salesordernum = '" + fee.getString("salesordernum") + "'");
        orders.getMbo(0).getMboSet("PLUSPGBTRANS").getMbo(0).setValue("lineprice", 30);
        orders.save();
        // reset drops the cached rows, so the totals below come from what was saved: actfeeprice
        // is 30, the changed price, not 25 and not 25 + 30.
        orders.reset();
        assertEquals(30.0, orders.getMbo(0).getMboSet("PLUSPSOPRICETOTALS").getMbo(0).getDouble("actfeeprice"), 0.0);
    }

    @Test
    public void kpiFeePricedByTheCautionBandEnteredFeeKept() throws Exception
    {
        // A KPI whose caution band runs from 90 to 95, saved before the schedule's tier names it.
        MboSetRemote kpis = PlusPCustomerTest.set("KPIMAIN");
        MboRemote kpi = kpis.add();
        kpi.setValue("kpiname", "GBKPI1");
        kpi.setValue("cautionmin", 90);
        kpi.setValue("cautionmax", 95);
        kpis.save();
        MboRemote ps = PlusPAgreementTest.read(PlusPAgreementTest.agreement("GB2").getString("agreement"), 0).getMboSet("PLUSPPRICESCHED").getMbo(0);
        MboRemote tier = ps.getMboSet("PLUSPPSASSETPERF").add();
        tier.setValue("kpiname", "GBKPI1");
        // Target 100, caution 50, alert 10: in the asserts, 80 (below the band) is priced at
        // target, 92 (inside it) at caution and 97 (above it) at alert.
        tier.setValue("targetprice", 100, 11L);
        tier.setValue("cautionprice", 50, 11L);
        tier.setValue("alertprice", 10, 11L);
        ps.getThisMboSet().save();

        MboRemote fee = fee("GB2", "KPI");
        fee.setValue("kpiname", "GBKPI1");
        fee.setValue("kpimeasurement", 80);
        assertEquals(100.0, fee.getDouble("lineprice"), 0.0);
        fee.setValue("kpimeasurement", 92);
        assertEquals(50.0, fee.getDouble("lineprice"), 0.0);
        fee.setValue("kpimeasurement", 97);
        assertEquals(10.0, fee.getDouble("billprice"), 0.0);

        // A second fee of the same order keeps the default ENTERED calculation; applyPS leaves its
        // typed line price of 40 as the bill price instead of taking one from a tier.
        MboRemote entered = fee.getThisMboSet().add();
        entered.setValue("lineprice", 40);
        ((PlusPGBTransRemote) entered).applyPS();
        assertEquals(40.0, entered.getDouble("billprice"), 0.0);
    }

    @Test
    public void usageFeePricedFromTheMeterTierWithItsFixedChildRepriced() throws Exception
    {
        // Meter GBM1 is saved before any tier names it.
        MboSetRemote meters = PlusPCustomerTest.set("METER");
        meters.add().setValue("metername", "GBM1");
        meters.save();
        MboRemote ps = PlusPAgreementTest.read(PlusPAgreementTest.agreement("GB3").getString("agreement"), 0).getMboSet("PLUSPPRICESCHED").getMbo(0);
        MboSetRemote tiers = ps.getMboSet("PLUSPPSASSETUSE");
        MboRemote low = tiers.add();
        low.setValue("metername", "GBM1", 11L);
        low.setValue("rangefrom", 0);
        low.setValue("rangeto", 100);
        low.setValue("unitprice", 2, 11L);
        low.setValue("fixedprice", 15, 11L);
        // A tier with a fixed price but no transaction type is refused at save with
        // notNullTransType; the unsaved tier stays in the set and gets its type next.
        try
        {
            ps.getThisMboSet().save();
            fail("a fixed price saved without its transaction type");
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("pluspagree", "notNullTransType", e);
        }
        low.setValue("transtype", "FIXED", 11L);
        // The two tiers meet at 100: low covers 0 to 100 at 2 per unit with fixed 15, and high
        // starts at 100 at 1 per unit with fixed 30.
        MboRemote high = tiers.add();
        high.setValue("metername", "GBM1", 11L);
        high.setValue("rangefrom", 100);
        high.setValue("unitprice", 1, 11L);
        high.setValue("fixedprice", 30, 11L);
        high.setValue("transtype", "FIXED", 11L);
        ps.getThisMboSet().save();

        MboRemote fee = fee("GB3", "USAGE");
        MboSetRemote fees = fee.getThisMboSet();
        fee.setValue("metername", "GBM1");
        // A total of 50 falls in the low tier, so a reading of 10 costs 10 × 2 = 20, and the child
        // copies the low tier's fixed 15 and its meter name.
        fee.setValue("meterreadingtot", 50);
        fee.setValue("meterreading", 10);
        assertEquals(20.0, fee.getDouble("lineprice"), 0.0);
        MboRemote child = ((PlusPGBTransRemote) fee).getChild(fees);
        assertEquals("FIXED", child.getString("calculation"));
        assertEquals("GBM1", child.getString("metername"));
        assertEquals(15.0, child.getDouble("lineprice"), 0.0);

        // Raising the total to 150 moves the fee to the high tier: 10 × 1 = 10, the old child is
        // marked for deletion, and getChild now finds a new child billed at the high tier's 30.
        fee.setValue("meterreadingtot", 150);
        assertEquals(10.0, fee.getDouble("lineprice"), 0.0);
        assertTrue(child.toBeDeleted());
        assertEquals(30.0, ((PlusPGBTransRemote) fee).getChild(fees).getDouble("billprice"), 0.0);
    }

    /**
     * A work order's COUNT fee opens its classification path (classstructure.hierarchyPath, the fee's own path
     * field) for the user to type; the path names the fee's classification. Leaving COUNT clears the fee's path and
     * leaves the classification's own path as it is.
     */
    @Test
    public void workOrderCountFeeTakesItsClassificationByPath() throws Exception
    {
        classification("GBWOCL1", "GBWOTOP\\GBWOCL1");
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOGBCNT1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        MboRemote fee = wo.getMboSet("PLUSPGBTRANS").add();
        // Before COUNT is chosen the path is read-only; COUNT opens it and makes it required.
        assertTrue(fee.getMboValueData("classstructure.hierarchyPath").isReadOnly());
        fee.setValue("calculation", "COUNT");
        assertFalse(fee.getMboValueData("classstructure.hierarchyPath").isReadOnly());
        assertTrue(fee.getMboValueData("classstructure.hierarchyPath").isRequired());
        try
        {
            fee.setValue("classstructure.hierarchyPath", "GBWOTOP\\NONE");
            fail("an unknown path taken");
        }
        catch (MXException e)
        {
            assertEquals("invalidPath", e.getErrorKey());
        }
        // A known path sets the fee's classstructureid to the classification that the path names.
        fee.setValue("classstructure.hierarchyPath", "GBWOTOP\\GBWOCL1");
        assertEquals("GBWOCL1", fee.getString("classstructureid"));
        assertEquals("GBWOTOP\\GBWOCL1", fee.getString("classstructure.hierarchyPath"));

        fee.setValue("type", "ACTUAL", 11L);
        fee.setValue("calculation", "ENTERED");
        assertTrue(fee.isNull("hierarchypath"));
        assertTrue(fee.getMboValueData("classstructure.hierarchyPath").isReadOnly());
        wos.save();
        MboSetRemote classes = PlusPCustomerTest.set("CLASSSTRUCTURE");
        classes.setWhere("classstructureid = 'GBWOCL1'");
        assertEquals("GBWOTOP\\GBWOCL1", classes.getMbo(0).getString("hierarchypath"));
    }

    /** A sales order's fee added and saved in a set of its own, with no owner. */
    @Test
    public void feeSavedInASetWithoutAnOwner() throws Exception
    {
        MboRemote so = fee("GB1", "ENTERED").getOwner();
        // The order is stored first so that the fee below, which has no owner, can point at its
        // number.
        so.getThisMboSet().save();
        MboSetRemote fees = PlusPCustomerTest.set("PLUSPGBTRANS");
        MboRemote fee = fees.add();
        // With no owner to copy from, the order number, site and org are set directly.
        fee.setValue("salesordernum", so.getString("salesordernum"), 11L);
        fee.setValue("siteid", "BEDFORD", 11L);
        fee.setValue("orgid", "EAGLENA", 11L);
        fee.setValue("lineprice", 15);
        fees.save();
        fees = PlusPCustomerTest.set("PLUSPGBTRANS");
        // The price 15 tells the new fee apart from the ENTERED fee without a price that the order
        // was saved with, so exactly one row is expected.
        fees.setWhere("salesordernum = '" + so.getString("salesordernum") + "' and lineprice = 15");
        assertEquals(1, fees.count());
    }
}
