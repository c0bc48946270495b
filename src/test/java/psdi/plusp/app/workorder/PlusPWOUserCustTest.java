/*
 * Runs the customer rules on change work orders in the WOCHANGE set. The customer and charge
 * account come from an asset, or from a location's customer association. An asset change is
 * refused with changeCustomerAgreementExists once an agreement is set. Both change rows share one
 * unsaved set.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** A change work order's customer follows its asset and location; refused while an agreement is set. */
public class PlusPWOUserCustTest
{
    @Test
    public void customerFollowsTheAssetAndLocation() throws Exception
    {
        PlusPWOTest.assetOfCustomer("AWU1", "CWU1");
        MboSetRemote changes = PlusPCustomerTest.set("WOCHANGE");
        MboRemote change = PlusPWOTest.newWO(changes, "WOU1");
        change.setValue("assetnum", "AWU1");
        assertEquals("CWU1", change.getString("pluspcustomer"));
        assertEquals("ACC-1", change.getString("pluspcustchacct"));

        PlusPCustomerTest.customer("CWU2", "ACTIVE", null);
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        MboRemote loc = locations.add();
        loc.setValue("location", "LWU2");
        loc.setValue("siteid", "BEDFORD");
        loc.setValue("orgid", "EAGLENA");
        // Location LWU2 gets customer CWU2 through its PLUSPCUSTASSOC set.
        loc.getMboSet("PLUSPCUSTASSOC").addAtEnd().setValue("customer", "CWU2");
        locations.save();
        MboRemote other = PlusPWOTest.newWO(changes, "WOU2");
        other.setValue("location", "LWU2");
        assertEquals("CWU2", other.getString("pluspcustomer"));
        // The location is cleared and the agreement set before the asset is tried, so the refusal
        // comes from the agreement.
        other.setValueNull("location", 11L);
        other.setValue("pluspagreement", "AGRU", 11L);
        try
        {
            other.setValue("assetnum", "AWU1");
            fail("the customer changed under an agreement");
        }
        catch (MXException e)
        {
            assertEquals("changeCustomerAgreementExists", e.getErrorKey());
        }
    }
}
