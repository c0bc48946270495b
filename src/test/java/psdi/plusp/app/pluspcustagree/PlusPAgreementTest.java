/*
 * Shared helpers and tests for customer agreements. agreement saves a draft agreement for an
 * active customer named C plus the code, with one schedule PS1; read fetches an agreement by code
 * and revision. The billing and fee tests build their data through these helpers. The tests check
 * header defaults and validations, payment terms, schedule defaults and markups, rate and tier
 * lines, copies of selected records into markup sets, deletion and uniqueness, saving through the
 * agreement's set and re-reading where the stored state matters.
 */
package psdi.plusp.app.pluspcustagree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** Customer agreements, their terms, price schedules and lines, through the server and the classes its dictionary names. */
public class PlusPAgreementTest
{
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    public static final long DAY = 24L * 3600 * 1000;

    /** Saves a new draft agreement of an active customer with one price schedule. */
    public static MboRemote agreement(String code) throws Exception
    {
        PlusPCustomerTest.customer("C" + code, "ACTIVE", null);
        MboSetRemote agreements = PlusPCustomerTest.set("PLUSPAGREEMENT");
        MboRemote a = agreements.add();
        a.setValue("agreement", code);
        a.setValue("orgid", "EAGLENA");
        a.setValue("customer", "C" + code);
        a.setValue("startdate", new Date(System.currentTimeMillis() - DAY));
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").add();
        ps.setValue("priceschedule", "PS1");
        agreements.save();
        // Returns the stored revision 0 from a fresh set, with the schedule reachable as its
        // related PLUSPPRICESCHED.
        return read(code, 0);
    }

    public static MboRemote read(String code, int revision) throws Exception
    {
        MboSetRemote agreements = PlusPCustomerTest.set("PLUSPAGREEMENT");
        // Code plus revision picks one row; getMbo(0) is null when none matches.
        agreements.setWhere("agreement = '" + code + "' and revisionnum = " + revision);
        return agreements.getMbo(0);
    }

    public static void assertRefused(String group, String key, MXException e)
    {
        assertEquals(group + "#" + key, e.getErrorGroup() + "#" + e.getErrorKey());
    }

    @Test
    public void addAndMaintainHeaderAndTerms() throws Exception
    {
        PlusPCustomerTest.customer("CAG1", "ACTIVE", null);
        MboSetRemote terms = PlusPCustomerTest.set("TERM");
        for (String id : new String[] { "NET60", "NET30" })
        {
            MboRemote term = terms.add();
            term.setValue("termid", id);
            term.setValue("orgid", "EAGLENA");
            // substring(3) cuts NET off the id, so NET30 gets the description Net 30 days, which
            // the term line copies below.
            term.setValue("description", "Net " + id.substring(3) + " days");
        }
        terms.save();

        MboSetRemote agreements = PlusPCustomerTest.set("PLUSPAGREEMENT");
        MboRemote a = agreements.add();
        // A new agreement starts as DRAFT at revision 0, with a zero total and a start date filled
        // in.
        assertEquals("DRAFT", a.getString("status"));
        assertEquals(0, a.getInt("revisionnum"));
        assertEquals(0.0, a.getDouble("pretaxtotal"), 0);
        assertNotNull(a.getDate("startdate"));
        a.setValue("agreement", "AG1");
        a.setValue("orgid", "EAGLENA");
        a.setValue("customer", "CAG1");
        try
        {
            a.setValue("billendday", 29);
            fail("a bill end day past 28");
        }
        catch (MXException e)
        {
            assertRefused("pluspservprov", "billenddayerror", e);
        }
        // Ending the bill cycle makes billendday read-only.
        a.setValue("endbillcycle", true);
        assertTrue(a.isFieldFlagSet("billendday", MboConstants.READONLY));
        try
        {
            // An end date one day before the start is refused.
            a.setValue("enddate", new Date(a.getDate("startdate").getTime() - DAY));
            fail("an end before the start");
        }
        catch (MXException e)
        {
            assertRefused("pluspservprov", "agmtEndDateBefore", e);
        }
        MboSetRemote lines = a.getMboSet("PLUSPAGMTTERMS");
        lines.add().setValue("termid", "NET60");
        MboRemote second = lines.add();
        // The second term line gets sequence number 20.
        assertEquals(20, second.getInt("seqnum"));
        second.setValue("termid", "NET30");
        assertEquals("Net 30 days", second.getString("description"));
        agreements.save();

        MboRemote saved = read("AG1", 0);
        assertEquals(2, saved.getMboSet("PLUSPAGMTTERMS").count());
        // Once the agreement is saved, its customer is read-only.
        assertTrue(saved.isFieldFlagSet("customer", MboConstants.READONLY));
    }

