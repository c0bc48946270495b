/*
 * Checks that executing the selectassets dialog on an SLA adds one PLUSPAPPLASSET row for the
 * asset picked. slaApp is shared with the CI and location tests. It saves a customer SLA for SR
 * records under the given sanum and opens the SLA app on it in the caller's session. Dialog beans
 * fetched from that same session are then used to pick rows and run execute.
 */
package psdi.plusp.webclient.beans.pluspagree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.ControlInstance;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The SLA app's select-assets dialog adds applies-to rows for the assets picked. */
public class PlusPSelectAssetsBeanTest
{
    /**
     * A fixed user shared with the other SLA dialog tests, which open their sessions and server
     * sets as this user.
     */
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    /** The SLA app on a new customer SLA for service requests. */
    static AppBean slaApp(WebClientSession session, String sanum) throws Exception
    {
        MboSetRemote slas = MXServer.getMXServer().getMboSet("SLA", USER);
        MboRemote sla = slas.add();
        sla.setValue("sanum", sanum);
        sla.setValue("slatype", "CUSTOMER");
        sla.setValue("objectname", "SR");
        slas.save();
        AppBean app = session.loadApp("SLA");
        app.getMboSet().setWhere("sanum = '" + sanum + "'");
        return app;
    }

    @Test
    public void pickedAssetsApply() throws Exception
    {
        MboSetRemote assets = MXServer.getMXServer().getMboSet("ASSET", USER);
        MboRemote asset = assets.add();
        asset.setValue("assetnum", "PUMP95");
        asset.setValue("siteid", "BEDFORD");
        assets.save();
        // Site BEDFORD is made active through PlusPAppliesToTest before the session opens and the
        // asset is picked.
        psdi.plusp.app.pluspserviceagree.PlusPAppliesToTest.activeSite("BEDFORD");
        WebClientSession session = new WebClientSession(USER);
        AppBean app = slaApp(session, "SLA95");
        DataBean picked = session.getDataBean("assetlist");
        picked.getMboSet().setWhere("assetnum = 'PUMP95'");
        picked.select(0);
        // The execute event carries a ControlInstance built over the assetlist bean that holds the
        // selected PUMP95 row.
        session.handleEvent(new WebClientEvent("execute", "selectassets", null, session, new ControlInstance(picked)));

        MboSetRemote appliesTo = app.getMbo().getMboSet("PLUSPAPPLASSET");
        // Exactly one applies-to row is expected, for the one asset selected.
        assertEquals(1, appliesTo.count());
        assertEquals("PUMP95", appliesTo.getMbo(0).getString("assetnum"));
    }
}
