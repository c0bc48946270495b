/*
 * Tests an agreement header: a ranking of 10000 is refused, duplicating an active agreement gives
 * a draft that keeps its applies-to rows, and deleting the agreement removes those rows. The
 * agreement comes from PlusPAppliesToTest.draft, and leftover rows are counted through
 * PlusPFinderTest.set.
 */
package psdi.plusp.app.pluspserviceagree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** The agreement header: ranking range, a duplicate back in draft with what it applies to, a cascading delete. */
public class PlusPAgreementLifecycleTest
{
    @Test
    public void duplicateAndDeleteCarryTheAppliesToRows() throws Exception
    {
        MboRemote sla = PlusPAppliesToTest.draft("SLA97");
        try
        {
            // 10000 is refused with invalidRanking.
            sla.setValue("ranking", 10000);
            fail("ranking 10000 was taken");
        }
        catch (MXException e)
        {
            assertEquals("invalidRanking", e.getErrorKey());
        }
        sla.getMboSet("PLUSPAPPLASSET").add().setValue("assettype", "FLEET");
        // Status is set straight to ACTIVE with the flags 11L so that the duplicate can be shown
        // to start in DRAFT.
        sla.setValue("status", "ACTIVE", 11L);
        MboRemote copy = sla.duplicate();
        assertEquals("DRAFT", copy.getString("status"));
        // The copy keeps the FLEET asset applies-to row.
        assertEquals("FLEET", copy.getMboSet("PLUSPAPPLASSET").getMbo(0).getString("assettype"));
        // The copy is removed from the set before saving, so only the original is stored.
        copy.getThisMboSet().remove(copy);
        // Returned to DRAFT before delete, so the delete runs on a draft.
        sla.setValue("status", "DRAFT", 11L);
        sla.getThisMboSet().save();

        sla.delete();
        sla.getThisMboSet().save();
        MboSetRemote left = PlusPFinderTest.set("PLUSPAPPLASSET");
        left.setWhere("ownerid = 'SLA97'");
        // No PLUSPAPPLASSET row with ownerid SLA97 remains once the agreement's delete is saved.
        assertEquals(0, left.count());
    }
}
