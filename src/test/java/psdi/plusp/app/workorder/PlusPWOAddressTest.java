/*
 * Builds two locations with service addresses and one without, then moves a new work order between
 * them. The first location fills the city. After the city is edited, the next move raises a
 * yes/no/cancel question, and YES copies Lowell over the edit. Moving to the location without an
 * address blanks both the city and the directions.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspserviceaddress.PlusPServiceAddressTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;

/** A work order's service address follows its location, asking before an edited address is overwritten. */
public class PlusPWOAddressTest
{
    /**
     * Adds the location without saving it; the caller saves the set once every location is added.
     */
    private static void location(MboSetRemote locations, String location, String city) throws Exception
    {
        MboRemote loc = locations.add();
        loc.setValue("location", location);
        loc.setValue("siteid", "BEDFORD");
        loc.setValue("orgid", "EAGLENA");
        loc.setValue("serviceaddresscode", PlusPServiceAddressTest.address("EAGLENA", city));
    }

    @Test
    public void addressFollowsLocationAndAsksBeforeOverwriting() throws Exception
    {
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        location(locations, "LWA1", "Salem");
        location(locations, "LWA2", "Lowell");
        // LWA3 gets no serviceaddresscode, which the clearing case at the end relies on.
        MboRemote bare = locations.add();
        bare.setValue("location", "LWA3");
        bare.setValue("siteid", "BEDFORD");
        bare.setValue("orgid", "EAGLENA");
        locations.save();

        MboRemote wo = PlusPWOTest.newWO(PlusPCustomerTest.set("WORKORDER"), "WOWA1");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("location", "LWA1");
        assertEquals("Salem", wo.getString("pluspcity"));

        wo.setValue("pluspcity", "Salem Depot");
        try
        {
            // The first attempt throws the question; after YES is posted, the same setValue is
            // repeated and this time replaces the address.
            wo.setValue("location", "LWA2");
            fail("an edited address was overwritten without asking");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("genericRetainOrCopyLocationAddress", q.getId());
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.YES, wo.getUserInfo());
            wo.setValue("location", "LWA2");
        }
        // YES copies the new location's address over the edited city.
        assertEquals("Lowell", wo.getString("pluspcity"));

        // a location without an address clears the address, its directions too
        wo.setValue("pluspdirecnp", "Past the mill", 11L);
        wo.setValue("location", "LWA3");
        // getString gives "" for a null field, so both empty strings mean the fields were cleared.
        assertEquals("", wo.getString("pluspcity"));
        assertEquals("", wo.getString("pluspdirecnp"));
    }
}
