/*
 * Tests how class specs carry customers and how records pick the specs their customer may use.
 * spec() adds a spec row to a classification's spec set without saving it, giving the row a
 * customer when one is passed, and adds an attribute row of the same id. attrs() lists the
 * assetattrid of rows not marked for deletion. The tests save classifications and customers
 * through the helpers of PlusPClassStructureTest and PlusPCustomerTest. They then read records
 * back to check generated spec sets, the pluspcustmatch of spec rows, copied attributes and the
 * customer rows of an asset.
 */
package psdi.plusp.app.assetcatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.util.MXException;

/** Specs of a classification by customer: the spec set of a record, a location's spec row, copying attributes. */
public class PlusPClassSpecTest
{
    /**
     * A null customer leaves the spec global. Otherwise pluspisglobal is cleared before the
     * customer row is added, and that add can throw if the classification lacks the customer.
     * Nothing is saved here, so callers save the classification's set afterwards.
     */
    static void spec(MboRemote cs, String attr, String customer) throws Exception
    {
        MboRemote spec = cs.getMboSet("CLASSSPEC").addAtEnd();
        spec.setValue("classstructureid", cs.getString("classstructureid"));
        spec.setValue("assetattrid", attr);
        if (customer != null)
        {
            spec.setValue("pluspisglobal", false);
            spec.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", customer);
        }
        // The named $attr set is opened with the never-true where 1=2, so it starts empty and
        // add() makes a new ASSETATTRIBUTE row for the spec's id rather than reading existing
        // ones.
        MboRemote attribute = cs.getMboSet("$attr", "ASSETATTRIBUTE", "1=2").add();
        attribute.setValue("assetattrid", attr);
    }

    /**
     * Skips rows marked for deletion and joins the rest with single spaces, for example "SA2 SA4".
     * An empty set gives an empty string.
     */
    static String attrs(MboSetRemote specs) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; specs.getMbo(i) != null; i++)
            if (!specs.getMbo(i).toBeDeleted())
                sb.append(specs.getMbo(i).getString("assetattrid")).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void specsKeptForTheRecordsCustomer() throws Exception
    {
        PlusPCustomerTest.customer("SC1", "ACTIVE", null);
        PlusPCustomerTest.customer("SC2", "ACTIVE", null);
        PlusPCustomerTest.customer("SC3", "ACTIVE", null);
        MboRemote cs = PlusPClassStructureTest.classification("SPL", null, "SC1", "SC2");
        spec(cs, "SA2", null);
        spec(cs, "SA3", "SC2");
        spec(cs, "SA4", "SC1");
        try
        {
            // SC3 is active but is not one of SPL's customers, so giving it to a spec must fail
            // with clasSpecCannotAddCustomer.
            spec(cs, "SA9", "SC3");
            fail("a spec took a customer its classification lacks");
        }
        catch (MXException e)
        {
            assertEquals("clasSpecCannotAddCustomer", e.getErrorKey());
        }
        // The failed SA9 row was still added. It is index 3, after SA2, SA3 and SA4, and deleting
        // it keeps it out of the save.
        cs.getMboSet("CLASSSPEC").getMbo(3).delete();
        cs.getThisMboSet().save();

        MboRemote asset = PlusPClassStructureTest.asset("SPA1");
        asset.setValue("pluspcustomer", "SC1");
        asset.setValue("classstructureid", "SPL");
        asset.getThisMboSet().save();
        PlusPAssetCatalogService service = (PlusPAssetCatalogService) MXServer.getMXServer().lookup("ASSETCATALOG");
        asset = PlusPClassStructureTest.asset("SPA1");
        // The asset's customer is SC1, so the generated set holds the global SA2 and SC1's SA4,
        // but not SC2's SA3.
        assertEquals("SA2 SA4", attrs(service.generateSpecSet(asset)));
        asset.getThisMboSet().save();

        MboRemote global = PlusPClassStructureTest.classification("SPG", null);
        spec(global, "SG1", null);
        global.getThisMboSet().save();
        MboRemote location = PlusPCustomerTest.set("LOCATIONS").add();
        location.setValue("location", "SPL1");
        location.setValue("classstructureid", "SPG");
        MboRemote locSpec = location.getMboSet("LOCATIONSSPECCLASS").add();
        locSpec.setValue("classstructureid", "SPG");
        // Before an attribute is set the row reports NO. Once SG1, a spec with no customer, is
        // set, it reports GLOBAL.
        assertEquals("NO", locSpec.getString("pluspcustmatch"));
        locSpec.setValue("assetattrid", "SG1");
        assertEquals("GLOBAL", locSpec.getString("pluspcustmatch"));

        MboRemote classification = PlusPClassStructureTest.read("SPL");
        // Selects SA4, which SPL already has, together with SA5. If SA5 has no attribute row yet,
        // only one row comes back, so one is added and selected.
        MboSetRemote attributes = classification.getMboSet("$attrs", "ASSETATTRIBUTE", "assetattrid in ('SA4', 'SA5')");
        attributes.selectAll();
        MboRemote attribute = attributes.getMbo(0);
        if (attributes.count() == 1)
        {
            attribute = attributes.add();
            attribute.setValue("assetattrid", "SA5");
            attribute.select();
        }
        ((PlusPClassSpecSetRemote) classification.getMboSet("CLASSSPEC")).copyAssetAttributes(attributes);
        classification.getThisMboSet().save();
        // After the copy SPL has four specs. SA2 and SA3 were there before, SA4 is not added
        // twice, and SA5 is new.
        assertEquals("SA2 SA3 SA4 SA5", attrs(PlusPClassStructureTest.read("SPL").getMboSet("CLASSSTRUCTURESPECCLASS")));
    }

    @Test
    public void enteredPrimaryCustomerMatchesTheSpecs() throws Exception
    {
        PlusPCustomerTest.customer("PM1", "ACTIVE", null);
        PlusPCustomerTest.customer("PM2", "ACTIVE", "PM1");
        PlusPCustomerTest.customer("PM3", "ACTIVE", null);
        MboRemote cs = PlusPClassStructureTest.classification("PMC", null, "PM1");
        spec(cs, "PMA", "PM1");
        cs.getThisMboSet().save();
        MboRemote asset = PlusPClassStructureTest.asset("PMA1");
        asset.setValue("classstructureid", "PMC");
        asset.setValue("pluspcustomer", "PM1");
        MboRemote assetSpec = asset.getMboSet("ASSETSPECCLASS").add();
        assetSpec.setValue("classstructureid", "PMC");
        assetSpec.setValue("assetattrid", "PMA");
        // The customer is switched to PM2, created with PM1 as its third argument, after the spec
        // row exists. The row is still expected to match the PM1 spec.
        asset.setValue("pluspcustomer", "PM2");
        assertEquals("YES", assetSpec.getString("pluspcustmatch"));
        // An extra customer row PM3 is added to the asset before saving.
        asset.getMboSet("PLUSPCUSTASSOC").addAtEnd().setValue("customer", "PM3");
        asset.getThisMboSet().save();
        asset.getMboSet("PLUSPCUSTASSOC").reset();
        // reset rereads the customer rows after the save. They hold the primary customer PM2
        // together with the added PM3.
        assertEquals("PM2 PM3", PlusPClassStructureTest.customers(asset));
    }
}
