/*
 * Drives the PERSON app through its session, the same way page events reach it. open() finds or
 * creates the person and points the app at that record. send() hands a typed event to the session.
 * The tests cover setvalue on the detail and list tabs, a company code that fills its org and
 * type, customer and company picks that copy fields and close the dialog, and the rule that the
 * phone table stays closed until the person is saved.
 */
package psdi.plusp.webclient.beans.pluspper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The people app's beans: typing a value, picking a customer or company, the phone table. */
public class PlusPPersonBeansTest
{
    /**
     * Creates the person only when no row matches, so tests that reuse an id do not add
     * duplicates. The id is pasted into a where clause, so it must not contain a quote.
     */
    static AppBean open(String personid) throws Exception
    {
        MboSetRemote people = PlusPCustomerTest.set("PERSON");
        people.setWhere("personid = '" + personid + "'");
        if (people.isEmpty())
        {
            people.add().setValue("personid", personid);
            people.save();
        }
        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("PERSON");
        app.getMboSet().setWhere("personid = '" + personid + "'");
        return app;
    }

    /**
     * The event goes through handleEvent, so the bean chosen by the target id responds, not the
     * app bean directly.
     */
    static void send(AppBean app, String type, String target, Object value) throws Exception
    {
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent(type, target, value, session));
    }

    @Test
    public void setvalueSetsTheFieldOrItsQuery() throws Exception
    {
        AppBean app = open("SETV");
        // The PERSON app has to be backed by the custom app bean, or none of the event handling
        // below applies.
        assertTrue(app instanceof PlusPPersonAppBean);
        send(app, "setvalue", "displayname", "Ann Lee");
        assertEquals("Ann Lee", app.getMbo().getString("displayname"));

        // On the list tab, setvalue is expected to set a query-by-example filter instead of
        // changing the current record.
        app.setOnListTab(true);
        send(app, "setvalue", "displayname", "Bob");
        assertEquals("Bob", app.getMboSet().getQbe("displayname"));
    }

    @Test
    public void typedCompanyCodeIsFilled() throws Exception
    {
        MboSetRemote companies = PlusPCustomerTest.set("COMPANIES");
        MboRemote company = companies.add();
        company.setValue("company", "FILLCO");
        company.setValue("orgid", "EAGLENA");
        companies.save();
        AppBean app = open("FILL");
        // Typing only the company code is enough; the company's org and the VENDOR type are filled
        // from the saved COMPANIES row.
        send(app, "setvalue", "pluspcustvendor", "FILLCO");
        assertEquals("EAGLENA", app.getMbo().getString("pluspcompanyorgid"));
        assertEquals("VENDOR", app.getMbo().getString("pluspcustvndtype"));
    }

    @Test
    public void pickedCustomerOrCompanyIsCopiedAndTheDialogCloses() throws Exception
    {
        PlusPCustomerTest.customer("SHC", "ACTIVE", null);
        MboSetRemote companies = PlusPCustomerTest.set("COMPANIES");
        MboRemote company = companies.add();
        company.setValue("company", "ACME");
        company.setValue("orgid", "EAGLENA");
        company.setValue("name", "Acme Inc");
        companies.save();
        AppBean app = open("PICK");

        app.getWebClientSession().loadDialog("pluspshowcust");
        app.getWebClientSession().getCurrentDialog().getMboSet().setWhere("customer = 'SHC'");
        // Row 0 of the dialog set is the only match for the where clause, so it is the SHC
        // customer.
        send(app, "selectrecord", "pluspshowcust", 0);
        assertEquals("SHC", app.getMbo().getString("pluspcustvendor"));
        // This expects the queue to be empty before the pick, so the dialog close is the first and
        // only event queued.
        assertEquals("dialogclose", app.getWebClientSession().getEventQueue().get(0).getType());

        app.getWebClientSession().loadDialog("pluspshowcomp");
        app.getWebClientSession().getCurrentDialog().getMboSet().setWhere("company = 'ACME'");
        send(app, "selectrecord", "pluspshowcomp", 0);
        MboRemote person = app.getMbo();
        assertEquals("ACME", person.getString("pluspcustvendor"));
        assertEquals("Acme Inc", person.getString("pluspcustvndname"));
        assertEquals("EAGLENA", person.getString("pluspcompanyorgid"));
        // A company pick also marks the person as a vendor and copies the company's name and org,
        // which a customer pick does not check.
        assertEquals("VENDOR", person.getString("pluspcustvndtype"));
    }

    @Test
    public void phonesOfAnUnsavedPersonAreRefused() throws Exception
    {
        AppBean app = open("PHN");
        // An unsaved edit on the person is what makes the phone table refuse to open.
        app.getMbo().setValue("displayname", "Changed");
        try
        {
            app.getWebClientSession().getDataBean("phone");
            fail("the phone table opens on an unsaved person");
        }
        catch (MXException e)
        {
            // The refusal comes from the error key, not the message text, so wording changes do
            // not affect this check.
            assertEquals("cancelactionsave", e.getErrorKey());
        }
        // Once the save is done, the same request returns the custom phone and email bean.
        app.SAVE();
        assertTrue(app.getWebClientSession().getDataBean("phone") instanceof PlusPPhoneEmailBean);
    }
}
