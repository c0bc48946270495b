/*
 * Checks that executing the selectcis dialog adds one PLUSPAPPLCI row for the CI picked, using the
 * SLA app and user from PlusPSelectAssetsBeanTest.
 */
package psdi.plusp.webclient.beans.pluspagree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The SLA app's select-CIs dialog adds applies-to rows for the CIs picked in it. */
public class PlusPSelectCIsBeanTest
{
    @Test
    public void pickedCIsApply() throws Exception
    {
        MboSetRemote cis = MXServer.getMXServer().getMboSet("CI", PlusPSelectAssetsBeanTest.USER);
        // The CI is saved with only a cinum, no site.
        cis.add().setValue("cinum", "CISEL96");
        cis.save();
        WebClientSession session = new WebClientSession(PlusPSelectAssetsBeanTest.USER);
        AppBean app = PlusPSelectAssetsBeanTest.slaApp(session, "SLA97");
        DataBean dialog = session.getDataBean("selectcis");
        dialog.getMboSet().setWhere("cinum = 'CISEL96'");
        dialog.select(0);
        // Unlike the asset and location tests, the event carries no ControlInstance; the selection
        // sits on the selectcis bean, which is also the event's target.
        session.handleEvent(new WebClientEvent("execute", "selectcis", null, session));

        MboSetRemote appliesTo = app.getMbo().getMboSet("PLUSPAPPLCI");
        assertEquals(1, appliesTo.count());
        assertEquals("CISEL96", appliesTo.getMbo(0).getString("cinum"));
    }
}
