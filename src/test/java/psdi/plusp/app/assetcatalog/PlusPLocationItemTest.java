/*
 * Saves LIU through PlusPClassStructureTest.classification, with its use-with rows, and LIN bare,
 * then one item classified by each. A location given item LII1 takes LIU. Given LII2 it keeps the
 * item but clears the classification, and an operating location does the same. An unknown item
 * throws and leaves the previous item in place.
 */
package psdi.plusp.app.assetcatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** An item on a location brings its classification, or clears it where the classification can't be used. */
public class PlusPLocationItemTest
{
    @Test
    public void itemClassificationTakenOrCleared() throws Exception
    {
        PlusPClassStructureTest.classification("LIU", null);
        // LIN gets no CLASSUSEWITH rows, unlike LIU.
        MboSetRemote classes = PlusPCustomerTest.set("CLASSSTRUCTURE");
        classes.add().setValue("classstructureid", "LIN");
        classes.save();
        MboSetRemote items = PlusPCustomerTest.set("ITEM");
        MboRemote item = items.add();
        item.setValue("itemnum", "LII1");
        item.setValue("classstructureid", "LIU");
        item = items.add();
        item.setValue("itemnum", "LII2");
        item.setValue("classstructureid", "LIN");
        items.save();

        MboRemote location = PlusPCustomerTest.set("LOCATIONS").add();
        location.setValue("location", "LIL1");
        location.setValue("itemnum", "LII1");
        // The item's classification is copied onto the location when the item is set.
        assertEquals("LIU", location.getString("classstructureid"));
        location.setValue("itemnum", "LII2");
        assertEquals("LII2", location.getString("itemnum"));
        assertTrue(location.isNull("classstructureid"));
        // LOCOPER gets the same handling: setting LII2 leaves its classification null.
        MboRemote operating = PlusPCustomerTest.set("LOCOPER").add();
        operating.setValue("itemnum", "LII2");
        assertTrue(operating.isNull("classstructureid"));
        try
        {
            location.setValue("itemnum", "NOSUCH");
            fail("an unknown item is taken");
        }
        catch (MXException e)
        {
            // After the failed set, the location still holds LII2.
            assertEquals("LII2", location.getString("itemnum"));
        }
    }
}
