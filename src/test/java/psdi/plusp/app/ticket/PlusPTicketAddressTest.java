/*
 * Builds two locations whose service addresses come from the service address helper, then moves an
 * SR between them. The first location fills the city. After the city is edited, the next move
 * raises a yes/no/cancel question, and answering NO keeps the edit. A second test sets the
 * directions through pluspdirecnp and checks pluspdirections and the stored value.
 */
package psdi.plusp.app.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspserviceaddress.PlusPServiceAddressTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;

/** A ticket's service address follows its location, asking before an edited address is overwritten. */
public class PlusPTicketAddressTest
{
    @Test
    public void addressFollowsLocationAndAsksBeforeOverwriting() throws Exception
    {
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        // Each pair is a location and a city; the helper returns the address code that is set on
        // the location.
        for (String[] l : new String[][] { { "LTA1", "Salem" }, { "LTA2", "Lowell" } })
        {
            MboRemote loc = locations.add();
            loc.setValue("location", l[0]);
            loc.setValue("siteid", "BEDFORD");
            loc.setValue("orgid", "EAGLENA");
            loc.setValue("serviceaddresscode", PlusPServiceAddressTest.address("EAGLENA", l[1]));
        }
        locations.save();

        // The helper only adds the SR; the test saves it only where a reread needs it.
        MboRemote sr = PlusPTicketExtrasTest.sr(PlusPCustomerTest.set("SR"), "SRTA1");
        sr.setValue("location", "LTA1");
        assertEquals("Salem", sr.getString("pluspcity"));
        sr.setValue("pluspcity", "Salem Depot");
        try
        {
            // This setValue is expected to throw the question instead of moving; the catch posts
            // NO and repeats the same setValue, which then goes through with the answer on record.
            sr.setValue("location", "LTA2");
            fail("an edited address was overwritten without asking");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("genericRetainOrCopyLocationAddress", q.getId());
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.NO, sr.getUserInfo());
            sr.setValue("location", "LTA2");
        }
        // After NO the edited city stays, although the location is now LTA2 with city Lowell.
        assertEquals("Salem Depot", sr.getString("pluspcity"));

        // Once the suffix is set the prefix reads as null, so the two direction fields are not
        // both held at once.
        sr.setValue("pluspstaddrdirprfx", "N");
        sr.setValue("pluspstaddrdirsfx", "E");
        assertTrue(sr.isNull("pluspstaddrdirprfx"));
    }

    @Test
    public void directionsEditedThroughTheirCopy() throws Exception
    {
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = PlusPTicketExtrasTest.sr(srs, "SRTA2");
        // pluspdirecnp is the editable copy: the value shows in pluspdirections at once, and after
        // the save it is read back from pluspdirecnp in a fresh set.
        sr.setValue("pluspdirecnp", "Past the mill");
        assertEquals("Past the mill", sr.getString("pluspdirections"));
        srs.save();
        MboSetRemote stored = PlusPCustomerTest.set("SR");
        stored.setWhere("ticketid = 'SRTA2'");
        assertEquals("Past the mill", stored.getMbo(0).getString("pluspdirecnp"));
    }
}
