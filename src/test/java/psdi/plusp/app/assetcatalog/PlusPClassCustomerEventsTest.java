/*
 * Builds classification 9101 for customers PR1 and PR2, with a child 9102 that holds the same two
 * customers, then deletes PR2 from the parent. The child keeps both customers after the delete and
 * loses PR2 only once the parent is saved. So the removal is passed down at save time, through the
 * saved customer rows, not when the row is deleted.
 */
package psdi.plusp.app.assetcatalog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** Saving a classification's customer rows tells the classification, which passes a removal down to its children. */
public class PlusPClassCustomerEventsTest
{
    @Test
    public void removedCustomerLeavesTheChildrenOnSave() throws Exception
    {
        PlusPCustomerTest.customer("PR1", "ACTIVE", null);
        PlusPCustomerTest.customer("PR2", "ACTIVE", null);
        // classification() saves the parent and its customer rows at once, so it exists before the
        // child names it as parent.
        PlusPClassStructureTest.classification("9101", null, "PR1", "PR2");
        MboSetRemote set = PlusPCustomerTest.set("CLASSSTRUCTURE");
        MboRemote child = set.add();
        child.setValue("classstructureid", "9102");
        child.setValue("pluspisglobal", false, 11L);
        child.setValue("parent", "9101");
        child.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "PR1");
        child.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "PR2");
        set.save();
        assertEquals(2, PlusPClassStructureTest.read("9102").getMboSet("PLUSPCUSTASSOC").count());

        MboRemote parent = PlusPClassStructureTest.read("9101");
        MboSetRemote assocs = parent.getMboSet("PLUSPCUSTASSOC");
        // The loop walks the set by index until getMbo returns null. Deleting only marks a row, so
        // the indexes don't shift while looping.
        for (int i = 0; assocs.getMbo(i) != null; i++)
            if (assocs.getMbo(i).getString("customer").equals("PR2"))
                assocs.getMbo(i).delete();
        // Deleting alone leaves the child untouched. This count shows nothing is pushed down
        // before the save.
        assertEquals(2, PlusPClassStructureTest.read("9102").getMboSet("PLUSPCUSTASSOC").count());
        // Saving the parent's own set is what carries the removal down to 9102, as the two asserts
        // after it check.
        parent.getThisMboSet().save();
        assertEquals("PR1", PlusPClassStructureTest.customers(PlusPClassStructureTest.read("9101")));
        assertEquals("PR1", PlusPClassStructureTest.customers(PlusPClassStructureTest.read("9102")));
    }
}
