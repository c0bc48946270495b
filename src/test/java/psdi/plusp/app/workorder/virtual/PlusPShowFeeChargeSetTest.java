/*
 * Tests the work order's fee views against a live server. A helper saves an edit setting for a
 * fresh organization and adds an unsaved work order. The test then checks which set class each fee
 * relationship returns. It also checks that a fee added through the plan view counts among the
 * planned fees before saving and reads back after a reload. Finally it checks that the plan view
 * refuses an add when the setting's edit flag is off.
 */
package psdi.plusp.app.workorder.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** A work order's fee views: a fee added through the plan view lands in its planned fees, as the edit setting allows. */
public class PlusPShowFeeChargeSetTest
{
    /**
     * Saves a work-plan edit setting for the organization at status WAPPR with the given fee-edit
     * flag, then adds a work order to the passed set without saving it. Each case passes its own
     * organization, so the two settings never share a row.
     */
    static MboRemote wo(MboSetRemote wos, String wonum, String orgid, boolean editFees) throws Exception
    {
        MboSetRemote settings = PlusPCustomerTest.set("WPEDITSETTING");
        MboRemote setting = settings.add();
        setting.setValue("orgid", orgid);
        setting.setValue("status", "WAPPR");
        setting.setValue("pluspeditfees", editFees);
        settings.save();
        MboRemote wo = wos.add();
        wo.setValue("wonum", wonum);
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", orgid);
        return wo;
    }

    @Test
    public void planViewAddsPlannedFees() throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wo(wos, "WOSHOW1", "SHOWORG1", true);
        MboSetRemote plan = wo.getMboSet("PLUSPSHOWPLANFEECHARGE");
        assertTrue(plan instanceof PlusPShowPlanFeeChargeSet);
        MboRemote fee = plan.add();
        fee.setValue("type", "ACTUAL");
        fee.setValue("lineprice", 30.0);
        // The 30.0 fee, added as ACTUAL through the plan view, already counts as one row in
        // PLUSPWPGENBILL before anything is saved.
        assertEquals(1, wo.getMboSet("PLUSPWPGENBILL").count());
        wos.save();

        // A new set reloads the work order from the database, so the 30.0 read below shows the fee
        // was stored with it.
        wos = PlusPCustomerTest.set("WORKORDER");
        wos.setWhere("wonum = 'WOSHOW1'");
        wo = wos.getMbo(0);
        MboSetRemote all = wo.getMboSet("PLUSPSHOWALLPLANFEECHARGE");
        assertTrue(all instanceof PlusPShowAllPlanFeeChargeSet);
        assertEquals(30.0, all.getMbo(0).getDouble("lineprice"), 0.001);
        assertTrue(wo.getMboSet("PLUSPSHOWACTUALFEECHARGE") instanceof PlusPShowActualFeeChargeSet);

        // The second organization has the edit flag off, and the refusal comes from add itself,
        // before any value is set.
        MboRemote locked = wo(PlusPCustomerTest.set("WORKORDER"), "WOSHOW2", "SHOWORG2", false);
        try
        {
            locked.getMboSet("PLUSPSHOWPLANFEECHARGE").add();
            fail("a fee added through the plan view where the edit setting forbids it");
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("pluspservprov", "cannotAddRowFeesAndChargesTabIsReadOnly", e);
        }
    }
}
