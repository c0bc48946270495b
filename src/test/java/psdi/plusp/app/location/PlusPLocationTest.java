/*
 * Checks a location's service address through the PLUSPSRVADD relationship. A location with its
 * own code shows that address, and a child in the site's address-system hierarchy shows its
 * parent's. A child under a system not flagged as address system gets one empty row. hierarchy()
 * builds the systems and links the checks depend on, and location() re-reads saved rows. The
 * second test shows that picking a code on the relationship row writes it back only to the
 * location that owns that row.
 */
package psdi.plusp.app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspserviceaddress.PlusPServiceAddressTest;
import psdi.util.MXException;

/** A location's service address, its own or inherited through the hierarchy of the site's address system. */
public class PlusPLocationTest
{
    static final String SITE = "SALOC";

    static MboRemote location(String location) throws Exception
    {
        // Reads one saved location by name; each caller asks for one it saved before.
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        locations.setWhere("location = '" + location + "'");
        return locations.getMbo(0);
    }

    /** Saves locations under a parent in a system, the system flagged as address system or not. */
    static void hierarchy(String system, boolean addressSystem, String parent, String... children) throws Exception
    {
        MboSetRemote systems = PlusPCustomerTest.set("LOCSYSTEM");
        MboRemote s = systems.add();
        s.setValue("systemid", system);
        s.setValue("siteid", SITE);
        s.setValue("pluspaddresssystem", addressSystem, 9L);
        // The system row is saved before any location or link that names it.
        systems.save();
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        MboSetRemote links = PlusPCustomerTest.set("LOCHIERARCHY");
        // Every child gets a location row and a link directly under parent. So the call with
        // SACHILD and SAGRAND makes them siblings, not grandparent and grandchild.
        for (String child : children)
        {
            MboRemote loc = locations.add();
            loc.setValue("location", child);
            loc.setValue("siteid", SITE);
            loc.setValue("orgid", "EAGLENA");
            MboRemote link = links.add();
            link.setValue("location", child);
            link.setValue("parent", parent);
            link.setValue("systemid", system);
            link.setValue("siteid", SITE);
        }
        locations.save();
        links.save();
    }

    @Test
    public void ownOrInheritedServiceAddress() throws Exception
    {
        String code = PlusPServiceAddressTest.address("EAGLENA", "Parent town");
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        MboRemote parent = locations.add();
        parent.setValue("location", "SAPARENT");
        parent.setValue("siteid", SITE);
        parent.setValue("orgid", "EAGLENA");
        parent.setValue("serviceaddresscode", code);
        // Before any save, setting serviceaddresscode already resolves the relationship to the
        // address created with city Parent town.
        assertEquals("Parent town", parent.getMboSet("PLUSPSRVADD").getMbo(0).getString("city"));
        locations.save();
        // SAPARENT sits in two systems. SAADDR, flagged as address system, holds SACHILD and
        // SAGRAND. SANET, not flagged, holds SAOTHER.
        hierarchy("SAADDR", true, "SAPARENT", "SACHILD", "SAGRAND");
        hierarchy("SANET", false, "SAPARENT", "SAOTHER");

        MboRemote own = location("SAPARENT").getMboSet("PLUSPSRVADD").getMbo(0);
        assertEquals(code, own.getString("addresscode"));
        // A location with an address of its own has an empty addressfromloc.
        assertEquals("", own.getString("addressfromloc"));

        // SACHILD has no code of its own, yet it reads SAPARENT's address. addressfromloc names
        // SAPARENT, and ancestorsaddress carries the same code.
        MboRemote inherited = location("SACHILD").getMboSet("PLUSPSRVADD").getMbo(0);
        assertEquals(code, inherited.getString("addresscode"));
        assertEquals("Parent town", inherited.getString("city"));
        assertEquals("SAPARENT", inherited.getString("addressfromloc"));
        assertEquals(code, inherited.getString("ancestorsaddress"));

        // Under a system that is not the address system nothing is inherited: the relationship
        // still yields one row, but its addresscode is null.
        MboSetRemote none = location("SAOTHER").getMboSet("PLUSPSRVADD");
        assertEquals(1, none.count());
        assertTrue(none.getMbo(0).isNull("addresscode"));

        MboRemote child = location("SACHILD");
        try
        {
            child.setValue("serviceaddresscode", "NOSUCH");
            fail("an unknown service address is taken");
        }
        catch (MXException e)
        {
            // A refused code leaves the location's field null.
            assertTrue(child.isNull("serviceaddresscode"));
        }
    }

    @Test
    public void addressCodePickedOnTheServiceAddressGoesToItsOwnLocation() throws Exception
    {
        String code = PlusPServiceAddressTest.address("EAGLENA", "Picked");
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        // add() puts each new row first, so after SAPICK2 then SAPICK1, index 1 holds SAPICK2, as
        // checked below. The edited row is therefore not the set's first, so a write-back landing
        // on the first row would show up on SAPICK1.
        for (String name : new String[] { "SAPICK2", "SAPICK1" })
        {
            MboRemote loc = locations.add();
            loc.setValue("location", name);
            loc.setValue("siteid", SITE);
            loc.setValue("orgid", "EAGLENA");
        }
        MboRemote second = locations.getMbo(1);
        assertEquals("SAPICK2", second.getString("location"));
        MboRemote srvAdd = second.getMboSet("PLUSPSRVADD").getMbo(0);
        srvAdd.setValue("orgid", "EAGLENA");
        // Setting addresscode on the relationship row fills serviceaddresscode on SAPICK2 only.
        srvAdd.setValue("addresscode", code);
        assertEquals(code, second.getString("serviceaddresscode"));
        assertTrue(locations.getMbo(0).isNull("serviceaddresscode"));
        assertEquals("Picked", second.getMboSet("PLUSPSRVADD").getMbo(0).getString("city"));
        // After the save the code is stored on SAPICK2 and SAPICK1 stays null.
        locations.save();
        assertEquals(code, location("SAPICK2").getString("serviceaddresscode"));
        assertTrue(location("SAPICK1").isNull("serviceaddresscode"));
    }
}