    @Test
    public void priceSchedulesFollowTheAgreement() throws Exception
    {
        MboRemote a = agreement("AG2");
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").getMbo(0);
        // The schedule's own number starts with PS, and it copies the agreement, customer, DRAFT
        // status and org from its agreement.
        assertTrue(ps.getString("sanum").startsWith("PS"));
        assertEquals("PS", ps.getString("servicetype"));
        assertEquals("AG2", ps.getString("agreement"));
        assertEquals("CAG2", ps.getString("customer"));
        assertEquals("DRAFT", ps.getString("status"));
        assertEquals("EAGLENA", ps.getString("orgid"));
        MboRemote other = a.getMboSet("PLUSPPRICESCHED").add();
        try
        {
            // PS1 is already used in this agreement, so the second schedule cannot take it.
            other.setValue("priceschedule", "PS1");
            fail("a second PS1 in the agreement");
        }
        catch (MXException e)
        {
            assertRefused("pluspagree", "dupPriceSched", e);
        }
        other.setValue("priceschedule", "PS2");
        // A fixed amount makes transtype required; the save below succeeds only after FIXED is
        // set.
        other.setValue("fixedamount", 100.0);
        assertTrue(other.isFieldFlagSet("transtype", MboConstants.REQUIRED));
        other.setValue("muinternallabor", 25.0);
        // No-charge labor sets the internal labor markup to 0 and makes it read-only.
        other.setValue("nochargelabor", true);
        assertEquals(0.0, other.getDouble("muinternallabor"), 0);
        assertTrue(other.isFieldFlagSet("muinternallabor", MboConstants.READONLY));
        try
        {
            // -101 is below the lowest markup of -100 and is refused.
            other.setValue("mutools", -101.0);
            fail("a markup under -100");
        }
        catch (MXException e)
        {
            assertRefused("pluspagree", "calcValidValue", e);
        }
        other.setValue("transtype", "FIXED");
        a.getThisMboSet().save();
        assertEquals(2, read("AG2", 0).getMboSet("PLUSPPRICESCHED").count());
    }

