/*
 * Tests the assets app's customer association dialogs through web client sessions. open saves a
 * batch of assets sharing a prefix, each with or without a customer, and returns the app filtered
 * to that prefix. bulk selects every listed record before firing the bulk action, so no question
 * is asked. The tests cover the affect-all question, refusals, a primary customer kept on remove,
 * and an add that skips holders. Others check what the single-record dialog offers, undoes on
 * cancel, adds on OK and saves with the asset.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.ControlInstance;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The assets app's customer dialogs: one record's customers and the bulk add from the list. */
public class PlusPCustAssocBeansTest
{
    /**
     * Saves one asset per argument, named assetLike plus its index, at BEDFORD. A non-null entry
     * creates that customer as ACTIVE, associates it and makes it the asset's customer. With no
     * entries nothing is saved, and the app lists assets made earlier under the same prefix, which
     * the reopening tests rely on.
     */
    static AppBean open(String assetLike, String... customerOfEach) throws Exception
    {
        MboSetRemote assets = PlusPCustomerTest.set("ASSET");
        for (int i = 0; i < customerOfEach.length; i++)
        {
            MboRemote a = assets.add();
            a.setValue("assetnum", assetLike + i);
            a.setValue("siteid", "BEDFORD");
            if (customerOfEach[i] != null)
            {
                PlusPCustomerTest.customer(customerOfEach[i], "ACTIVE", null);
                a.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", customerOfEach[i]);
                a.setValue("pluspcustomer", customerOfEach[i], 11L);
            }
        }
        assets.save();
        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("ASSET");
        app.getMboSet().setWhere("assetnum like '" + assetLike + "%'");
        return app;
    }

    @Test
    public void bulkAddToAllRecordsAfterAYes() throws Exception
    {
        PlusPCustomerTest.customer("BK1", "ACTIVE", null);
        // Two assets, BLK0 and BLK1, both without a customer.
        AppBean app = open("BLK", null, null);
        WebClientSession session = app.getWebClientSession();
        WebClientEvent e = new WebClientEvent("pluspacust", "pluspcustaction", null, session);
        try
        {
            // With nothing selected, the action raises customerAssocAffectAll instead of opening
            // the dialog.
            session.handleEvent(e);
            fail("no question asked with no record selected");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("customerAssocAffectAll", q.getErrorKey());
        }
        // Answering OK on the same event makes the second handling open the bulk dialog.
        e.setMessageReturn(MXApplicationYesNoCancelException.OK);
        session.handleEvent(e);

        DataBean dialog = session.getCurrentDialog();
        MboRemote oper = dialog.getMbo();
        oper.setValue("action", "ADD");
        oper.setValue("customer", "BK1");
        dialog.execute();

        MboSetRemote saved = PlusPCustomerTest.set("PLUSPCUSTASSOC");
        saved.setWhere("customer = 'BK1' and ownertable = 'ASSET'");
        // Both listed assets got BK1, since the OK applies the action to every record.
        assertEquals(2, saved.count());
    }

