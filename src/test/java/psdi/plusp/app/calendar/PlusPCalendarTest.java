/*
 * Checks that deleting a calendar is refused while a saved work order names it. The refusal
 * carries the calendar group, the cannotdeletecalendar key and the workorder object as its first
 * parameter. A calendar that no work order names is deleted and is gone after save. The helper
 * saves a new calendar and hands back a fresh set filtered to it, so each test works on the stored
 * row.
 */
package psdi.plusp.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** A calendar a work order of its organization names is not deleted; an unused one is. */
public class PlusPCalendarTest
{
    /**
     * Saves first, then opens a new set with a where clause, so getMbo(0) returns the stored
     * calendar rather than the added row.
     */
    static MboSetRemote calendar(String calnum) throws Exception
    {
        MboSetRemote cals = PlusPCustomerTest.set("CALENDAR");
        MboRemote cal = cals.add();
        cal.setValue("calnum", calnum);
        cal.setValue("orgid", "EAGLENA");
        cals.save();
        cals = PlusPCustomerTest.set("CALENDAR");
        cals.setWhere("calnum = '" + calnum + "'");
        return cals;
    }

    @Test
    public void deleteRefusedWhileAWorkOrderNamesIt() throws Exception
    {
        MboSetRemote cals = calendar("CAL7A");
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WO7CAL");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("calendar", "CAL7A");
        wos.save();
        try
        {
            // The refusal comes from delete itself, before any save is attempted.
            cals.getMbo(0).delete();
            fail("a calendar in use was deleted");
        }
        catch (MXException e)
        {
            assertEquals("calendar#cannotdeletecalendar", e.getErrorGroup() + "#" + e.getErrorKey());
            assertEquals("workorder", e.getParameters()[0]);
        }

        // A second calendar that no work order points at gives the case where delete succeeds.
        cals = calendar("CAL7B");
        cals.getMbo(0).delete();
        cals.save();
        // A fresh set is read so that the count reflects what is stored after the save, expected
        // 0.
        cals = PlusPCustomerTest.set("CALENDAR");
        cals.setWhere("calnum = 'CAL7B'");
        assertEquals(0, cals.count());
    }
}
