/*
 * Tests the locations app's service address dialogs. The open helper saves a new location, opens
 * the app on it and runs setupsad before either dialog loads. The new-address dialog proposes a
 * code, creates the address and puts its code on the location. It refuses to create an address
 * once the code is cleared. The street-details dialog joins its parts into the street address.
 */
package psdi.plusp.webclient.beans.plusploc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/** A location's new service address and street details, from the locations app. */
public class PlusPLocationBeansTest
{
    static PlusPLocationAppBean open(String location) throws Exception
    {
        MboSetRemote locations = PlusPCustomerTest.set("LOCATIONS");
        MboRemote loc = locations.add();
        loc.setValue("location", location);
        loc.setValue("siteid", "SABEAN");
        loc.setValue("orgid", "EAGLENA");
        locations.save();
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPLocationAppBean app = (PlusPLocationAppBean) session.loadApp("LOCATION");
        app.getMboSet().setWhere("location = '" + location + "'");
        // setupsad runs on the app before any dialog is loaded.
        app.setupsad();
        return app;
    }

    @Test
    public void newServiceAddressGoesOntoTheLocation() throws Exception
    {
        PlusPLocationAppBean app = open("NSA1");
        app.getWebClientSession().loadDialog("pluspnewsrvaddr");
        PlusPNewServiceAddressBean dialog = (PlusPNewServiceAddressBean) app.getWebClientSession().getCurrentDialog();
        String code = dialog.getMbo().getString("addresscode");
        // The dialog starts with a code already filled in.
        assertFalse(code.length() == 0);
        dialog.create();
        dialog.getMbo().setValue("city", "Bedford");
        // the same code picked again keeps what was typed
        app.getMbo().getMboSet("PLUSPSRVADD").getMbo(0).setValue("addresscode", code);
        app.save();

        MboSetRemote saved = PlusPCustomerTest.set("LOCATIONS");
        saved.setWhere("location = 'NSA1'");
        // After saving, the location holds the code, and exactly one stored address has that code
        // and the typed city.
        assertEquals(code, saved.getMbo(0).getString("serviceaddresscode"));
        MboSetRemote addresses = PlusPCustomerTest.set("PLUSPSERVADDR");
        addresses.setWhere("addresscode = '" + code + "'");
        assertEquals(1, addresses.count());
        assertEquals("Bedford", addresses.getMbo(0).getString("city"));
    }

    @Test
    public void newServiceAddressNeedsACode() throws Exception
    {
        PlusPLocationAppBean app = open("NSA2");
        app.getWebClientSession().loadDialog("pluspnewsrvaddr");
        PlusPNewServiceAddressBean dialog = (PlusPNewServiceAddressBean) app.getWebClientSession().getCurrentDialog();
        // The proposed code is cleared, so create throws addresscodeRequired.
        dialog.getMbo().setValueNull("addresscode", 11L);
        try
        {
            dialog.create();
            fail("a service address is made without a code");
        }
        catch (MXException e)
        {
            assertEquals("addresscodeRequired", e.getErrorKey());
        }
    }

    @Test
    public void streetDetailsBuildTheStreetAddress() throws Exception
    {
        PlusPLocationAppBean app = open("NSA3");
        app.getWebClientSession().loadDialog("pluspaddrdetails");
        DataBean details = app.getWebClientSession().getCurrentDialog();
        MboRemote address = details.getMbo();
        address.setValue("staddrnumber", "12");
        address.setValue("staddrdirprfx", "N");
        address.setValue("staddrstreet", "Main");
        address.setValue("staddrsttype", "St");
        address.setValue("staddrunitnum", "4");
        details.execute();
        // The parts are joined by single spaces, and the unit number is prefixed with '#': 12, N,
        // Main, St and 4 give "12 N Main St #4".
        assertEquals("12 N Main St #4", address.getString("streetaddress"));
    }
}
