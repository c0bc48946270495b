/*
 * Tests the shared fields placed on several records: internal priority on a price schedule,
 * calendar and shift on a craft price row, the SLA number on a service agreement and the customer
 * on an asset spec row. Two helpers also serve other tests: refused sets a value expecting a given
 * error key, and row adds and saves a record from attribute/value pairs.
 */
package psdi.plusp.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** The shared fields of common on the records where the add-on puts them. */
public class PlusPSharedFieldsTest
{
    /**
     * The value goes through String.valueOf, so numbers are set as strings too. The test fails if
     * no MXException is thrown, and the assertion fails on a different key.
     */
    static void refused(String key, MboRemote mbo, String attribute, Object value) throws Exception
    {
        try
        {
            mbo.setValue(attribute, String.valueOf(value));
            fail(attribute + " took " + value);
        }
        catch (MXException e)
        {
            assertEquals(key, e.getErrorKey());
        }
    }

    /**
     * pairs alternates attribute and value, so an odd count reads past the end. Each row is saved
     * at once.
     */
    static MboRemote row(String object, String... pairs) throws Exception
    {
        MboRemote mbo = PlusPCustomerTest.set(object).add();
        for (int i = 0; i < pairs.length; i += 2)
            mbo.setValue(pairs[i], pairs[i + 1]);
        mbo.getThisMboSet().save();
        return mbo;
    }

    @Test
    public void internalPriorityInRangeAndInTheTicketsList() throws Exception
    {
        MboRemote ps = PlusPCustomerTest.set("PLUSPPRICESCHED").add();
        // Before objectname is set, any priority is refused with appliesToRequired. After SR is
        // set, 1000 and -1 fail the range check, 7 fails the list check with notInDomain, and 2 is
        // accepted.
        refused("appliesToRequired", ps, "intpriorityvalue", 2);
        ps.setValue("objectname", "SR");
        refused("NotValidPriority", ps, "intpriorityvalue", 1000);
        refused("NotValidPriority", ps, "intpriorityvalue", -1);
        refused("notInDomain", ps, "intpriorityvalue", 7);
        ps.setValue("intpriorityvalue", 2);
        assertEquals(2, ps.getInt("intpriorityvalue"));
    }

    @Test
    public void shiftNeedsTheCalendarThatListsIt() throws Exception
    {
        row("CALENDAR", "calnum", "SHCAL", "orgid", "EAGLENA");
        row("SHIFT", "shiftnum", "SHDAY", "orgid", "EAGLENA");
        row("SHIFT", "shiftnum", "SHNITE", "orgid", "EAGLENA");
        // Only SHDAY has a work period in SHCAL, so the shift list later holds one row and SHNITE
        // is left out.
        row("WORKPERIOD", "calnum", "SHCAL", "shiftnum", "SHDAY", "orgid", "EAGLENA");
        MboRemote schedule = PlusPAgreementTest.agreement("SHAG").getMboSet("PLUSPPRICESCHED").getMbo(0);
        MboRemote price = schedule.getMboSet("PLUSPCRAFTPRIC").add();
        try
        {
            // Asking for shifts before any calendar is chosen throws calendarEmpty. The new row
            // already carries the organization taken from its schedule.
            price.getList("shift");
            fail("shifts listed without a calendar");
        }
        catch (MXException e)
        {
            assertEquals("calendarEmpty", e.getErrorKey());
        }
        assertEquals("EAGLENA", price.getString("orgid"));
        price.setValue("calendar", "SHCAL");
        assertEquals(1, price.getList("shift").count());
        price.setValue("shift", "SHDAY");
        // An unknown calendar is refused; clearing the calendar then also clears the chosen shift.
        refused("notvalid", price, "calendar", "NOSUCH");
        price.setValueNull("calendar");
        assertTrue(price.isNull("shift"));
    }

    @Test
    public void slaNumberKeepsTheAgreementNumber() throws Exception
    {
        MboRemote agreement = PlusPCustomerTest.set("PLUSPSERVAGREE").add();
        // The value set as slanum must be found in sanum as well.
        agreement.setValue("slanum", "NOSLA1");
        assertEquals("NOSLA1", agreement.getString("sanum"));
    }

    @Test
    public void specRowTakesItsRecordsCustomer() throws Exception
    {
        PlusPCustomerTest.customer("NPC1", "ACTIVE", null);
        MboRemote asset = PlusPCustAssocTest.asset("NPCAS");
        // A spec row added after the asset's customer is set takes that customer, even though the
        // asset is not saved.
        asset.setValue("pluspcustomer", "NPC1");
        MboRemote spec = asset.getMboSet("ASSETSPECCLASS").add();
        assertEquals("NPC1", spec.getString("pluspcustomer"));
    }
}
