/*
 * Checks that duplicating a group with a customer access list copies that list and its restriction
 * rows to the new group and leaves the source group unchanged. The copy is saved through the
 * source group's set and then read back by name.
 */
package psdi.plusp.app.pluspsecgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** A duplicated group takes the original's customer list and restrictions. */
public class PlusPMaxGroupDuplicateTest
{
    @Test
    public void duplicateCopiesCustomerList() throws Exception
    {
        PlusPCustomerSecurityTest.generate();
        PlusPCustomerTest.customer("DUPC", "ACTIVE", null);
        MboRemote g = PlusPCustomerSecurityTest.group("DUPG1");
        g.setValue("pluspauthgrplst", true);
        MboRemote auth = g.getMboSet("PLUSPCUSTAUTH").add();
        auth.setValue("groupname", "DUPG1");
        auth.setValue("customer", "DUPC");
        g.getThisMboSet().save();

        // The copy gets its name after duplicate() and is saved with the source's set, since
        // duplicate adds it there.
        MboRemote copy = g.duplicate();
        copy.setValue("groupname", "DUPG2");
        g.getThisMboSet().save();

        MboSetRemote groups = PlusPCustomerTest.set("MAXGROUP");
        groups.setWhere("groupname = 'DUPG2'");
        MboSetRemote list = groups.getMbo(0).getMboSet("PLUSPCUSTAUTH");
        assertEquals(1, list.count());
        assertEquals("DUPC", list.getMbo(0).getString("customer"));
        MboSetRemote restrictions = groups.getMbo(0).getMboSet("SECURITYRESTRICT");
        // The copy has as many restrictions as the source, and its first is flagged
        // pluspcustrestr.
        assertEquals(g.getMboSet("SECURITYRESTRICT").count(), restrictions.count());
        assertTrue(restrictions.count() > 0 && restrictions.getMbo(0).getBoolean("pluspcustrestr"));
        groups.setWhere("groupname = 'DUPG1'");
        // reset applies the new where clause. The source still has one list row after the copy was
        // made.
        groups.reset();
        assertEquals(1, groups.getMbo(0).getMboSet("PLUSPCUSTAUTH").count());
    }
}
