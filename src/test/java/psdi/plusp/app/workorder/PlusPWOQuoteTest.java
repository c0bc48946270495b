/*
 * Drives the quote dialog on a work order. initQuote opens a QUOTE row, the test edits its type
 * and price, and then copyQuoteFields applies it or undoQuoteChanges discards it. quotedWO
 * supplies the shared fixture: an agreement schedule that allows quotes and marks up internal
 * labor by 25%, so one actual labor line of cost 80 prices at 100. Every test calls initQuote
 * before reading the QUOTE set. The asserts compare the quote's bill price with the labor line's
 * pluspbillprice to show which side gets billed.
 */
package psdi.plusp.app.workorder;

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

/** Quotes on a work order: the quote dialog's open (initQuote), OK (copyQuoteFields) and cancel (undoQuoteChanges). */
public class PlusPWOQuoteTest
{
    /** A saved work order under a quotable agreement, with one actual labor line priced at 100. */
    static PlusPWORemote quotedWO(String code) throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement(code);
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").getMbo(0);
        // A 25% markup means the labor line below, costing 80, prices at 80 × 1.25 = 100.
        ps.setValue("muinternallabor", 25.0);
        // Quotes are allowed here on the schedule and, below, on the work order through
        // pluspallowquote.
        ps.setValue("allowpricequote", true);
        a.getThisMboSet().save();

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        PlusPWORemote wo = (PlusPWORemote) PlusPWOTest.newWO(wos, "WO" + code);
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspagreement", code, 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("plusppricesched", "PS1", 11L);
        wo.setValue("pluspallowquote", true, 11L);
        // This is the actual labor line that the fixed and not-to-exceed tests set against the
        // quoted price.
        wo.getMboSet("LABTRANS").add().setValue("linecost", 80.0);
        wos.save();
        return wo;
    }

    @Test
    public void fixedQuoteBillsTheQuotedPrice() throws Exception
    {
        PlusPWORemote wo = quotedWO("WQF1");
        wo.initQuote();
        MboRemote quote = wo.getMboSet("QUOTE").getMbo(0);
        assertEquals("QUOTE", quote.getString("type"));
        quote.setValue("quotetype", "FIXED");
        quote.setValue("quotedprice", 70.0);
        // With a fixed quote of 70, the quote row bills 70 and keeps 70 as its original price. The
        // labor line's bill price drops to 0, so its 100 is not billed on top.
        wo.copyQuoteFields();
        assertEquals("FIXED", wo.getString("pluspquotetype"));
        assertEquals(70.0, quote.getDouble("billprice"), 0.001);
        assertEquals(70.0, quote.getDouble("origquotedprice"), 0.001);
        assertEquals(0.0, wo.getMboSet("SHOWACTUALLABOR").getMbo(0).getDouble("pluspbillprice"), 0.001);
    }

    @Test
    public void notToExceedQuoteBillsTheLinesUnderItAndItselfOver() throws Exception
    {
        PlusPWORemote wo = quotedWO("WQN1");
        wo.initQuote();
        MboRemote quote = wo.getMboSet("QUOTE").getMbo(0);
        quote.setValue("quotetype", "NTE");
        quote.setValue("quotedprice", 150.0);
        // A not-to-exceed of 150 is above the lines' 100, so the lines bill in full and the quote
        // row bills 0.
        wo.copyQuoteFields();
        MboRemote labor = wo.getMboSet("SHOWACTUALLABOR").getMbo(0);
        assertEquals(0.0, quote.getDouble("billprice"), 0.001);
        assertEquals(100.0, labor.getDouble("pluspbillprice"), 0.001);

        quote.setValue("quotedprice", 60.0);
        wo.copyQuoteFields();
        assertEquals(60.0, quote.getDouble("billprice"), 0.001);
        assertEquals(0.0, labor.getDouble("pluspbillprice"), 0.001);
        assertEquals(60.0, wo.getDouble("pluspquotedprice"), 0.001);
        assertEquals(150.0, wo.getDouble("plusporigqprice"), 0.001);
    }

    @Test
    public void cancelledQuoteEditIsUndone() throws Exception
    {
        PlusPWORemote wo = quotedWO("WQU1");
        wo.initQuote();
        MboRemote quote = wo.getMboSet("QUOTE").getMbo(0);
        quote.setValue("quotetype", "FIXED");
        quote.setValue("quotedprice", 50.0);
        // Cancelling returns the quote row's type and price to null and leaves the work order's
        // quote type unset.
        wo.undoQuoteChanges();
        assertTrue(quote.isNull("quotetype"));
        assertTrue(quote.isNull("quotedprice"));
        assertTrue(wo.isNull("pluspquotetype"));
    }

    @Test
    public void quoteOfAWorkOrderInABillBatchIsReadOnly() throws Exception
    {
        PlusPWORemote wo = quotedWO("WQB1");
        wo.initQuote();
        assertFalse(wo.getMboSet("QUOTE").getMbo(0).getMboValueData("quotetype").isReadOnly());
        // Once the work order is in bill batch 1001, a new initQuote opens the quote type
        // read-only.
        wo.setValue("pluspbillbatch", "1001", 11L);
        wo.initQuote();
        assertTrue(wo.getMboSet("QUOTE").getMbo(0).getMboValueData("quotetype").isReadOnly());
    }

    @Test
    public void quoteTypeWithoutAPriceRefused() throws Exception
    {
        PlusPWORemote wo = quotedWO("WQM1");
        wo.initQuote();
        wo.getMboSet("QUOTE").getMbo(0).setValue("quotetype", "FIXED");
        try
        {
            // A FIXED type with no quoted price is refused under group system with key null.
            wo.copyQuoteFields();
            fail("a fixed quote taken without its price");
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("system", "null", e);
        }
    }

    @Test
    public void placeholderQuoteNotStored() throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        PlusPWORemote wo = (PlusPWORemote) PlusPWOTest.newWO(wos, "WOWQP1");
        // This work order has no agreement, and the quote row that initQuote opens is never filled
        // in.
        wo.initQuote();
        wos.save();
        // The test counts the work order's PLUSPGBTRANS rows after save and expects none.
        MboSetRemote fees = PlusPCustomerTest.set("PLUSPGBTRANS");
        fees.setWhere("wonum = 'WOWQP1'");
        assertEquals(0, fees.count());
    }

    @Test
    public void fixedQuoteAppliesWithAChildWithoutActuals() throws Exception
    {
        PlusPWORemote wo = quotedWO("WQF2");
        MboSetRemote kids = PlusPCustomerTest.set("WORKORDER");
        // The child sits under WOWQF2 on the same agreement with no lines, so it adds nothing to
        // the actuals.
        PlusPWOTotalsTest.pricedWO(kids, "WOWQF2C", "WOWQF2", "WQF2");
        kids.save();
        wo.initQuote();
        MboRemote quote = wo.getMboSet("QUOTE").getMbo(0);
        quote.setValue("quotetype", "FIXED");
        quote.setValue("quotedprice", 70.0);
        wo.copyQuoteFields();
        wo.calculateTotals();
        // The total bill price is the fixed 70, not the labor line's 100.
        assertEquals(70.0, wo.getDouble("plusptotalbillpr"), 0.001);
    }
}
