/*
 * Sets the parts of a street address on an unsaved work order and checks that a direction prefix
 * and a suffix exclude each other. After each change it builds the street line with
 * setStreetAddress.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** A direction prefix and suffix clear each other; the street line is built from its parts. */
public class PlusPWOStreetTest
{
    @Test
    public void prefixAndSuffixClearEachOtherAndStreetLineBuilt() throws Exception
    {
        PlusPWORemote wo = (PlusPWORemote) PlusPWOTest.newWO(PlusPCustomerTest.set("WORKORDER"), "WOST1");
        wo.setValue("pluspstaddrnumber", "12");
        wo.setValue("pluspstaddrdirprfx", "N");
        wo.setValue("pluspstaddrstreet", "Main");
        wo.setValue("pluspstaddrsttype", "ST");
        wo.setValue("pluspstaddrunitnum", "4");
        // Setting suffix E clears the prefix N set above.
        wo.setValue("pluspstaddrdirsfx", "E");
        assertTrue(wo.isNull("pluspstaddrdirprfx"));
        wo.setStreetAddress();
        // With a suffix, the line reads number, street, type and suffix, then a comma before the
        // unit.
        assertEquals("12 Main ST E, #4", wo.getString("pluspstreetaddress"));
        wo.setValue("pluspstaddrdirprfx", "N");
        assertTrue(wo.isNull("pluspstaddrdirsfx"));
        wo.setStreetAddress();
        // With the prefix back, the suffix is cleared and the line has no comma before the unit.
        assertEquals("12 N Main ST #4", wo.getString("pluspstreetaddress"));
    }
}
