/*
 * Tests the escalation app's PLUSPEDESC action. Two SR escalations are saved: one whose
 * pluspsourceapp is SLA and one whose source is the escalation app itself. On the SLA escalation
 * the action clears active. On the other it throws notExternal.
 */
package psdi.plusp.webclient.beans.pluspesc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/** The escalation app's action that makes an SLA's escalation external. */
public class PlusPEscalationAppBeanTest
{
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    /**
     * Adds an active, non-on-demand SR escalation with the given source app and returns its
     * generated key. The caller saves the set.
     */
    static String escalation(MboSetRemote escalations, String sourceApp) throws Exception
    {
        MboRemote escalation = escalations.add();
        escalation.setValue("objectname", "SR");
        escalation.setValue("pluspsourceapp", sourceApp);
        escalation.setValue("active", true);
        escalation.setValue("pluspondemand", false);
        return escalation.getString("escalation");
    }

    static PlusPEscalationAppBean open(String escalation) throws Exception
    {
        PlusPEscalationAppBean app = (PlusPEscalationAppBean) new WebClientSession(USER).loadApp("ESCALATION");
        app.getMboSet().setWhere("escalation = '" + escalation + "'");
        // reset drops any rows already fetched, so the next read uses the new where.
        app.getMboSet().reset();
        return app;
    }

    @Test
    public void slaEscalationTurnsExternal() throws Exception
    {
        MboSetRemote escalations = MXServer.getMXServer().getMboSet("ESCALATION", USER);
        String fromSla = escalation(escalations, "SLA");
        String own = escalation(escalations, "ESCALATION");
        escalations.save();

        PlusPEscalationAppBean app = open(fromSla);
        app.PLUSPEDESC();
        // The action works on the app's current record and leaves it inactive.
        assertFalse(app.getMbo().getBoolean("active"));

        try
        {
            // An escalation sourced from the escalation app is refused with notExternal.
            open(own).PLUSPEDESC();
            fail("an escalation of the escalation app turned external");
        }
        catch (MXException e)
        {
            assertEquals("notExternal", e.getErrorKey());
        }
    }
}
