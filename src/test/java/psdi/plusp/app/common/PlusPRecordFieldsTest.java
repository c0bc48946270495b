/*
 * Checks three record-specific rules. A price schedule for sales orders locks its internal labor
 * markup and its craft price set, while one for work orders unlocks them. A ticket's customer must
 * exist, and changing it clears the solution and posts a class warning. A service address location
 * must exist at the chosen location site.
 */
package psdi.plusp.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** The price schedule's object name, the ticket's customer and the service address's location as their records run them. */
public class PlusPRecordFieldsTest
{
    @Test
    public void salesOrderPriceScheduleLocksItsPrices() throws Exception
    {
        MboRemote ps = PlusPCustomerTest.set("PLUSPPRICESCHED").add();
        ps.setValue("objectname", "PLUSPSALESORDER");
        // The same check is read on the child craft price set as flag 7, expected set for sales
        // orders and cleared for work orders.
        assertTrue(ps.getMboValueData("muinternallabor").isReadOnly());
        assertTrue(ps.getMboSet("PLUSPCRAFTPRIC").isFlagSet(7L));
        // Switching back to WORKORDER reverses both locks, so they follow the current objectname
        // value; calendar stays editable.
        ps.setValue("objectname", "WORKORDER");
        assertFalse(ps.getMboValueData("muinternallabor").isReadOnly());
        assertFalse(ps.getMboSet("PLUSPCRAFTPRIC").isFlagSet(7L));
        assertFalse(ps.getMboValueData("calendar").isReadOnly());
    }

    @Test
    public void ticketCustomerChangeClearsTheSolutionAndWarnsOfTheClass() throws Exception
    {
        PlusPCustomerTest.customer("TKC60", "ACTIVE", null);
        MboSetRemote tickets = PlusPCustomerTest.set("SR");
        MboRemote sr = tickets.add();
        sr.setValue("ticketid", "TKC60");
        sr.setValue("class", "SR");
        sr.setValue("reportdate", new Date());
        // Solution and class are filled before the customer so that the customer change has a
        // value to clear and a class to warn about.
        sr.setValue("solution", "SOL60", 11L);
        sr.setValue("classstructureid", "CS60", 11L);
        // An unknown customer is refused with notvalid before a valid one is set.
        PlusPSharedFieldsTest.refused("notvalid", sr, "pluspcustomer", "TKNONE60");
        sr.setValue("pluspcustomer", "TKC60");
        assertTrue(sr.isNull("solution"));
        // The warning is collected on the ticket set rather than thrown, so the setValue itself
        // succeeds.
        assertEquals("changeCustomerClasWarning", tickets.getWarnings()[0].getErrorKey());
    }

    @Test
    public void serviceAddressLocationMustStandAtItsSite() throws Exception
    {
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        MboRemote loc = locations.add();
        loc.setValue("location", "SAL70");
        loc.setValue("siteid", "BEDFORD");
        loc.setValue("orgid", "EAGLENA");
        locations.save();
        MboRemote a = PlusPCustomerTest.set("PLUSPSERVADDR").add();
        a.setValue("orgid", "EAGLENA");
        // With a location site that has no such location, SAL70 is refused; once the site matches
        // the saved location's site, the same value is accepted.
        a.setValue("locsiteid", "NOSITE70");
        PlusPSharedFieldsTest.refused("notvalid", a, "location", "SAL70");
        a.setValue("locsiteid", "BEDFORD");
        a.setValue("location", "SAL70");
        assertEquals("SAL70", a.getString("location"));
    }
}
