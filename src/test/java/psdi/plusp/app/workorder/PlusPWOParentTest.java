/*
 * Builds a parent work order, saves it, then links a new work order to it through the parent field
 * and checks which values flow down to the child. Each test draws fresh sets from
 * PlusPCustomerTest.set and new rows from PlusPWOTest.newWO, and saves the parent before a child
 * names it.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** A child work order takes its parent's service address and directions, but keeps its own price totals. */
public class PlusPWOParentTest
{
    @Test
    public void childTakesParentsAddressNotTotals() throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote parent = PlusPWOTest.newWO(wos, "WOPT1");
        parent.setValue("pluspcity", "Bedford", 11L);
        parent.setValue("pluspstreetaddress", "1 Main St", 11L);
        parent.setValue("pluspdirecnp", "Past the mill");
        // The parent's first price totals row gets a labor estimate of 12, so the child's zero
        // later shows that totals are not copied.
        parent.getMboSet("PLUSPWOPRICETOTALS").getMbo(0).setValue("estlabprice", 12.0, 11L);
        wos.save();

        MboRemote child = PlusPWOTest.newWO(PlusPCustomerTest.set("WORKORDER"), "WOPT2");
        child.setValue("parent", "WOPT1");
        // The child's own totals row stays at 0 even though the parent carries 12.
        assertEquals(0.0, child.getMboSet("PLUSPWOPRICETOTALS").getMbo(0).getDouble("estlabprice"), 0.001);
        assertEquals("Bedford", child.getString("pluspcity"));
        assertEquals("1 Main St", child.getString("pluspstreetaddress"));
        assertEquals("Past the mill", child.getString("pluspdirecnp"));
    }

    @Test
    public void workOrderWithAnAgreementTakesAParentWithOne() throws Exception
    {
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        PlusPWOTest.newWO(wos, "WOPT3").setValue("pluspagreement", "AGRPT", 11L);
        PlusPWOTest.newWO(wos, "WOPT4").setValue("pluspagreement", "AGRPT", 11L);
        wos.save();

        MboSetRemote read = PlusPCustomerTest.set("WORKORDER");
        // The child is read back from a fresh set, so the parent link is made on a stored row
        // rather than on one added in the same set.
        read.setWhere("wonum = 'WOPT4'");
        MboRemote child = read.getMbo(0);
        // Both work orders carry agreement AGRPT, and the assert checks that the link was kept
        // without a refusal.
        child.setValue("parent", "WOPT3");
        assertEquals("WOPT3", child.getString("parent"));
    }
}
