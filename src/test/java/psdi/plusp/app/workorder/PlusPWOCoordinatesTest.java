/*
 * On a new work order both latitude and longitude set pluspaddrischanged, and out-of-range values
 * are refused with their own error keys.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXApplicationException;

/** A work order's coordinates are refused out of range and mark its address as changed. */
public class PlusPWOCoordinatesTest
{
    @Test
    public void coordinatesCheckedAndMarkAddressChanged() throws Exception
    {
        MboRemote wo = PlusPWOTest.newWO(PlusPCustomerTest.set("WORKORDER"), "WOCRD1");
        assertFalse(wo.getBoolean("pluspaddrischanged"));
        wo.setValue("plusplatitude", 45.5);
        assertTrue(wo.getBoolean("pluspaddrischanged"));
        // The flag is reset with 11L between the two settings, so the longitude's effect is seen
        // on its own.
        wo.setValue("pluspaddrischanged", false, 11L);
        wo.setValue("plusplongitude", -71.25);
        assertTrue(wo.getBoolean("pluspaddrischanged"));
        try
        {
            // 91 is above the accepted latitude range (45.5 was accepted), so the expected key is
            // addressLatitudeMax.
            wo.setValue("plusplatitude", 91.0);
            fail();
        }
        catch (MXApplicationException e)
        {
            assertEquals("addressLatitudeMax", e.getErrorKey());
        }
        try
        {
            // -181 is below the accepted longitude range (-71.25 was accepted), so the expected
            // key is addressLongitudeMin.
            wo.setValue("plusplongitude", -181.0);
            fail();
        }
        catch (MXApplicationException e)
        {
            assertEquals("addressLongitudeMin", e.getErrorKey());
        }
    }
}
