/*
 * Exercises a sales order's field rules: validation of agreement, asset, location, entered-by,
 * response plan and site; the chain from asset to location to service address; the clearing
 * between street direction prefix and suffix; the copying of PO number and geocode to fee rows;
 * and the commodity group and commodity lists. order builds an unsaved order at a fixed site and
 * org, and refused expects one setValue to throw a given error key.
 */
package psdi.plusp.app.pluspso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** A sales order created and edited through the field classes its dictionary names. */
public class PlusPSalesOrderFieldsTest
{
    /**
     * Added but never saved, so each test works on its own new row.
     */
    static MboRemote order() throws Exception
    {
        MboRemote so = PlusPCustomerTest.set("PLUSPSALESORDER").add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        return so;
    }

    /**
     * Catches the error raised while the value is set, not on save; only the key is compared, not
     * the group.
     */
    static void refused(String key, MboRemote mbo, String attribute, String value) throws Exception
    {
        try
        {
            mbo.setValue(attribute, value);
            fail(attribute + " took " + value);
        }
        catch (MXException e)
        {
            assertEquals(key, e.getErrorKey());
        }
    }

    @Test
    public void createAndEdit() throws Exception
    {
        MboSetRemote addresses = PlusPCustomerTest.set("PLUSPSERVADDR");
        MboRemote address = addresses.add();
        address.setValue("orgid", "EAGLENA");
        address.setValue("staddrnumber", "5");
        address.setValue("staddrstreet", "Elm");
        addresses.save();
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        for (String code : new String[] { "SOFL1", "SOFL2" })
        {
            MboRemote l = locations.add();
            l.setValue("location", code);
            l.setValue("siteid", "BEDFORD", 11L);
            l.setValue("orgid", "EAGLENA", 11L);
        }
        // Only SOFL2 carries the service address, so picking it later fills the address fields.
        locations.getMbo(1).setValue("serviceaddresscode", address.getString("addresscode"), 11L);
        locations.save();
        MboSetRemote assets = PlusPCustomerTest.set("ASSET");
        MboRemote asset = assets.add();
        asset.setValue("assetnum", "SOFA1");
        asset.setValue("siteid", "BEDFORD", 11L);
        asset.setValue("location", "SOFL1", 11L);
        assets.save();
        PlusPAgreementTest.agreement("SOFAG");

        MboRemote so = order();
        so.setValue("revnum", 0, 11L);
        so.setValue("agreement", "SOFAG");
        so.setValue("pricesched", "PS1", 11L);
        // An agreement number that does not exist is refused with notvalid.
        refused("notvalid", so, "agreement", "SOFAGX");

        so.setValue("assetnum", "SOFA1");
        // Picking an asset fills the order's location from the asset.
        assertEquals("SOFL1", so.getString("location"));
        so.setValue("location", "SOFL2");
        // Moving to a location other than the asset's clears the asset.
        assertTrue(so.isNull("assetnum"));
        assertEquals("SOFL2", so.getString("location"));
        // The street number and street come from SOFL2's service address.
        assertEquals("5", so.getString("staddrnumber"));
        assertEquals("Elm", so.getString("staddrstreet"));

        so.setValue("staddrdirprfx", "N");
        so.setValue("staddrdirsfx", "S");
        // Setting a suffix clears the prefix, and setting a prefix clears the suffix, so only one
        // direction stays.
        assertTrue(so.isNull("staddrdirprfx"));
        so.setValue("staddrdirprfx", "E");
        assertTrue(so.isNull("staddrdirsfx"));

        // The fee row is added before the two values are set, so the checks below show the order
        // pushing them down to existing PLUSPGBTRANS rows.
        MboRemote fee = so.getMboSet("PLUSPGBTRANS").add();
        so.setValue("custponum", "PO77");
        so.setValue("geocode", "GEO9");
        assertEquals("PO77", fee.getString("custponum"));
        assertEquals("GEO9", fee.getString("geocode"));
    }

    @Test
    public void commodityGroupClearsACommodityOutsideIt() throws Exception
    {
        MboSetRemote commodities = PlusPCustomerTest.set("COMMODITIES");
        // SOFG1 and SOFG2 are groups with no parent, and SOFC1 sits under SOFG1; SOFG2 is not a
        // service, so it is expected to stay out of the group list.
        for (String[] c : new String[][] { { "SOFG1", null }, { "SOFG2", null }, { "SOFC1", "SOFG1" } })
        {
            MboRemote commodity = commodities.add();
            commodity.setValue("commodity", c[0]);
            commodity.setValue("parent", c[1]);
            commodity.setValue("isservice", !c[0].equals("SOFG2"));
            commodity.setValue("servicetype", "PROVIDE");
        }
        commodities.save();
        MboRemote so = order();
        // codes keeps only this test's codes, so other commodities in the lists do not matter.
        assertEquals("SOFG1 ", codes(so.getList("commoditygroup")));
        assertEquals("SOFC1 ", codes(so.getList("commodity")));
        so.setValue("commoditygroup", "SOFG1");
        so.setValue("commodity", "SOFC1");
        // Setting the same group again keeps SOFC1, which belongs to it.
        so.setValue("commoditygroup", "SOFG1");
        assertEquals("SOFC1", so.getString("commodity"));
        so.setValue("commoditygroup", "SOFG2");
        // SOFG2 does not hold SOFC1, so the commodity is cleared.
        assertTrue(so.isNull("commodity"));
        refused("invalidgroup", so, "commoditygroup", "SOFGX");
        refused("invalidcode", so, "commodity", "SOFCX");
    }

    /** The codes of a list's commodities of this test. */
    private static String codes(MboSetRemote list) throws Exception
    {
        // Each kept code is followed by one space, so a single hit yields "SOFC1 " with a trailing
        // space.
        StringBuilder codes = new StringBuilder();
        for (int i = 0; list.getMbo(i) != null; i++)
            if (list.getMbo(i).getString("commodity").startsWith("SOF"))
                codes.append(list.getMbo(i).getString("commodity")).append(' ');
        return codes.toString();
    }

    @Test
    public void unknownValuesRefused() throws Exception
    {
        MboRemote so = order();
        // Each unknown value is refused; the asset uses its own key, the rest notvalid.
        refused("invalidasset", so, "assetnum", "SOFAX");
        refused("notvalid", so, "location", "SOFLX");
        refused("notvalid", so, "enteredby", "SOFNOBODY");
        refused("notvalid", so, "responseplan", "SOFRPX");
        refused("notvalid", so, "siteid", "SOFSX");
    }
}
