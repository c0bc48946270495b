/*
 * Tests the customer app's beans as the web client runs them, through a WebClientSession. The open
 * and changeStatus helpers are reused by the other customer bean tests. The status tests cover the
 * history row and the three refusals, each checked by its error key. The duplicate test checks
 * that a copy of an active customer is stored as INACTIVE. The address test runs the copyaddress
 * bean and its two mutually exclusive checkboxes. The log test shows that a child customer's log
 * bean lists its parent's rows but refuses to edit them.
 */
package psdi.plusp.webclient.beans.pluspcust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.session.WebClientSession;

/** The customer app's status dialog and address checkbox, run as the web client runs them. */
public class PlusPCustomerBeansTest
{
    /** Opens the customer app on one customer. */
    static PlusPCustomerAppBean open(String code) throws Exception
    {
        // Each call starts a new session, so a test opening several customers gets independent app
        // beans.
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPCustomerAppBean app = (PlusPCustomerAppBean) session.loadApp("PLUSPCUST");
        app.getMboSet().setWhere("customer = '" + code + "'");
        return app;
    }

    /** STATUSP opens the status dialog; OK with the new status. */
    static void changeStatus(PlusPCustomerAppBean app, String status) throws Exception
    {
        app.STATUSP();
        DataBean dialog = app.getWebClientSession().getCurrentDialog();
        // STATUSP leaves the change-status bean as the session's current dialog. The assert fails
        // here if any other dialog is open.
        assertTrue(dialog instanceof PlusPCustomerChangeStatusBean);
        dialog.setValue("status", status);
        dialog.execute();
    }

    @Test
    public void changeStatusWritesHistory() throws Exception
    {
        PlusPCustomerTest.customer("STA1", "INACTIVE", null);
        PlusPCustomerAppBean app = open("STA1");
        // ticked and edited, not saved: the dialog changes it through another read, and the app's save keeps that
        app.getMbo().select();
        app.getMbo().setValue("name", "Birch");
        changeStatus(app, "ACTIVE");
        app.SAVE();

        MboRemote c = PlusPCustomerTest.read("STA1");
        assertEquals("ACTIVE", c.getString("status"));
        assertEquals("Birch", c.getString("name"));
        // One history row records the new status and the test user as changeby.
        MboSetRemote history = c.getMboSet("PLUSPCUSTSTATUS");
        assertEquals(1, history.count());
        assertEquals("ACTIVE", history.getMbo(0).getString("status"));
        assertEquals("WILSON", history.getMbo(0).getString("changeby"));
    }

    @Test
    public void changeStatusRules() throws Exception
    {
        PlusPCustomerTest.customer("STP", "INACTIVE", null);
        PlusPCustomerTest.customer("STC", "INACTIVE", "STP");
        try
        {
            changeStatus(open("STC"), "ACTIVE");
            fail("a customer under an inactive parent is activated");
        }
        catch (MXException e)
        {
            // The child cannot be activated while its parent is INACTIVE.
            assertEquals("custHasParentInStatusINACTIVE", e.getErrorKey());
        }

        PlusPCustomerTest.customer("STQ", "ACTIVE", null);
        PlusPCustomerTest.customer("STD", "ACTIVE", "STQ");
        try
        {
            changeStatus(open("STQ"), "INACTIVE");
            fail("a customer with active associated customers is inactivated");
        }
        catch (MXException e)
        {
            // STQ cannot be made INACTIVE while STD, an associated customer, is ACTIVE.
            assertEquals("custHasAssocCustInStatusACTIVE", e.getErrorKey());
        }

        try
        {
            changeStatus(open("STD"), "ACTIVE");
            fail("a customer is moved to the status it has");
        }
        catch (MXException e)
        {
            // Moving STD to ACTIVE, the status it already has, is refused as invalidstatuschange.
            assertEquals("invalidstatuschange", e.getErrorKey());
        }
        assertEquals("ACTIVE", PlusPCustomerTest.read("STD").getString("status"));
        // STQ was created ACTIVE and its only change was refused. Its empty history shows that
        // neither creation nor a refused change writes a row.
        assertTrue(PlusPCustomerTest.read("STQ").getMboSet("PLUSPCUSTSTATUS").isEmpty());
    }