    @Test
    public void markupAndRateLines() throws Exception
    {
        MboRemote a = agreement("AG3");
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").getMbo(0);
        MboSetRemote crafts = PlusPCustomerTest.set("CRAFT");
        MboRemote craft = crafts.add();
        craft.setValue("craft", "ELEC");
        craft.setValue("orgid", "EAGLENA");
        crafts.save();
        MboSetRemote rates = ps.getMboSet("PLUSPCRAFTPRIC");
        MboRemote rate = rates.add();
        // A rate line copies the schedule's number and agreement; marking it as external labor
        // makes internal false.
        assertEquals(ps.getString("sanum"), rate.getString("sanum"));
        assertEquals("AG3", rate.getString("agreement"));
        rate.setValue("craft", "ELEC");
        rate.setValue("rate", 80.0);
        rate.setValue("extlabor", true);
        assertEquals(false, rate.getBoolean("internal"));
        MboRemote workRate = rates.add();
        workRate.setValue("craft", "ELEC");
        // A second ELEC rate with transtype WORK is kept beside the first, so the save stores two
        // rates; compare sameCraftRateTwiceRefused.
        workRate.setValue("transtype", "WORK");
        MboSetRemote mats = ps.getMboSet("PLUSPMATMU");
        mats.add().setValue("calcmaterials", 10.0);
        // NOVALIDATION_AND_NOACTION writes the blank group without running its validation or its
        // actions.
        mats.getMbo(0).setValue("commoditygroup", "", MboConstants.NOVALIDATION_AND_NOACTION);
        MboRemote use = ps.getMboSet("PLUSPPSASSETUSE").add();
        use.setValue("rangeto", 10.0);
        try
        {
            // With rangeto at 10, a rangefrom of 20 is refused.
            use.setValue("rangefrom", 20.0);
            fail("a range from past its end");
        }
        catch (MXException e)
        {
            assertRefused("pluspservprov", "itAssetsRange", e);
        }
        // The fixed price needs the transtype set next for the save to pass.
        use.setValue("fixedprice", 50.0);
        use.setValue("transtype", "FIXED");
        MboSetRemote mus = ps.getMboSet("PLUSPCRAFTMU");
        mus.add().setValue("craft", "ELEC");
        mus.add().setValue("craft", "ELEC");
        try
        {
            // Two markups for the same craft fail at save as a duplicate key; deleting one lets
            // the save through.
            a.getThisMboSet().save();
            fail("the same craft twice");
        }
        catch (MXException e)
        {
            assertRefused("system", "duplicatekey", e);
        }
        mus.getMbo(0).delete();
        a.getThisMboSet().save();
        MboRemote saved = read("AG3", 0).getMboSet("PLUSPPRICESCHED").getMbo(0);
        assertEquals(80.0, saved.getMboSet("PLUSPCRAFTPRIC").getMbo(0).getDouble("rate"), 0);
        assertEquals(1, saved.getMboSet("PLUSPCRAFTMU").count());
        assertEquals(2, saved.getMboSet("PLUSPCRAFTPRIC").count());
    }

    @Test
    public void deleteTakesSchedulesHistoryAndTerms() throws Exception
    {
        MboRemote a = agreement("AG4");
        a.getMboSet("PLUSPAGMTTERMS").add();
        a.getThisMboSet().save();
        a = read("AG4", 0);
        // Deleting a draft agreement and saving it also removes its schedules and terms.
        a.delete();
        a.getThisMboSet().save();
        assertEquals(null, read("AG4", 0));
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'AG4'");
        assertEquals(0, schedules.count());
        MboSetRemote terms = PlusPCustomerTest.set("PLUSPAGREETERMS");
        terms.setWhere("agreement = 'AG4'");
        assertEquals(0, terms.count());

        MboRemote appr = agreement("AG5");
        ((PlusPAgreementRemote) appr).changeStatus("APPR", null, "ok", 0L);
        // Saved as approved; deleting the re-read row is then refused because of its status.
        appr.getThisMboSet().save();
        try
        {
            read("AG5", 0).delete();
            fail("an approved agreement deleted");
        }
        catch (MXException e)
        {
            assertRefused("pluspservprov", "cannotDeleteStatus", e);
        }
    }

    @Test
    public void termEditedInASetWithoutItsAgreementIsSaved() throws Exception
    {
        MboRemote a = agreement("AGT1");
        a.getMboSet("PLUSPAGMTTERMS").add().setValue("description", "Net 30 days");
        a.getThisMboSet().save();
        MboSetRemote terms = PlusPCustomerTest.set("PLUSPAGREETERMS");
        terms.setWhere("agreement = 'AGT1'");
        // The term is edited in a set opened on its own, without the agreement as owner; reset
        // then re-reads the stored description.
        terms.getMbo(0).setValue("description", "Net 30 days, no discount");
        terms.save();
        terms.reset();
        assertEquals("Net 30 days, no discount", terms.getMbo(0).getString("description"));
    }

