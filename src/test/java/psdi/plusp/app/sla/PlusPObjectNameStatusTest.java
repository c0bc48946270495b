/*
 * Builds one unsaved SLA and checks three things. Setting its object name leaves the calendar
 * editable and copies the name into expobject. A non-main object name is refused and the earlier
 * name stays. The status value list holds only SLASTATUS rows, and one of them is ACTIVE.
 */
package psdi.plusp.app.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** An agreement's object name (PlusPFldObjectName) and status list (PlusPFldStatus) as the dictionary registers them. */
public class PlusPObjectNameStatusTest
{
    @Test
    public void objectNameOpensTheCalendarAndStatusListsTheSLAStatuses() throws Exception
    {
        MboSetRemote slas = PlusPSLATest.set("SLA");
        MboRemote sla = slas.add();
        sla.setValue("sanum", "SLAON1");
        // A field flag is raised on calendar before the object name is set, so the read-only check
        // below shows the state after objectname has run its rules.
        sla.setFieldFlag("calendar", 7L, true);
        sla.setValue("objectname", "SR");
        assertFalse(sla.getMboValueData("calendar").isReadOnly());
        assertEquals("SR", sla.getString("expobject"));
        try
        {
            sla.setValue("objectname", "MAXATTRIBUTE");
            fail("an object that is not a main object is refused");
        }
        catch (MXException e)
        {
            // The refused value must not stick: the attribute still holds SR from the earlier set.
            assertEquals("SR", sla.getString("objectname"));
        }
        MboSetRemote statuses = sla.getList("status");
        boolean active = false;
        // The loop runs until getMbo returns null past the last row, so it checks every value in
        // the list.
        for (int i = 0; statuses.getMbo(i) != null; i++)
        {
            assertEquals("SLASTATUS", statuses.getMbo(i).getString("domainid"));
            // The or-assignment keeps active true once any row's maxvalue is ACTIVE.
            active |= "ACTIVE".equals(statuses.getMbo(i).getString("maxvalue"));
        }
        assertTrue(active);
    }
}
