/*
 * Tests the organization options dialog opened from the MULTISITE app. Each call to open() starts
 * a fresh session, so every check sees the state that is saved in the database at that moment. The
 * test depends on order: it checks the read-only state before the DBTSDCOM_PMP row exists, then
 * adds the row, then runs a cancel path and an OK path on separate dialog instances.
 */
package psdi.plusp.webclient.beans.plusporg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.session.WebClientSession;

/** An organization's SLA hold option: editable only where DBTSDCOM_PMP is set, kept on OK, put back on cancel. */
public class PlusPMaxVarBeanTest
{
    /**
     * Builds a new session, limits the app to SLAORG and loads the assignmanoptions dialog. The
     * cast fails if that dialog is backed by another bean class.
     */
    static PlusPMaxVarBean open() throws Exception
    {
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        AppBean app = session.loadApp("MULTISITE");
        app.getMboSet().setWhere("orgid = 'SLAORG'");
        session.loadDialog("assignmanoptions");
        return (PlusPMaxVarBean) session.getCurrentDialog();
    }

    @Test
    public void slaHoldEditableOnlyWithTheVariable() throws Exception
    {
        MboSetRemote orgs = PlusPCustomerTest.set("ORGANIZATION");
        orgs.add().setValue("orgid", "SLAORG");
        orgs.save();
        // This must run before the MAXVARS row is added, because once that row is saved the field
        // turns editable for every later open().
        assertTrue(open().getMbo().getMboValueData("sla_hold").isReadOnly());

        MboSetRemote vars = PlusPCustomerTest.set("MAXVARS");
        vars.add().setValue("varname", "DBTSDCOM_PMP");
        vars.save();
        PlusPMaxVarBean dialog = open();
        MboRemote options = dialog.getMbo();
        assertFalse(options.getMboValueData("sla_hold").isReadOnly());
        options.setValue("sla_hold", true);
        dialog.cancelDialog();
        // The test keeps its reference to the same options Mbo, so this reads the value that
        // cancel put back rather than the true that was set.
        assertFalse(options.getBoolean("sla_hold"));

        dialog = open();
        dialog.getMbo().setValue("sla_hold", true);
        // OK writes the choice as a MAXVARS row named SLA_HOLD for this org. Here true is stored
        // as the string "1".
        dialog.execute();
        assertEquals("1", MXServer.getMXServer().getMaximoDD().queryString(
            "select varvalue from maxvars where varname = 'SLA_HOLD' and orgid = 'SLAORG'"));
    }
}
