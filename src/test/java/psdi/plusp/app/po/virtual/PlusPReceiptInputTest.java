/*
 * Checks that createReceipt on a RECEIPTINPUT row, given saved PO lines, fills plusplistprice on
 * the receipt. For a SERVICE line the price is found through the line's refwo and PR number and
 * line, at the work order's planned service. For a STDSERVICE line it comes from the item. Both
 * lines cost 40, so a receipt that took the line cost would fail each check.
 */
package psdi.plusp.app.po.virtual;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.app.po.virtual.ReceiptInputRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** A service receipt created from a PO line takes the list price of the work order's planned service of its PR line. */
public class PlusPReceiptInputTest
{
    @Test
    public void serviceReceiptTakesPlannedListPrice() throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WORCP1");
        wo.setValue("siteid", "BEDFORD");
        // The planned service names the same PR and line as the PO line, which is how the receipt
        // finds 45 instead of the line cost of 40.
        MboRemote service = wo.getMboSet("WPSERVICE").add();
        service.setValue("pr", "PRR1");
        service.setValue("prlinenum", 1);
        service.setValue("plusplistprice", 45.0, 11L);
        wos.save();

        // The PR line is saved so the PO line's prnum and prlinenum point at a stored record.
        MboSetRemote prs = PlusPCustomerTest.set("PRLINE");
        MboRemote pr = prs.add();
        pr.setValue("prnum", "PRR1");
        pr.setValue("prlinenum", 1);
        pr.setValue("siteid", "BEDFORD");
        prs.save();

        MboSetRemote lines = PlusPCustomerTest.set("POLINE");
        MboRemote line = lines.add();
        line.setValue("ponum", "POR1");
        line.setValue("polinenum", 1);
        line.setValue("siteid", "BEDFORD");
        // refwo ties the PO line to WORCP1, whose planned services hold the price.
        line.setValue("refwo", "WORCP1");
        line.setValue("linetype", "SERVICE");
        line.setValue("linecost", 40.0);
        line.setValue("prnum", "PRR1");
        line.setValue("prlinenum", 1);
        lines.save();

        ReceiptInputRemote input = (ReceiptInputRemote) PlusPCustomerTest.set("RECEIPTINPUT").add();
        // The whole set of PO lines is passed; its one line yields the receipt.
        MboRemote receipt = input.createReceipt(lines);
        assertEquals("POR1", receipt.getString("ponum"));
        assertEquals(45.0, receipt.getDouble("plusplistprice"), 0.001);
    }

    @Test
    public void standardServiceReceiptTakesItemListPrice() throws Exception
    {
        MboSetRemote items = PlusPCustomerTest.set("ITEM");
        MboRemote item = items.add();
        item.setValue("itemnum", "SSRCP1");
        item.setValue("itemsetid", "SET1");
        // The item's 55 differs from the line cost of 40.
        item.setValue("plusplistprice", 55.0, 11L);
        items.save();

        MboSetRemote lines = PlusPCustomerTest.set("POLINE");
        MboRemote line = lines.add();
        line.setValue("ponum", "POR2");
        line.setValue("polinenum", 1);
        line.setValue("siteid", "BEDFORD");
        line.setValue("linetype", "STDSERVICE");
        // Item and item set alone pick the price; no work order or PR is involved.
        line.setValue("itemnum", "SSRCP1");
        line.setValue("itemsetid", "SET1");
        line.setValue("linecost", 40.0);
        lines.save();

        MboRemote receipt = ((ReceiptInputRemote) PlusPCustomerTest.set("RECEIPTINPUT").add()).createReceipt(lines);
        assertEquals(55.0, receipt.getDouble("plusplistprice"), 0.001);
    }
}
