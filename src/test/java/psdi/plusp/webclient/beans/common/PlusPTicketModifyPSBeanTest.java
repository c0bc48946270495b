/*
 * Checks two events that the pluspmodifyps control sends to the service request app. removePS is
 * handled twice with one event object. The first handling raises a yes/no/cancel question, a YES
 * is posted, and the second handling acts on that answer, leaving the stored request with no
 * agreement. plusPAssociatePS on a request without an agreement sets its plusppsfilter field to
 * FILTERED.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** A service request's price schedule removed from its dialog after a yes, and the request saved. */
public class PlusPTicketModifyPSBeanTest
{
    @Test
    public void removePSAsksThenSaves() throws Exception
    {
        PlusPAgreementTest.agreement("RMT1");
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SRRM1");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("pluspagreement", "RMT1", 11L);
        // Agreement RMT1, revision 0 and schedule PS1 together name the schedule the request is
        // priced by; PS1 is the name of the agreement helper's first schedule.
        sr.setValue("plusprevnum", 0, 11L);
        sr.setValue("plusppricesched", "PS1", 11L);
        srs.save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("SR");
        app.getMboSet().setWhere("ticketid = 'SRRM1'");
        WebClientSession session = app.getWebClientSession();
        // The same event is reused so the second handleEvent is the answered repeat of the first.
        WebClientEvent e = new WebClientEvent("removePS", "pluspmodifyps", null, session);
        try
        {
            session.handleEvent(e);
            fail("the schedule was removed without asking");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.YES, PlusPCustomerTest.USER);
        }
        session.handleEvent(e);

        // A fresh set is read so the check sees what was saved, not the app's in-memory row.
        MboSetRemote again = PlusPCustomerTest.set("SR");
        again.setWhere("ticketid = 'SRRM1'");
        assertTrue(again.getMbo(0).isNull("pluspagreement"));
    }

    @Test
    public void associatePSFiltersRequest() throws Exception
    {
        // This request has no organisation, agreement or schedule, only its id, class and site.
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SRRM2");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        srs.save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("SR");
        app.getMboSet().setWhere("ticketid = 'SRRM2'");
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("plusPAssociatePS", "pluspmodifyps", null, session));
        assertEquals("FILTERED", app.getMbo().getString("plusppsfilter"));
    }
}
