package psdi.plusp.app.ticket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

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
        location.getMboSet("PLUSPCUSTASSOC").addAtEnd().setValue("customer", "CSR1");
        location.setValue("pluspcostcenter", "CC-7");
        locations.save();

        MboRemote sr = PlusPCustomerTest.set("SR").add();
        sr.setValue("ticketid", "SR7A");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("location", "LSR1");
        assertEquals("CSR1", sr.getString("pluspcustomer"));
        assertEquals("CC-7", sr.getString("pluspcostcenter"));
    }
}
