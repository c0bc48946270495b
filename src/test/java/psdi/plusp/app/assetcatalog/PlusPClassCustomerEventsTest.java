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
        PlusPClassStructureTest.classification("PRP", null, "PR1", "PR2");
        MboSetRemote set = PlusPCustomerTest.set("CLASSSTRUCTURE");
        MboRemote child = set.add();
        child.setValue("classstructureid", "PRC");
        child.setValue("pluspisglobal", false, 11L);
        child.setValue("parent", "PRP");
        child.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "PR1");
        child.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "PR2");
        set.save();
        assertEquals(2, PlusPClassStructureTest.read("PRC").getMboSet("PLUSPCUSTASSOC").count());

        MboRemote parent = PlusPClassStructureTest.read("PRP");
        MboSetRemote assocs = parent.getMboSet("PLUSPCUSTASSOC");
        for (int i = 0; assocs.getMbo(i) != null; i++)
            if (assocs.getMbo(i).getString("customer").equals("PR2"))
                assocs.getMbo(i).delete();
        assertEquals(2, PlusPClassStructureTest.read("PRC").getMboSet("PLUSPCUSTASSOC").count());
        parent.getThisMboSet().save();
        assertEquals("PR1", PlusPClassStructureTest.customers(PlusPClassStructureTest.read("PRP")));
        assertEquals("PR1", PlusPClassStructureTest.customers(PlusPClassStructureTest.read("PRC")));
    }
}