    @Test
    public void newNumberTakenDuplicateRefused() throws Exception
    {
        agreement("AG6");
        // AG7 is taken under customer CAG6 first; both this row and a standalone agreement are
        // then refused AG6, which already exists.
        MboRemote under = PlusPCustomerTest.read("CAG6").getMboSet("PLUSPCUSTAGREEMENT").add();
        under.setValue("orgid", "EAGLENA");
        under.setValue("agreement", "AG7");
        for (MboRemote a : new MboRemote[] {under, PlusPCustomerTest.set("PLUSPAGREEMENT").add()})
        {
            a.setValue("orgid", "EAGLENA");
            try
            {
                a.setValue("agreement", "AG6");
                fail("a second AG6");
            }
            catch (MXException e)
            {
                assertRefused("pluspservprov", "agmtAlreadyExist", e);
            }
        }
    }

    @Test
    public void selectedCraftsAndToolsCopiedToTheSchedule() throws Exception
    {
        MboSetRemote crafts = PlusPCustomerTest.set("CRAFT");
        MboRemote craft = crafts.add();
        craft.setValue("craft", "CPY1");
        craft.setValue("orgid", "EAGLENA");
        crafts.save();
        // select() marks the row in its set; copyCraftsToMU and copyToolsToMU copy the marked rows
        // into the schedule's markup sets.
        craft.select();
        MboSetRemote tools = PlusPCustomerTest.set("ITEM");
        MboRemote tool = tools.add();
        tool.setValue("itemnum", "CPYT1");
        tools.save();
        tool.select();
        PlusPPriceSchedRemote ps = (PlusPPriceSchedRemote) agreement("AG8").getMboSet("PLUSPPRICESCHED").getMbo(0);
        ps.copyCraftsToMU(crafts);
        ps.copyToolsToMU(tools);
        assertEquals("CPY1", ps.getMboSet("PLUSPCRAFTMU").getMbo(0).getString("craft"));
        assertEquals("CPYT1", ps.getMboSet("PLUSPTOOLSMU").getMbo(0).getString("tool"));
    }

    @Test
    public void clearingTheFixedAmountClearsTheType() throws Exception
    {
        MboRemote ps = agreement("AG9").getMboSet("PLUSPPRICESCHED").getMbo(0);
        ps.setValue("fixedamount", 100.0);
        ps.setValue("transtype", "FIXED");
        // Clearing a fixed amount clears its transtype, on the schedule and on the usage tier
        // alike, so the save passes.
        ps.setValueNull("fixedamount");
        assertTrue(ps.isNull("transtype"));
        MboRemote use = ps.getMboSet("PLUSPPSASSETUSE").add();
        use.setValue("fixedprice", 50.0);
        use.setValue("transtype", "FIXED");
        use.setValueNull("fixedprice");
        assertTrue(use.isNull("transtype"));
        ps.getThisMboSet().save();
    }

    @Test
    public void fractionalMarkupSetsTheMarkupFlag() throws Exception
    {
        MboRemote mu = agreement("AG13").getMboSet("PLUSPPRICESCHED").getMbo(0).getMboSet("PLUSPMATMU").add();
        // A markup of 0.5 turns calcmu on.
        mu.setValue("calc", 0.5);
        assertTrue(mu.getBoolean("calcmu"));
    }

