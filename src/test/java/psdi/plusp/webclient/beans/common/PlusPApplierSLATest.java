/*
 * Tests the apply actions in the work order and service request apps through web client sessions.
 * activeSla saves a customer SLA for one object and activates it through a status-change set. Each
 * test then fires an event at a control, accepts either the singular or plural applied message,
 * and reloads the record in a new set to check what was stored. The service request case fires the
 * same event twice and expects the second to be refused. The last test approves an agreement and
 * applies its price schedule from the request app.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The work order and service request apps apply the matching active SLA, write its record and save. */
public class PlusPApplierSLATest
{
    /**
     * The SLA is saved and read back in a new set before its status changes, so the change set
     * hangs off the stored row.
     */
    static void activeSla(String sanum, String objectName) throws Exception
    {
        MboSetRemote slas = PlusPCustomerTest.set("SLA");
        MboRemote sla = slas.add();
        sla.setValue("sanum", sanum);
        sla.setValue("slatype", "CUSTOMER");
        sla.setValue("objectname", objectName);
        sla.setValue("orgid", "EAGLENA");
        slas.save();
        slas = PlusPCustomerTest.set("SLA");
        slas.setWhere("sanum = '" + sanum + "'");
        // The "$change" set starts empty; its added row carries the target status, and execute
        // applies it to the SLA.
        MboSetRemote change = slas.getMbo(0).getMboSet("$change", "SLACHANGESTATUS", "");
        change.add().setValue("status", "ACTIVE");
        change.execute();
    }

    @Test
    public void applyslaFromTheWorkOrderApp() throws Exception
    {
        activeSla("SLAAP1", "WORKORDER");
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOSLA1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("status", "WAPPR");
        wo.setValue("reportdate", new Date());
        wos.save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("WOTRACK");
        app.getMboSet().setWhere("wonum = 'WOSLA1'");
        WebClientSession session = app.getWebClientSession();
        // The event goes to the pluspapplier control of the app filtered to WOSLA1; if the message
        // check fails, it prints every message.
        session.handleEvent(new WebClientEvent("applysla", "pluspapplier", null, session));
        assertTrue(session.getMessages().toString(), session.getMessages().contains("pluspservprov#slaApplied")
            || session.getMessages().contains("pluspservprov#SLAsApplied"));

        MboSetRemote again = PlusPCustomerTest.set("WORKORDER");
        again.setWhere("wonum = 'WOSLA1'");
        // A new set shows the record was saved, not only built, and exactly one record exists for
        // SLAAP1.
        MboSetRemote records = again.getMbo(0).getMboSet("SLARECORDS");
        records.setWhere("slanum = 'SLAAP1'");
        assertEquals(1, records.count());
    }

    /**
     * Saves a new service request at BEDFORD in EAGLENA, then opens the SR app in a new session
     * filtered to that ticket.
     */
    static AppBean srApp(String ticketid) throws Exception
    {
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", ticketid);
        sr.setValue("class", "SR");
        sr.setValue("status", "NEW");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("reportdate", new Date());
        srs.save();
        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("SR");
        app.getMboSet().setWhere("ticketid = '" + ticketid + "'");
        return app;
    }

    @Test
    public void applyslaFromTheServiceRequestAppAndNotTwice() throws Exception
    {
        activeSla("SLAAP2", "SR");
        AppBean app = srApp("SRSLA2");
        WebClientSession session = app.getWebClientSession();
        WebClientEvent e = new WebClientEvent("applysla", "pluspapplier", null, session);
        session.handleEvent(e);
        assertTrue(session.getMessages().toString(), session.getMessages().contains("pluspservprov#slaApplied")
            || session.getMessages().contains("pluspservprov#SLAsApplied"));
        MboSetRemote again = PlusPCustomerTest.set("SR");
        again.setWhere("ticketid = 'SRSLA2'");
        MboSetRemote records = again.getMbo(0).getMboSet("SLARECORDS");
        records.setWhere("slanum = 'SLAAP2'");
        MboRemote record = records.getMbo(0);
        // A service request's SLA record is stored under the TICKET owner table, not SR.
        assertEquals("TICKET", record.getString("ownertable"));
        try
        {
            // The same event object is fired again on the same session.
            session.handleEvent(e);
            fail("the SLA was applied twice without asking");
        }
        catch (MXException x)
        {
            assertEquals("slaAlreadyApplied", x.getErrorKey());
        }
    }

    @Test
    public void ticketAppAppliesThePriceSchedule() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("APL2");
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        a.getThisMboSet().save();
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'APL2'");
        // Pointing the schedule at SR lets the agreement serve a service request.
        schedules.getMbo(0).setValue("objectname", "SR", 11L);
        schedules.save();
        AppBean app = srApp("SRAPL2");
        // The customer is set and saved through the app before the apply event is fired.
        app.getMbo().setValue("pluspcustomer", "CAPL2", 11L);
        app.SAVE();
        WebClientSession session = app.getWebClientSession();
        // This event goes to the "sr" control, not to pluspapplier.
        session.handleEvent(new WebClientEvent("APPLYPS", "sr", null, session));
        assertTrue(session.getMessages().toString(), session.getMessages().contains("pluspservprov#psApplied"));
        MboSetRemote again = PlusPCustomerTest.set("SR");
        again.setWhere("ticketid = 'SRAPL2'");
        assertEquals("APL2", again.getMbo(0).getString("pluspagreement"));
    }
}
