/*
 * Turns the SLA_HOLD system variable on with a direct SQL update for each hold test, and sets it
 * back to 0 in finally so later tests run with it off. One test has defineEscalation create an
 * escalation whose first reference point watches TARGETSTART, then checks that setting slahold
 * appends a condition. That condition excludes held statuses and adds the accumulated hold time.
 * The other test changes a held SLA's object name twice. It then checks that an ASSET SLA with a
 * DOWNTIME commitment lists a saved asset.
 */
package psdi.plusp.app.sla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Statement;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

/** The SLA hold flag adds the Oracle hold query to the condition of its escalation's reference points. */
public class PlusPSLAHoldTest
{
    /**
     * Writes the value straight into maxvars through the server's database connection, outside the
     * business-object layer.
     */
    static void slaHold(String value) throws Exception
    {
        try (Statement st = MXServer.getMXServer().getConnection().createStatement())
        {
            st.execute("update maxvars set varvalue = '" + value + "' where varname = 'SLA_HOLD'");
        }
    }

    @Test
    public void holdWaitsOnTheHeldTime() throws Exception
    {
        slaHold("1");
        try
        {
            PlusPSLA sla = (PlusPSLA) PlusPSLATest.sla("SLA50", "SR");
            MboRemote commitment = sla.getMboSet("SLACOMMITMENTS").add();
            commitment.setValue("type", "RESPONSE");
            commitment.setValue("value", 1);
            commitment.setValue("unitofmeasure", "HOURS");
            // The escalation must exist before slahold is set, because the hold condition is added
            // to the reference point this call creates.
            sla.defineEscalation(0);
            MboRemote refPoint = sla.getMboSet("ESCALATION").getMbo(0).getMboSet("ESCREFPOINT").getMbo(0);
            assertEquals("TARGETSTART", refPoint.getString("eventattribute"));

            sla.setValue("slahold", true);
            // The condition is read from the reference-point object fetched before the flag
            // changed, so the change is made on that same in-memory row.
            String condition = refPoint.getString("eventcondition");
            // accumulatedholdtime times 60, divided by 1440 minutes per day, turns hours into days
            // added to TARGETSTART; for example, 3 hours gives 180/1440 = 0.125 day.
            assertTrue(condition, condition.endsWith(" status not in (select value from synonymdomain where maxvalue='SLAHOLD') "
                + " and (sysdate - (TARGETSTART + ((accumulatedholdtime*60)/1440)) >= 0)"));
        }
        finally
        {
            slaHold("0");
        }
    }

    @Test
    public void heldSLAMovesToAnIncidentAndAnAssetSLAListsAssetsAndDowntime() throws Exception
    {
        slaHold("1");
        try
        {
            PlusPSLA sla = (PlusPSLA) PlusPSLATest.sla("SLA51", "SR");
            MboRemote commitment = sla.getMboSet("SLACOMMITMENTS").add();
            commitment.setValue("type", "RESPONSE");
            commitment.setValue("value", 1);
            commitment.setValue("unitofmeasure", "HOURS");
            sla.defineEscalation(0);
            sla.setValue("slahold", true);
            // There is no assertion: moving the held SLA to INCIDENT and then to PROBLEM must
            // simply not throw.
            sla.setValue("objectname", "INCIDENT");
            sla.setValue("objectname", "PROBLEM");
        }
        finally
        {
            slaHold("0");
        }
        // This part runs after the hold flag has been reset.
        MboSetRemote assets = PlusPSLATest.set("ASSET");
        assets.add().setValue("assetnum", "AS52");
        assets.getMbo(0).setValue("siteid", "BEDFORD");
        assets.save();
        MboRemote sla = PlusPSLATest.sla("SLA52", "ASSET");
        // The DOWNTIME commitment stays unsaved when ASSETLIST is read.
        sla.getMboSet("SLACOMMITMENTS").add().setValue("type", "DOWNTIME");
        MboSetRemote listed = sla.getMboSet("ASSETLIST");
        boolean found = false;
        for (int i = 0; listed.getMbo(i) != null; i++)
            found |= listed.getMbo(i).getString("assetnum").equals("AS52");
        assertTrue(found);
    }
}