    @Test
    public void selectedMaterialsAndServicesCopiedWithTheirCommodity() throws Exception
    {
        MboSetRemote commodities = PlusPCustomerTest.set("COMMODITIES");
        // Each row is a code, its parent and a service flag: ZCOMA sits under group ZGRPA, and
        // service ZSRVA sits under ZSRVG, with type PROCURE.
        for (String[] c : new String[][] {{"ZGRPA", null, "N"}, {"ZCOMA", "ZGRPA", "N"}, {"ZSRVG", null, "Y"}, {"ZSRVA", "ZSRVG", "Y"}})
        {
            MboRemote commodity = commodities.add();
            commodity.setValue("commodity", c[0]);
            commodity.setValue("parent", c[1]);
            commodity.setValue("isservice", c[2].equals("Y"));
            commodity.setValue("servicetype", c[2].equals("Y") ? "PROCURE" : null);
        }
        commodities.save();
        MboSetRemote materials = PlusPCustomerTest.set("COMMODITIES");
        materials.setWhere("commodity = 'ZCOMA'");
        materials.getMbo(0).select();
        MboSetRemote services = PlusPCustomerTest.set("COMMODITIES");
        services.setWhere("commodity = 'ZSRVA'");
        services.getMbo(0).select();
        PlusPPriceSchedRemote ps = (PlusPPriceSchedRemote) agreement("AG10").getMboSet("PLUSPPRICESCHED").getMbo(0);
        // The group rows go in first at index 0; the copies of the selected commodity and service
        // land at index 1 with their own codes.
        ps.getMboSet("PLUSPMATMU").add().setValue("commoditygroup", "ZGRPA");
        ps.getMboSet("PLUSPSERVMU").add().setValue("servicegroup", "ZSRVG");
        ps.copyMaterialsToMU(materials);
        ps.copyServicesToMU(services);
        ps.getThisMboSet().save();
        assertEquals("ZCOMA", ps.getMboSet("PLUSPMATMU").getMbo(1).getString("commodity"));
        assertEquals("ZSRVA", ps.getMboSet("PLUSPSERVMU").getMbo(1).getString("service"));
    }

    @Test
    public void selectedToolsCopiedWithTheirCommodity() throws Exception
    {
        MboSetRemote tools = PlusPCustomerTest.set("ITEM");
        MboRemote tool = tools.add();
        tool.setValue("itemnum", "CPYT2");
        tool.setValue("commodity", "ZCOMT");
        tool.setValue("commoditygroup", "ZGRPT");
        tools.save();
        tool.select();
        PlusPPriceSchedRemote ps = (PlusPPriceSchedRemote) agreement("AG11").getMboSet("PLUSPPRICESCHED").getMbo(0);
        // The group row comes first; the copied tool lands at index 1 with its item's commodity
        // ZCOMT.
        ps.getMboSet("PLUSPTOOLSMU").add().setValue("commoditygroup", "ZGRPT");
        ps.copyToolsToMU(tools);
        ps.getThisMboSet().save();
        assertEquals("ZCOMT", ps.getMboSet("PLUSPTOOLSMU").getMbo(1).getString("commodity"));
    }

    @Test
    public void sameCraftRateTwiceRefused() throws Exception
    {
        MboRemote a = agreement("AG12");
        MboSetRemote crafts = PlusPCustomerTest.set("CRAFT");
        crafts.add().setValue("craft", "DUPC");
        crafts.getMbo(0).setValue("orgid", "EAGLENA");
        crafts.save();
        MboSetRemote rates = a.getMboSet("PLUSPPRICESCHED").getMbo(0).getMboSet("PLUSPCRAFTPRIC");
        try
        {
            // Two rates for DUPC are refused at save, and the first error parameter names
            // PLUSPPSCRAFTPRIC.
            for (int i = 0; i < 2; i++)
            {
                MboRemote rate = rates.add();
                rate.setValue("craft", "DUPC");
                rate.setValue("rate", 40.0);
            }
            a.getThisMboSet().save();
            fail("the same craft rate twice");
        }
        catch (MXException e)
        {
            assertRefused("system", "duplicatekey", e);
            assertEquals("PLUSPPSCRAFTPRIC", e.getParameters()[0]);
        }
    }

    @Test
    public void currencyMustBeActiveCode() throws Exception
    {
        MboSetRemote currencies = PlusPCustomerTest.set("CURRENCY");
        MboRemote usd = currencies.add();
        usd.setValue("currencycode", "USD");
        usd.setValue("active", true);
        currencies.save();
        MboRemote a = PlusPCustomerTest.set("PLUSPAGREEMENT").add();
        // The active code USD is accepted; XXX, which CURRENCY does not hold, is refused.
        a.setValue("currencycode", "USD");
        try
        {
            a.setValue("currencycode", "XXX");
            fail("a currency that is not there");
        }
        catch (MXException e)
        {
            assertRefused("system", "notvalid", e);
        }
    }
}
