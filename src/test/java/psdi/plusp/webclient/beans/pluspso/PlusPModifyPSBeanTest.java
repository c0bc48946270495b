/*
 * Tests applying and removing a price schedule on a sales order. app() approves a new agreement,
 * points its first schedule at sales orders, and opens the app on a new order for the agreement's
 * customer. In the first test the schedule is offered and filtered, then applied through the
 * APPLYCA event. A second selection is refused, removal asks first, and the schedule can be
 * applied again after removal. In the second test removal is refused once the order has a bill
 * batch.
 */
package psdi.plusp.webclient.beans.pluspso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The sales order app's price schedule: applied from the customer's agreement, selected, removed after a Yes. */
public class PlusPModifyPSBeanTest
{
    /** The app on a new sales order of the customer of a new approved agreement whose schedule is for sales orders. */
    static PlusPSalesOrderAppBean app(String code) throws Exception
    {
        // Creates a new agreement for this code. The approval that follows is what lets its
        // schedule be applied.
        MboRemote a = PlusPAgreementTest.agreement(code);
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        // The approved status is saved, so the schedule search in the app finds it.
        a.getThisMboSet().save();
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = '" + code + "'");
        // Pointing the schedule at PLUSPSALESORDER makes it one that a sales order can offer.
        schedules.getMbo(0).setValue("objectname", "PLUSPSALESORDER", 11L);
        schedules.save();
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        // C plus the code is the customer of the agreement, so the order's customer and the
        // agreement match.
        so.setValue("customer", "C" + code, 11L);
        orders.save();
        PlusPSalesOrderAppBean app = (PlusPSalesOrderAppBean) new WebClientSession(PlusPCustomerTest.USER).loadApp("PLUSPSO");
        app.getMboSet().setWhere("salesordernum = '" + so.getString("salesordernum") + "'");
        return app;
    }

    @Test
    public void applySelectAndRemove() throws Exception
    {
        PlusPSalesOrderAppBean app = app("SOPS1");
        WebClientSession session = app.getWebClientSession();
        PlusPModifyPSBean ps = (PlusPModifyPSBean) session.getDataBean("modifyps");
        // Both actions return 2. Associating also marks the order's schedule list as FILTERED.
        assertEquals(2, ps.associatePS());
        assertEquals("FILTERED", app.getMbo().getString("psfilter"));
        assertEquals(2, app.SELECTPS());

        // The event goes through the session with the app's id, the same way the page's apply
        // action does.
        session.handleEvent(new WebClientEvent("APPLYCA", "pluspso", null, session));
        assertTrue(session.getMessages().contains("pluspservprov#psApplied"));
        assertEquals("PS1", app.getMbo().getString("pricesched"));
        try
        {
            // Once a schedule is applied, asking to associate another one is refused.
            ps.associatePS();
            fail("a second schedule selected");
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("pluspservprov", "psAlreadyApplied", e);
        }

        // the table shows the schedule applied
        ps.reset();
        // The first removePS asks before removing and does not change the order.
        try
        {
            ps.removePS();
            fail("removed without asking");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.YES, PlusPCustomerTest.USER);
        }
        // With "yes" posted, this call clears both the schedule and the agreement from the saved
        // order.
        ps.removePS();
        MboSetRemote again = PlusPCustomerTest.set("PLUSPSALESORDER");
        again.setWhere("salesordernum = '" + app.getMbo().getString("salesordernum") + "'");
        assertTrue(again.getMbo(0).isNull("pricesched"));
        assertTrue(again.getMbo(0).isNull("agreement"));
        // The app's set is reloaded so it sees the saved removal before the schedule is applied
        // again.
        app.getMboSet().reset();
        session.handleEvent(new WebClientEvent("APPLYCA", "pluspso", null, session));
        assertEquals("PS1", app.getMbo().getString("pricesched"));
    }

    @Test
    public void removeRefusedOnceBilled() throws Exception
    {
        PlusPSalesOrderAppBean app = app("SOPS2");
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("APPLYCA", "pluspso", null, session));
        // The bill batch is only set in memory, not saved, and that is enough for removal to be
        // refused.
        app.getMbo().setValue("billbatch", "SOPS2", 11L);
        PlusPModifyPSBean ps = (PlusPModifyPSBean) session.getDataBean("modifyps");
        // The table lists the one schedule that was applied.
        assertEquals(1, ps.count());
        try
        {
            ps.removePS();
            fail("removed from a billed order");
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("pluspservprov", "soAlreadyBilled", e);
        }
    }
}
