/*
 * Tests planned fees in a work order's PLUSPWPGENBILL set. Whether a row may be added depends on a
 * WPEDITSETTING row for the work order's org and status. Saved fees sum into the estimated fee
 * price, and rows flagged addedbyprsched cannot be deleted. It also checks that duplicate gives a
 * new number, carries manual fees, and restarts a closed work order at WAPPR.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** Planned fees: allowed only where the work order's edit setting lets fees be edited; schedule-added ones stay. */
public class PlusPWPGenBillTest
{
    @Test
    public void feesFollowTheEditSettingAndAddUpOnSave() throws Exception
    {
        MboSetRemote settings = PlusPCustomerTest.set("WPEDITSETTING");
        MboRemote setting = settings.add();
        setting.setValue("orgid", "FEEORG");
        // This setting covers FEEORG work orders in WAPPR and leaves pluspeditfees unset, so
        // adding fees is refused.
        setting.setValue("status", "WAPPR");
        settings.save();

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = PlusPWOTest.newWO(wos, "WOFEE1");
        wo.setValue("orgid", "FEEORG");
        try
        {
            // The refusal comes on add, before any field is set.
            wo.getMboSet("PLUSPWPGENBILL").add();
            fail("a fee added where the edit setting forbids it");
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("pluspservprov", "cannotAddRowFeesAndChargesTabIsReadOnly", e);
        }

        // Fees are allowed now; a fresh set and a new work order are used after the setting is
        // saved.
        setting.setValue("pluspeditfees", true);
        settings.save();
        wos = PlusPCustomerTest.set("WORKORDER");
        wo = PlusPWOTest.newWO(wos, "WOFEE2");
        wo.setValue("orgid", "FEEORG");
        MboRemote fee = wo.getMboSet("PLUSPWPGENBILL").add();
        fee.setValue("type", "ACTUAL");
        fee.setValue("lineprice", 40.0);
        MboRemote scheduled = wo.getMboSet("PLUSPWPGENBILL").add();
        // Marks the row as added by the price schedule. It has no price, so the estimate below
        // comes only from the manual 40.
        scheduled.setValue("addedbyprsched", true, 11L);
        wos.save();
        // Saved fees add up into the totals row's fee estimate, here 40.
        assertEquals(40.0, wo.getMboSet("PLUSPWOPRICETOTALS").getMbo(0).getDouble("estfeeprice"), 0.001);
        try
        {
            // Schedule-added rows refuse deletion even where fees are editable.
            scheduled.delete();
            fail("a fee added by the price schedule deleted");
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("pluspservprov", "cannotDeleteFeeAddedByPrSched", e);
        }
    }

    @Test
    public void duplicateTakesNewNumberAndManualFees() throws Exception
    {
        MboSetRemote settings = PlusPCustomerTest.set("WPEDITSETTING");
        MboRemote setting = settings.add();
        setting.setValue("orgid", "DUPORG");
        setting.setValue("status", "WAPPR");
        setting.setValue("pluspeditfees", true);
        settings.save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = PlusPWOTest.newWO(wos, "WODUP1");
        wo.setValue("orgid", "DUPORG");
        MboRemote fee = wo.getMboSet("PLUSPWPGENBILL").add();
        fee.setValue("type", "ACTUAL");
        fee.setValue("lineprice", 40.0);
        wos.save();

        // Copies the saved work order together with its one manual fee of 40.
        MboRemote copy = wo.duplicate();
        assertNotEquals("WODUP1", copy.getString("wonum"));
        assertEquals(40.0, copy.getMboSet("PLUSPWPGENBILL").getMbo(0).getDouble("lineprice"), 0.001);
    }

    @Test
    public void duplicateOfAClosedWorkOrderIsNew() throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = PlusPWOTest.newWO(wos, "WODUP2");
        wos.save();
        ((psdi.mbo.StatefulMboRemote) wo).changeStatus("CLOSE", new java.util.Date(System.currentTimeMillis() - 86400000L), "done", 0L);
        // Saves the close, whose status date is one day (86400000 ms) before now.
        wos.save();
        MboRemote copy = wo.duplicate();
        // The copy starts again at WAPPR, and its status date is within a minute (60000 ms) of now
        // rather than the close date.
        assertEquals("WAPPR", copy.getString("status"));
        assertEquals(System.currentTimeMillis(), copy.getDate("statusdate").getTime(), 60000);
    }
}
