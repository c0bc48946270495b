/*
 * Links asset AWOC1 to customer CWOC1 and CI CIWOC2 to CWOC2, then sets the asset and the CI in
 * turn on a new work order. The customer follows the asset, then the CI replaces it.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** A work order's own CI names its customer before its asset does. */
public class PlusPWOCITest
{
    @Test
    public void customerFollowsCIBeforeAsset() throws Exception
    {
        PlusPWOTest.assetOfCustomer("AWOC1", "CWOC1");
        PlusPCustomerTest.customer("CWOC2", "ACTIVE", null);
        MboSetRemote cis = PlusPCustomerTest.set("CI");
        MboRemote ci = cis.add();
        ci.setValue("cinum", "CIWOC2");
        // addAtEnd on the CI's PLUSPCUSTASSOC set links customer CWOC2, stored by cis.save().
        ci.getMboSet("PLUSPCUSTASSOC").addAtEnd().setValue("customer", "CWOC2");
        cis.save();

        MboRemote wo = PlusPWOTest.newWO(PlusPCustomerTest.set("WORKORDER"), "WOC1");
        wo.setValue("assetnum", "AWOC1");
        assertEquals("CWOC1", wo.getString("pluspcustomer"));
        wo.setValue("cinum", "CIWOC2");
        assertEquals("CWOC2", wo.getString("pluspcustomer"));
        // The charge account is filled along with the customer once the CI is set, to ACC-1.
        assertEquals("ACC-1", wo.getString("pluspcustchacct"));
    }
}
