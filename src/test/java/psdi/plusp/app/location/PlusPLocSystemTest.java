/*
 * Checks how location systems of one site pick their address system. site() reads or creates a
 * site, and system() adds a system under it. The test saves, re-reads and sets the flag on
 * different systems to see that only one system per site keeps it, and that a network system is
 * refused.
 */
package psdi.plusp.app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** Exactly one address system per site: the site's first system, moved by the field, never a network. */
public class PlusPLocSystemTest
{
    static MboRemote site(String siteid) throws Exception
    {
        // Reads the site by id through a fresh set. When no row matches it adds one under org
        // EAGLENA, so later calls after a save return the same stored site.
        MboSetRemote sites = PlusPCustomerTest.set("SITE");
        sites.setWhere("siteid = '" + siteid + "'");
        MboRemote site = sites.getMbo(0);
        if (site == null)
        {
            site = sites.add();
            site.setValue("siteid", siteid);
            site.setValue("orgid", "EAGLENA");
        }
        return site;
    }

    static MboRemote system(MboRemote site, String systemid) throws Exception
    {
        // The system is added through the site's LOCSYSTEM relationship, so it is stored when the
        // site's own set is saved.
        MboRemote s = site.getMboSet("LOCSYSTEM").add();
        s.setValue("systemid", systemid);
        s.setValue("siteid", site.getString("siteid"));
        return s;
    }

    @Test
    public void oneAddressSystemPerSite() throws Exception
    {
        MboRemote site = site("SASYS");
        MboRemote first = system(site, "PRIMARY");
        assertTrue(first.getBoolean("pluspaddresssystem"));
        site.getThisMboSet().save();
        // Re-reading after the save lets the next system see PRIMARY already stored, so SECOND
        // starts without the flag.
        site = site("SASYS");
        assertFalse(system(site, "SECOND").getBoolean("pluspaddresssystem"));
        system(site, "NET").setValue("network", true);
        site.getThisMboSet().save();

        MboSetRemote systems = site("SASYS").getMboSet("LOCSYSTEM");
        systems.setOrderBy("systemid");
        // Ordered by systemid, the three rows come back as NET, PRIMARY, SECOND.
        MboRemote net = systems.getMbo(0), primary = systems.getMbo(1), second = systems.getMbo(2);
        assertEquals("SECOND", second.getString("systemid"));
        second.setValue("pluspaddresssystem", true);
        // Giving the flag to SECOND clears it on PRIMARY in the same set, before any save.
        assertFalse(primary.getBoolean("pluspaddresssystem"));
        try
        {
            // A network system is refused with key addressNotNetwork.
            net.setValue("pluspaddresssystem", true);
            fail("a network became the address system");
        }
        catch (MXException e)
        {
            assertEquals("addressNotNetwork", e.getErrorKey());
        }
        systems.save();
        systems = site("SASYS").getMboSet("LOCSYSTEM");
        // After the save exactly one row of the site keeps the flag, and it is SECOND.
        systems.setWhere("pluspaddresssystem = 1");
        assertEquals(1, systems.count());
        assertEquals("SECOND", systems.getMbo(0).getString("systemid"));
    }
}