    @Test
    public void duplicateStartsAsANewCustomer() throws Exception
    {
        PlusPCustomerTest.customer("DPA1", "ACTIVE", null);
        PlusPCustomerAppBean app = open("DPA1");
        app.DUPLICATE();
        app.getMbo().setValue("customer", "DPA2");
        app.getMbo().setValue("name", "Copy");
        app.SAVE();

        MboRemote c = PlusPCustomerTest.read("DPA2");
        // The copy of an ACTIVE customer is stored as INACTIVE. Its statusdate must be within
        // 60000 ms, one minute, of the check.
        assertEquals("INACTIVE", c.getString("status"));
        assertEquals(System.currentTimeMillis(), c.getDate("statusdate").getTime(), 60000);
    }

    @Test
    public void copyBillingOrParentAddress() throws Exception
    {
        // The parent's business city and the child's billing city and street are each saved before
        // the app opens, so they are read from storage.
        MboRemote parent = PlusPCustomerTest.customer("ADP", "INACTIVE", null);
        parent.setValue("city", "Paris");
        parent.getThisMboSet().save();
        MboRemote child = PlusPCustomerTest.customer("ADC", "INACTIVE", "ADP");
        child.setValue("billtocity", "Lyon");
        child.setValue("billtostreetadd", "1 rue Haute");
        child.getThisMboSet().save();

        PlusPCustomerAppBean app = open("ADC");
        DataBean checkbox = app.getWebClientSession().getDataBean("copyaddress");
        MboRemote c = checkbox.getMbo();
        try
        {
            // With neither checkbox ticked, execute throws copyToBusinessAddressMustSelectOne.
            checkbox.execute();
            fail("an address is copied with no choice made");
        }
        catch (MXException e)
        {
            assertEquals("copyToBusinessAddressMustSelectOne", e.getErrorKey());
        }

        c.setValue("copyparentsbusaddr", true);
        checkbox.execute();
        // The parent's business city is copied into the child's business city.
        assertEquals("Paris", c.getString("city"));

        c.setValue("copybillingaddress", true);
        // Ticking billing clears the parent checkbox. Execute then copies the billing city and
        // street into the business fields.
        assertFalse(c.getBoolean("copyparentsbusaddr"));
        checkbox.execute();
        assertEquals("Lyon", c.getString("city"));
        assertEquals("1 rue Haute", c.getString("streetaddress"));

        c.setValue("copyparentsbusaddr", true);
        // The reverse also holds: ticking the parent checkbox clears billing.
        assertFalse(c.getBoolean("copybillingaddress"));
    }

    @Test
    public void logBeanOpensOwnRowsButNotInheritedOnes() throws Exception
    {
        MboRemote parent = PlusPCustomerTest.customer("LBP", "INACTIVE", null);
        parent.getMboSet("PLUSPCUSTOMERLOG").add().setValue("description", "old");
        parent.getThisMboSet().save();
        MboRemote child = PlusPCustomerTest.customer("LBC", "INACTIVE", "LBP");
        child.getMboSet("PLUSPCUSTOMERLOG").add().setValue("description", "mine");
        child.getThisMboSet().save();

        PlusPCustomerAppBean app = open("LBC");
        DataBean logBean = app.getWebClientSession().getDataBean("customerlog");
        assertTrue(logBean instanceof PlusPCustomerLogBean);
        // The child's log bean lists its own row and the parent's row, two in all.
        MboSetRemote logs = logBean.getMboSet();
        // The loop runs until getMbo returns null. A row that accepts an edit must be the child's
        // own, and a row that refuses must be the parent's.
        for (int i = 0; logs.getMbo(i) != null; i++)
        {
            MboRemote log = logs.getMbo(i);
            try
            {
                log.setValue("description", "seen");
                assertEquals("LBC", log.getString("customer"));
            }
            catch (MXException e)
            {
                assertEquals("LBP", log.getString("customer"));
            }
        }
        assertEquals(2, logs.count());
    }
}
