/*
 * Checks that executing the selectlocations dialog adds one applies-to row holding the picked
 * location and its site. It saves location BLDG96 at BEDFORD, activates that site, and opens an
 * SLA through PlusPSelectAssetsBeanTest.slaApp. The result is read through the
 * results_showlist_appliestolocation bean rather than through a relationship on the SLA.
 */
package psdi.plusp.webclient.beans.pluspagree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.ControlInstance;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The SLA app's select-locations dialog adds applies-to rows for the locations picked. */
public class PlusPSelectLocationsBeanTest
{
    /**
     * The same user name as PlusPSelectAssetsBeanTest.USER, declared again here; slaApp still uses
     * that class's copy for the SLA set.
     */
    static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    @Test
    public void pickedLocationsApply() throws Exception
    {
        MboSetRemote locations = MXServer.getMXServer().getMboSet("LOCATIONS", USER);
        MboRemote location = locations.add();
        location.setValue("location", "BLDG96");
        location.setValue("siteid", "BEDFORD");
        locations.save();
        psdi.plusp.app.pluspserviceagree.PlusPAppliesToTest.activeSite("BEDFORD");
        WebClientSession session = new WebClientSession(USER);
        PlusPSelectAssetsBeanTest.slaApp(session, "SLA96");
        // The shown-list bean is fetched before the event and read after it.
        DataBean shown = session.getDataBean("results_showlist_appliestolocation");
        DataBean picked = session.getDataBean("selectlocations");
        picked.getMboSet().setWhere("location = 'BLDG96'");
        picked.select(0);
        session.handleEvent(new WebClientEvent("execute", "selectlocations", null, session, new ControlInstance(picked)));

        MboSetRemote appliesTo = shown.getMboSet();
        assertEquals(1, appliesTo.count());
        assertEquals("BLDG96", appliesTo.getMbo(0).getString("location"));
        // The row keeps the location's site, BEDFORD, next to its code.
        assertEquals("BEDFORD", appliesTo.getMbo(0).getString("siteid"));
    }
}
