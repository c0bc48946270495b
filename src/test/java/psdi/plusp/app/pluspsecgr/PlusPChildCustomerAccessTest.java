/*
 * Checks that a group limited to one customer also sees assets of that customer's child customer.
 * It sets up three customers, one asset each and a user in a group with an access list, then asks
 * which assets that user can read. The conditions from generate must exist before any group access
 * is saved.
 */
package psdi.plusp.app.pluspsecgr;

import static org.junit.Assert.assertEquals;

import java.util.Set;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** A group restricted to its customers also sees the records of their child customers. */
public class PlusPChildCustomerAccessTest
{
    @Test
    public void childCustomersRecordsSeen() throws Exception
    {
        // Builds the generated customer conditions once, if none exist yet.
        PlusPCustomerSecurityTest.generate();
        PlusPCustomerTest.customer("CHP", "ACTIVE", null);
        // CHPC is created with CHP as its third argument, and the final assertion treats it as
        // CHP's child. CHO has no link to CHP.
        PlusPCustomerTest.customer("CHPC", "ACTIVE", "CHP");
        PlusPCustomerTest.customer("CHO", "ACTIVE", null);
        PlusPCustomerSecurityTest.asset("CHP1", "CHP");
        PlusPCustomerSecurityTest.asset("CHPC1", "CHPC");
        PlusPCustomerSecurityTest.asset("CHO1", "CHO");

        MboRemote g = PlusPCustomerSecurityTest.group("CHG");
        // pluspauthgrplst restricts the group to the customers listed in PLUSPCUSTAUTH, which here
        // is only CHP.
        g.setValue("pluspauthgrplst", true);
        MboRemote auth = g.getMboSet("PLUSPCUSTAUTH").add();
        auth.setValue("groupname", "CHG");
        auth.setValue("customer", "CHP");
        g.getThisMboSet().save();
        PlusPCustomerSecurityTest.user("CHU", "CHG");

        Set<String> seen = PlusPCustomerSecurityTest.assetsSeenBy("CHU");
        // Keeps only this test's assets, since other tests also add assets at site SEC.
        seen.retainAll(Set.of("CHP1", "CHPC1", "CHO1"));
        // CHO1 belongs to an unrelated customer and stays hidden, while CHPC1 is seen through its
        // parent.
        assertEquals(Set.of("CHP1", "CHPC1"), seen);
    }
}
