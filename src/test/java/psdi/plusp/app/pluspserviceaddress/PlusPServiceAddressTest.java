/*
 * Tests service addresses: a generated address code, duplicates with their own code, range checks
 * on latitude and longitude, country and state lookups, and a delete that is blocked while a
 * location refers to the address. address saves a row and returns its code, read fetches it again
 * by code, and refused expects a given error key.
 */
package psdi.plusp.app.pluspserviceaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** Service address records: autokey, duplicate, coordinates, country and state lists, delete while in use. */
public class PlusPServiceAddressTest
{
    /** Saves a new service address of the organization and returns its code. */
    public static String address(String orgid, String city) throws Exception
    {
        // Country US and state MA are set on every address, so the lookup and country-change
        // checks start from known values.
        MboSetRemote addresses = PlusPCustomerTest.set("PLUSPSERVADDR");
        MboRemote a = addresses.add();
        a.setValue("orgid", orgid);
        a.setValue("city", city);
        a.setValue("country", "US");
        a.setValue("stateprovince", "MA");
        a.setValue("latitude", "42.5");
        addresses.save();
        // The code is read after save, when the autokey has been filled in.
        return a.getString("addresscode");
    }

    static MboRemote read(String code) throws Exception
    {
        MboSetRemote addresses = PlusPCustomerTest.set("PLUSPSERVADDR");
        // Matches on the code alone, and returns null when no address has it, which the delete
        // test uses.
        addresses.setWhere("addresscode = '" + code + "'");
        return addresses.getMbo(0);
    }

    /**
     * Passes only if setValue throws an MXException with the given key, so each range check can
     * name its own message.
     */
    static void refused(MboRemote a, String attribute, String value, String key) throws Exception
    {
        try
        {
            a.setValue(attribute, value);
            fail(attribute + " took " + value);
        }
        catch (MXException e)
        {
            assertEquals(key, e.getErrorKey());
        }
    }

    @Test
    public void addDuplicateAndCheckValues() throws Exception
    {
        String code = address("EAGLENA", "Bedford");
        assertFalse(code.isEmpty());
        MboRemote a = read(code);
        assertEquals("Bedford", a.getString("city"));
        assertEquals(42.5, a.getDouble("latitude"), 0.0001);

        MboRemote copy = a.duplicate();
        // The copy gets a new non-empty code of its own while keeping the other fields, such as
        // city.
        assertNotEquals(code, copy.getString("addresscode"));
        assertFalse(copy.getString("addresscode").isEmpty());
        assertEquals("Bedford", copy.getString("city"));

        // Values outside -90 to 90 for latitude or -180 to 180 for longitude are refused with a
        // separate key for each bound, for example 90.5 gives addressLatitudeMax.
        refused(a, "latitude", "90.5", "addressLatitudeMax");
        refused(a, "latitude", "-91", "addressLatitudeMin");
        refused(a, "longitude", "181", "addressLongitudeMax");
        refused(a, "longitude", "-180.5", "addressLongitudeMin");
        a.setValue("longitude", "-71.25");
        // A valid longitude is accepted and leaves latitude at 42.5.
        assertEquals(42.5, a.getDouble("latitude"), 0.0001);

        refused(a, "country", "XX", "notvalid");
        refused(a, "stateprovince", "ZZ", "notvalid");
        MboSetRemote countries = a.getList("country");
        // The country lookup has two values, and the second state value is ON. Setting CA then
        // saves.
        assertEquals(2, countries.count());
        assertEquals("ON", a.getList("stateprovince").getMbo(1).getString("value"));
        a.setValue("country", "CA");
        a.getThisMboSet().save();
        assertEquals("CA", read(code).getString("country"));
    }

    @Test
    public void deleteRefusedWhileALocationUsesIt() throws Exception
    {
        String used = address("EAGLENA", "Used");
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        MboRemote loc = locations.add();
        loc.setValue("location", "SADEL1");
        loc.setValue("siteid", "BEDFORD");
        loc.setValue("orgid", "EAGLENA");
        // A location at site BEDFORD points at the address by code, which is what blocks the
        // delete.
        loc.setValue("serviceaddresscode", used);
        locations.save();
        try
        {
            read(used).delete();
            fail("an address in use is deleted");
        }
        catch (MXException e)
        {
            assertEquals("deleteNotAllowed", e.getErrorKey());
            // The second message parameter is the location using the address, SADEL1.
            assertEquals("SADEL1", e.getParameters()[1]);
        }

        String free = address("EAGLENA", "Free");
        MboRemote gone = read(free);
        gone.delete();
        gone.getThisMboSet().save();
        // An unused address deletes once its set is saved, after which read returns null.
        assertTrue(read(free) == null);
    }
}
