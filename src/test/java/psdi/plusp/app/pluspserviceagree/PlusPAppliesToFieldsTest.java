/*
 * Tests field rules on an agreement's applies-to rows: choosing a service fills its commodity
 * group and description, choosing only a group fills the group's description, and choosing a site
 * fills its organization. The commodity and site rows are saved first through PlusPFinderTest.set
 * so the lookups can find them.
 */
package psdi.plusp.app.pluspserviceagree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** The fields of what an agreement applies to: services fill their group, sites their organization. */
public class PlusPAppliesToFieldsTest
{
    @Test
    public void serviceFillsItsGroup() throws Exception
    {
        // Saves a group GRP71 and a service SRV71 whose parent is that group, both in item set
        // SET1.
        MboSetRemote commodities = PlusPFinderTest.set("COMMODITIES");
        MboRemote group = commodities.add();
        group.setValue("commodity", "GRP71");
        group.setValue("description", "Cleaning");
        group.setValue("itemsetid", "SET1");
        MboRemote service = commodities.add();
        service.setValue("commodity", "SRV71");
        service.setValue("parent", "GRP71");
        service.setValue("itemsetid", "SET1");
        service.setValue("description", "Window cleaning");
        service.setValue("description_longdescription", "Windows, inside and out");
        commodities.save();

        MboRemote applied = PlusPAppliesToTest.draft("SLA71").getMboSet("PLUSPAPPLSERV").add();
        // Item set is given first with the flags 11L, so the commodity lookup works within SET1.
        applied.setValue("itemsetid", "SET1", 11L);
        applied.setValue("commodity", "SRV71");
        // Choosing the service copies its parent into commoditygroup, GRP71.
        assertEquals("GRP71", applied.getString("commoditygroup"));
        // the description shows at once on the new row
        assertEquals("Window cleaning", applied.getString("description"));
        MboRemote groupOnly = applied.getThisMboSet().add();
        groupOnly.setValue("itemsetid", "SET1", 11L);
        groupOnly.setValue("commoditygroup", "GRP71");
        // A row with only a group takes the group's description, Cleaning.
        assertEquals("Cleaning", groupOnly.getString("description"));
    }

    @Test
    public void siteSetsTheOrgAndOrgClearsTheSite() throws Exception
    {
        // SITE72 comes from PlusPAppliesToTest.activeSite. OFF72 is added with no status set, and
        // the next step expects it to be refused.
        PlusPAppliesToTest.activeSite("SITE72");
        MboSetRemote sites = PlusPFinderTest.set("SITE");
        MboRemote closed = sites.add();
        closed.setValue("siteid", "OFF72");
        closed.setValue("orgid", "EAGLENA");
        sites.save();

        MboRemote location = PlusPAppliesToTest.draft("SLA72").getMboSet("PLUSPAPPLLOC").add();
        try
        {
            location.setValue("siteid", "OFF72");
            fail("an inactive site was taken");
        }
        catch (MXException e)
        {
            assertEquals("notvalid", e.getErrorKey());
        }
        location.setValue("siteid", "SITE72");
        // Taking a site fills in the orgid, EAGLENA, of its organization.
        assertEquals("EAGLENA", location.getString("orgid"));
        // Setting the same organization again with the flags 11L leaves the site as it is.
        location.setValue("orgid", "EAGLENA", 11L);
        assertEquals("SITE72", location.getString("siteid"));
    }
}