    /** Runs the bulk dialog on every record the app lists. */
    static DataBean bulk(AppBean app, String action, String customer) throws Exception
    {
        // Selecting every row first keeps the affect-all question from being raised.
        app.getMboSet().selectAll();
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("pluspacust", "pluspcustaction", null, session));
        DataBean dialog = session.getCurrentDialog();
        dialog.getMbo().setValue("action", action);
        dialog.getMbo().setValue("customer", customer);
        dialog.execute();
        return dialog;
    }

    @Test
    public void refusedBulkDialogLeavesTheSessionAsking() throws Exception
    {
        // The cast makes one null entry, one asset without a customer, rather than a null array.
        AppBean app = open("BRF", (String) null);
        app.getMboSet().selectAll();
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("pluspacust", "pluspcustaction", null, session));
        DataBean dialog = session.getCurrentDialog();
        dialog.getMbo().setValue("action", "ADD");
        try
        {
            dialog.execute();
            fail("a customer added without its name");
        }
        catch (MXException e)
        {
            // After the refusal, the user info is still interactive.
            assertTrue(session.getUserInfo().isInteractive());
        }
    }

    @Test
    public void bulkRemoveSparesAPrimaryThatOthersNeed() throws Exception
    {
        PlusPCustomerTest.customer("RMB", "ACTIVE", null);
        // RMV0 gets RMA as its primary customer, and RMB is then added as a second association and
        // saved.
        AppBean app = open("RMV", "RMA");
        MboRemote asset = app.getMboSet().getMbo(0);
        asset.getMboSet("PLUSPCUSTASSOC").addAtEnd().setValue("customer", "RMB");
        app.getMboSet().save();

        DataBean dialog = bulk(app, "REMOVE", "RMA");
        // RMA is the asset's primary, so the remove keeps it and warns
        // customerAssocCouldNotRemove.
        assertEquals("customerAssocCouldNotRemove", dialog.getMboSet().getWarnings()[0].getErrorKey());
        // Reopening by prefix alone lists the same RMV0 in a new session, and removing RMB, which
        // is not primary, goes through.
        bulk(open("RMV"), "REMOVE", "RMB");
        MboSetRemote saved = PlusPCustomerTest.set("PLUSPCUSTASSOC");
        saved.setWhere("ownertable = 'ASSET' and customer in ('RMA', 'RMB') and ownerid = " + asset.getLong("assetuid"));
        assertEquals(1, saved.count());
        // Of RMA and RMB on this asset, only RMA is left.
        assertEquals("RMA", saved.getMbo(0).getString("customer"));
    }

    /** A bulk add passes over a record that already holds the customer, and an unknown customer is refused. */
    @Test
    public void bulkAddSkipsHeldCustomerAndRefusesAnUnknownOne() throws Exception
    {
        // BKU0 already holds BKU and BKU1 has none; two rows rather than three show BKU0 was
        // passed over.
        bulk(open("BKU", "BKU", null), "ADD", "BKU");
        MboSetRemote saved = PlusPCustomerTest.set("PLUSPCUSTASSOC");
        saved.setWhere("customer = 'BKU' and ownertable = 'ASSET'");
        assertEquals(2, saved.count());
        try
        {
            // Reopens BKU0 and BKU1 without adding assets, and the unknown customer fails with
            // notvalid.
            bulk(open("BKU"), "ADD", "NOSUCHC");
            fail("an unknown customer taken without a word");
        }
        catch (MXException e)
        {
            assertEquals("notvalid", e.getErrorKey());
        }
    }

    @Test
    public void customerDialogsOfOneRecord() throws Exception
    {
        AppBean app = open("ONE", "MK1");
        PlusPCustomerTest.customer("MK2", "ACTIVE", null);
        WebClientSession session = app.getWebClientSession();
        // The event carries a control instance of the app, and handling it queues a
        // pluspcustassocprimary event rather than opening the dialog at once.
        session.handleEvent(new WebClientEvent("pluspcustassoc", "pluspcustaction", null, session, new ControlInstance(app)));
        assertEquals("pluspcustassocprimary", session.getEventQueue().get(0).getType());

        session.loadDialog("pluspcustassocprimary");
        DataBean custAssoc = session.getCurrentDialog();
        session.loadDialog("pluspselectcust");
        MboSetRemote list = session.getCurrentDialog().getMboSet();
        // Both MK1 and MK2 exist and are active, yet only MK2 is offered, so the customer the
        // asset already holds is left out.
        list.setWhere("customer like 'MK%'");
        assertEquals(1, list.count());
        assertEquals("MK2", list.getMbo(0).getString("customer"));
        session.getCurrentDialog().cancelDialog();

        MboRemote asset = app.getMbo();
        custAssoc.getMboSet().add().setValue("customer", "MK2");
        asset.setValue("pluspcustomer", "MK2", 11L);
        // Cancelling the association dialog drops MK2 and puts the asset's customer back to MK1,
        // which stays editable.
        custAssoc.cancelDialog();
        assertEquals("MK1", asset.getString("pluspcustomer"));
        assertFalse(asset.getMboValueData("pluspcustomer").isReadOnly());
        assertNull(session.getCurrentDialog());
        // The association made by open survives the cancel.
        assertTrue(asset.getMboSet("PLUSPCUSTASSOC").count() >= 1);
    }

    @Test
    public void selectedCustomerAddedOnOk() throws Exception
    {
        AppBean app = open("SEL", "SK1");
        PlusPCustomerTest.customer("SK2", "ACTIVE", null);
        WebClientSession session = app.getWebClientSession();
        session.loadDialog("pluspcustassocprimary");
        DataBean custAssoc = session.getCurrentDialog();
        session.loadDialog("pluspselectcust");
        session.getCurrentDialog().getMboSet().setWhere("customer = 'SK2'");
        // a tick stays in the dialog until its OK
        session.handleEvent(new WebClientEvent("toggleselectrow", "pluspselectcust", null, session));
        // The execute event adds the ticked SK2, giving SK1 and SK2 in the association set, and
        // returns to the association dialog.
        session.handleEvent(new WebClientEvent("execute", "pluspselectcust", null, session));
        assertEquals(2, custAssoc.getMboSet().count());
        assertEquals(custAssoc, session.getCurrentDialog());
    }

    @Test
    public void customerAddedInTheDialogIsSavedWithTheAsset() throws Exception
    {
        AppBean app = open("PIK", "PK1");
        PlusPCustomerTest.customer("PK2", "ACTIVE", null);
        app.getWebClientSession().loadDialog("pluspcustassocprimary");
        DataBean custAssoc = app.getWebClientSession().getCurrentDialog();
        custAssoc.getMboSet().add().setValue("customer", "PK2");
        custAssoc.execute();
        // The app save after the dialog's execute stores PK2 with the asset.
        app.SAVE();
        MboSetRemote saved = PlusPCustomerTest.set("PLUSPCUSTASSOC");
        saved.setWhere("customer = 'PK2'");
        assertEquals(1, saved.count());
    }
}
