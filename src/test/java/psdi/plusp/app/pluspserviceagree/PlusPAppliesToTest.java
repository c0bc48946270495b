/*
 * Tests what a service agreement applies to. A draft SLA takes asset, asset-type and location rows
 * and saves. An asset row with neither asset nor type is refused on save. Once the agreement is
 * ACTIVE, adding a location row throws. A second test checks that a condition takes its value and
 * evaluation lists from the applies-to field it names. The helper draft saves and rereads an SLA
 * so child rows attach to a stored owner, activeSite makes sure the site exists and is active, and
 * refused expects a save to fail with one error key.
 */
package psdi.plusp.app.pluspserviceagree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** What an agreement applies to: assets, asset types and sites, refused while the agreement is active. */
public class PlusPAppliesToTest
{
    /**
     * Saves a new SR agreement ranked 5, then narrows the same set to that number and resets it,
     * so the returned row is the stored record and not the added one. Callers add child rows to it
     * and save through getThisMboSet.
     */
    static MboRemote draft(String sanum) throws Exception
    {
        MboSetRemote slas = PlusPFinderTest.set("SLA");
        PlusPFinderTest.sla(slas, sanum, "SR", 5);
        slas.save();
        slas.setWhere("sanum = '" + sanum + "'");
        slas.reset();
        return slas.getMbo(0);
    }

    /** The site, made active: an applies-to row takes active sites only. */
    public static void activeSite(String siteid) throws Exception
    {
        MboSetRemote sites = PlusPFinderTest.set("SITE");
        sites.setWhere("siteid = '" + siteid + "'");
        // The site is looked up first and added, with its org, only when absent, so repeated calls
        // from several tests reuse one row.
        MboRemote site = sites.getMbo(0);
        if (site == null)
        {
            site = sites.add();
            site.setValue("siteid", siteid);
            site.setValue("orgid", "EAGLENA");
        }
        // Set whether the site was found or new, because applies-to rows take active sites only.
        site.setValue("active", true);
        sites.save();
    }

    /**
     * Saves the agreement's whole set and passes only if the save throws an MXException whose key
     * equals key; a save that succeeds fails the test with key in the message. The error group is
     * not compared.
     */
    static void refused(String key, MboRemote agreement) throws Exception
    {
        try
        {
            agreement.getThisMboSet().save();
            fail("saved without " + key);
        }
        catch (MXException e)
        {
            assertEquals(key, e.getErrorKey());
        }
    }

    @Test
    public void assetsAndLocationsUntilActive() throws Exception
    {
        MboSetRemote assets = PlusPFinderTest.set("ASSET");
        MboRemote asset = assets.add();
        asset.setValue("assetnum", "PUMP60");
        asset.setValue("siteid", "BEDFORD");
        asset.setValue("description", "Pump");
        assets.save();
        activeSite("BEDFORD");

        MboRemote sla = draft("SLA60");
        MboRemote byAsset = sla.getMboSet("PLUSPAPPLASSET").add();
        byAsset.setValue("siteid", "BEDFORD");
        byAsset.setValue("assetnum", "PUMP60");
        // Setting site and asset number copies the asset's description onto the row.
        assertEquals("Pump", byAsset.getString("description"));
        // A second asset row by type alone, with no assetnum, is accepted; the count of 2 checked
        // later includes it.
        sla.getMboSet("PLUSPAPPLASSET").add().setValue("assettype", "FLEET");
        // A location row with only a site is enough for the save to pass.
        MboRemote byLocation = sla.getMboSet("PLUSPAPPLLOC").add();
        byLocation.setValue("siteid", "BEDFORD");
        sla.getThisMboSet().save();

        sla = draft("SLA61");
        // An asset row with neither assetnum nor assettype makes the save fail with
        // requiresAssetOrType.
        sla.getMboSet("PLUSPAPPLASSET").add();
        refused("requiresAssetOrType", sla);

        MboSetRemote slas = PlusPFinderTest.set("SLA");
        slas.setWhere("sanum = 'SLA60'");
        sla = slas.getMbo(0);
        assertEquals(2, sla.getMboSet("PLUSPAPPLASSET").count());
        // The location row's ownerid carries the agreement's sanum.
        assertEquals("SLA60", sla.getMboSet("PLUSPAPPLLOC").getMbo(0).getString("ownerid"));
        sla.setValue("status", "ACTIVE", 11L);
        slas.save();
        // Reset so the ACTIVE status is read back from storage before the add is tried.
        slas.reset();
        try
        {
            // Adding the row, before any save, is what throws once the agreement is active.
            slas.getMbo(0).getMboSet("PLUSPAPPLLOC").add();
            fail("an active agreement took a location");
        }
        catch (MXException e)
        {
            assertEquals("pluspsla#invalidStatusTo", e.getErrorGroup() + "#" + e.getErrorKey());
        }
    }

    @Test
    public void conditionListsOfARequest() throws Exception
    {
        MboSetRemote fields = PlusPFinderTest.set("PLUSPAPPLFLD");
        MboRemote field = fields.add();
        field.setValue("object", "INCIDENT");
        field.setValue("descriptivename", "Priority of the incident");
        field.setValue("targetcolumn_1", "INTERNALPRIORITY");
        fields.save();
        MboSetRemote slas = PlusPFinderTest.set("SLA");
        MboRemote condition = PlusPFinderTest.sla(slas, "SLA62", "INCIDENT", 5).getMboSet("PLUSPAPPLCOND").add();
        condition.setValue("descriptivename", "Priority of the incident");
        // Picking the descriptive name binds the value list to INTERNALPRIORITY of INCIDENT; this
        // test expects 3 entries in it.
        assertEquals(3, condition.getList("value").count());
        MboSetRemote evaluations = condition.getList("evaluation");
        // The evaluation list is narrowed by maxvalue so that both LIKE and NOTLIKE must be
        // offered for this field.
        evaluations.setWhere("maxvalue in ('LIKE', 'NOTLIKE')");
        evaluations.reset();
        assertEquals(2, evaluations.count());
    }
}
