/*
 * Checks the calculation chain of organization, calendar and shift on one saved SLA. Each field is
 * refused, with a specific message group and key, until the field before it is set. An unknown
 * calendar is refused as well. Setting or clearing an earlier field nulls the next one.
 */
package psdi.plusp.app.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** An SLA's calculation organization, calendar and shift: each needs the one before it, and a change clears the next. */
public class PlusPSLACalcFieldsTest
{
    /**
     * Expects setValue to throw and compares group and key joined by '#'; for example,
     * "sla#orgEmpty" means group sla, key orgEmpty.
     */
    static void refused(String groupKey, MboRemote sla, String attribute, String value) throws Exception
    {
        try
        {
            sla.setValue(attribute, value);
            fail(attribute + " took " + value);
        }
        catch (MXException e)
        {
            assertEquals(groupKey, e.getErrorGroup() + "#" + e.getErrorKey());
        }
    }

    @Test
    public void calendarNeedsTheOrgAndShiftTheCalendar() throws Exception
    {
        MboSetRemote calendars = PlusPSLATest.set("CALENDAR");
        MboRemote calendar = calendars.add();
        calendar.setValue("calnum", "CAL70");
        calendar.setValue("orgid", "EAGLENA");
        calendars.save();
        MboRemote sla = PlusPSLATest.sla("SLA73", "SR");

        refused("sla#orgEmpty", sla, "calccalendar", "CAL70");
        // A shift is refused while the calendar is still empty, even though no organization is set
        // either.
        refused("pluspservprov#calendarEmpty", sla, "calcshift", "DAY");
        sla.setValue("calcorgid", "EAGLENA");
        refused("system#notvalid", sla, "calccalendar", "NOCAL70");
        // The shift is forced in with access flags, so a value exists for the calendar change on
        // the next line to clear.
        sla.setValue("calcshift", "DAY", 11L);
        sla.setValue("calccalendar", "CAL70");
        assertTrue(sla.isNull("calcshift"));
        // Clearing the organization empties the calendar that depended on it.
        sla.setValueNull("calcorgid");
        assertTrue(sla.isNull("calccalendar"));
    }
}
