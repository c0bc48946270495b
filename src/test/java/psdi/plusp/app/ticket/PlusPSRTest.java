/*
 * Each test builds data through the customer and work-order helpers and then sets one field on an
 * unsaved SR to read the customer fields it fills. The location sets both customer and cost
 * center. Setting a CI after an asset replaces the asset's customer. The last test saves an SR and
 * an activity that have only a site, then rereads each by its generated key.
 */
package psdi.plusp.app.ticket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.workorder.PlusPWOTest;

/** Service requests: the customer follows the location. */
public class PlusPSRTest
{
    @Test
    public void customerFollowsLocation() throws Exception
    {
        PlusPCustomerTest.customer("CSR1", "ACTIVE", null);
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        MboRemote location = locations.add();
        location.setValue("location", "LSR1");
        location.setValue("siteid", "BEDFORD");
        // addAtEnd on the location's PLUSPCUSTASSOC set links customer CSR1 to it;
        // locations.save() stores the link together with the location.
        location.getMboSet("PLUSPCUSTASSOC").addAtEnd().setValue("customer", "CSR1");
        location.setValue("pluspcostcenter", "CC-7");
        locations.save();

        MboRemote sr = PlusPCustomerTest.set("SR").add();
        sr.setValue("ticketid", "SR7A");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        // Setting the location alone fills pluspcustomer with CSR1 and pluspcostcenter with CC-7.
        sr.setValue("location", "LSR1");
        assertEquals("CSR1", sr.getString("pluspcustomer"));
        assertEquals("CC-7", sr.getString("pluspcostcenter"));
    }

    @Test
    public void customerFollowsAssetThenCI() throws Exception
    {
        // The helper leaves asset ASR2 linked to customer CSR2.
        PlusPWOTest.assetOfCustomer("ASR2", "CSR2");
        PlusPCustomerTest.customer("CSR3", "ACTIVE", null);
        MboSetRemote cis = PlusPCustomerTest.set("CI");
        MboRemote ci = cis.add();
        ci.setValue("cinum", "CISR3");
        ci.getMboSet("PLUSPCUSTASSOC").addAtEnd().setValue("customer", "CSR3");
        cis.save();

        MboRemote sr = PlusPCustomerTest.set("SR").add();
        sr.setValue("ticketid", "SR7B");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("assetnum", "ASR2");
        assertEquals("CSR2", sr.getString("pluspcustomer"));
        // CISR3 is linked to CSR3, so setting the CI after the asset replaces CSR2 with CSR3.
        sr.setValue("cinum", "CISR3");
        assertEquals("CSR3", sr.getString("pluspcustomer"));
    }

    @Test
    public void newRequestAndActivityStayInTheirViews() throws Exception
    {
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("siteid", "BEDFORD");
        // No ticketid is given, so the save generates one; rereading by that key in a fresh set
        // finds exactly one stored row.
        srs.save();
        MboSetRemote again = PlusPCustomerTest.set("SR");
        again.setWhere("ticketid = '" + sr.getString("ticketid") + "'");
        assertEquals(1, again.count());

        MboSetRemote activities = PlusPCustomerTest.set("WOACTIVITY");
        // For WOACTIVITY the generated wonum is read back from the saved set and finds exactly one
        // stored row.
        activities.add().setValue("siteid", "BEDFORD");
        activities.save();
        MboSetRemote stored = PlusPCustomerTest.set("WOACTIVITY");
        stored.setWhere("wonum = '" + activities.getMbo(0).getString("wonum") + "'");
        assertEquals(1, stored.count());
    }
}
