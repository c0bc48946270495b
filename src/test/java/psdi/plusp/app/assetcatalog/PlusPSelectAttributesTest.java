/*
 * Drives the pluspselectattributes dialog of the ASSET application through a web client session.
 * The first test expects the list for an SB1 asset to hold the global specs and SB1's, while
 * leaving out SB2's and the attribute the asset already has. The second test ticks both rows, runs
 * the dialog's execute and saves. It then expects two stored spec rows and an empty list when the
 * dialog is reopened.
 */
package psdi.plusp.app.assetcatalog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The attribute picker of a record's specs lists global specs and its customer's, less those it has. */
public class PlusPSelectAttributesTest
{
    @Test
    public void listsGlobalAndTheCustomersSpecsNotUsed() throws Exception
    {
        PlusPCustomerTest.customer("SB1", "ACTIVE", null);
        PlusPCustomerTest.customer("SB2", "ACTIVE", null);
        MboRemote global = PlusPClassStructureTest.classification("SBG", null);
        PlusPClassSpecTest.spec(global, "SBA1", null);
        PlusPClassSpecTest.spec(global, "SBA2", null);
        global.getThisMboSet().save();
        MboRemote own = PlusPClassStructureTest.classification("SBC", null, "SB1");
        // SBA3 has no customer of its own, but SBC belongs to SB1. Likewise SBA4 belongs to SB2
        // through SBD.
        PlusPClassSpecTest.spec(own, "SBA3", null);
        own.getThisMboSet().save();
        MboRemote other = PlusPClassStructureTest.classification("SBD", null, "SB2");
        PlusPClassSpecTest.spec(other, "SBA4", null);
        other.getThisMboSet().save();

        MboRemote asset = PlusPClassStructureTest.asset("SBX1");
        asset.setValue("siteid", "BEDFORD");
        asset.setValue("pluspcustomer", "SB1");
        // SBA1 is already on the asset, which is expected to keep it out of the list.
        MboRemote used = asset.getMboSet("ASSETSPECCLASS").add();
        used.setValue("assetnum", "SBX1", 11L);
        used.setValue("siteid", "BEDFORD", 11L);
        used.setValue("assetattrid", "SBA1", 11L);
        asset.getThisMboSet().save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("ASSET");
        // The app's set is narrowed to SBX1 and reset before the dialog loads, so the dialog works
        // on that asset.
        app.getMboSet().setWhere("assetnum = 'SBX1'");
        app.getMboSet().reset();
        app.getWebClientSession().loadDialog("pluspselectattributes");
        MboSetRemote list = app.getWebClientSession().getCurrentDialog().getMboSet();
        // Narrowing to SBA attributes keeps out rows of other tests, and reset applies the new
        // where.
        list.setWhere(list.getWhere() + " and assetattrid like 'SBA%'");
        list.reset();
        StringBuilder found = new StringBuilder();
        for (int i = 0; list.getMbo(i) != null; i++)
            found.append(list.getMbo(i).getString("assetattrid")).append(' ');
        // SBA1 is already used and SBA4 belongs to SB2, which leaves SBA2 and SBA3 in this order.
        assertEquals("SBA2 SBA3 ", found.toString());
    }

    @Test
    public void ticksAreAddedOnOkAndStored() throws Exception
    {
        PlusPCustomerTest.customer("SO1", "ACTIVE", null);
        MboRemote global = PlusPClassStructureTest.classification("SOG", null);
        PlusPClassSpecTest.spec(global, "SOA1", null);
        PlusPClassSpecTest.spec(global, "SOA2", null);
        global.getThisMboSet().save();
        MboRemote asset = PlusPClassStructureTest.asset("SOX1");
        asset.setValue("siteid", "BEDFORD");
        asset.setValue("pluspcustomer", "SO1");
        asset.setValue("classstructureid", "SOG");
        asset.getThisMboSet().save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("ASSET");
        app.getMboSet().setWhere("assetnum = 'SOX1'");
        app.getMboSet().reset();
        WebClientSession session = app.getWebClientSession();
        session.loadDialog("pluspselectattributes");
        MboSetRemote list = session.getCurrentDialog().getMboSet();
        list.setWhere(list.getWhere() + " and assetattrid like 'SOA%'");
        // For each of the two rows, the row is selected and then its tick toggled.
        for (int row = 0; row < 2; row++)
        {
            session.handleEvent(new WebClientEvent("selectrecord", "pluspselectattributes", row, session));
            session.handleEvent(new WebClientEvent("toggleselectrow", "pluspselectattributes", null, session));
        }
        // execute adds the ticked attributes to the asset, and SAVE stores them under
        // classification SOG.
        session.handleEvent(new WebClientEvent("execute", "pluspselectattributes", null, session));
        app.SAVE();
        MboSetRemote saved = PlusPCustomerTest.set("ASSETSPEC");
        saved.setWhere("assetnum = 'SOX1' and siteid = 'BEDFORD' and classstructureid = 'SOG'");
        assertEquals(2, saved.count());
        // On reopening, both SOA attributes are on the asset, so none are offered.
        session.loadDialog("pluspselectattributes");
        list = session.getCurrentDialog().getMboSet();
        list.setWhere(list.getWhere() + " and assetattrid like 'SOA%'");
        assertEquals(0, list.count());
    }
}
