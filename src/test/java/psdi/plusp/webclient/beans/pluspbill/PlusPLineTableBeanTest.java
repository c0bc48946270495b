/*
 * Checks the bill app's copy action end to end. It first saves an approved agreement, one closed
 * and one open work order, and two closed service requests, all on that agreement, plus a saved
 * batch for it. It then fires copyRecordsToBillLines at the billlines bean through handleEvent and
 * saves the app. Only the three closed records become lines, numbered from 1 with the work order
 * first. Each copied record points back at its batch or line. A second copy finds nothing, and a
 * copy into an unsaved new batch is refused. The same event object is sent all three times.
 */
package psdi.plusp.webclient.beans.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The bill app's copy action: the agreement's closed work orders and service requests become numbered bill lines. */
public class PlusPLineTableBeanTest
{
    @Test
    public void copyClosedWorkOrderAndTicketIntoLines() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("BLT1");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOBLT1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspagreement", "BLT1", 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("description", "billable WO");
        ((StatefulMboRemote) wo).changeStatus("CLOSE", null, "done");
        // This work order is left without a status change. The line count of three leaves it out,
        // so only the closed records are copied.
        MboRemote open = wos.add();
        open.setValue("wonum", "WOBLT2");
        open.setValue("siteid", "BEDFORD");
        open.setValue("orgid", "EAGLENA");
        open.setValue("pluspagreement", "BLT1", 11L);
        wos.save();
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SRBLT1");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("assetsiteid", "BEDFORD");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("pluspagreement", "BLT1", 11L);
        ((StatefulMboRemote) sr).changeStatus("CLOSED", null, "done");
        MboRemote sr2 = srs.add();
        sr2.setValue("ticketid", "SRBLT2");
        sr2.setValue("class", "SR");
        sr2.setValue("siteid", "BEDFORD");
        sr2.setValue("assetsiteid", "BEDFORD");
        sr2.setValue("orgid", "EAGLENA");
        sr2.setValue("pluspagreement", "BLT1", 11L);
        ((StatefulMboRemote) sr2).changeStatus("CLOSED", null, "done");
        srs.save();

        // The batch names the same customer and agreement and ends today. billbatchnum is read
        // only after the save, so it holds the stored number.
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        MboRemote batch = batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBLT1");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BLT1");
        batch.setValue("billenddate", new Date());
        batches.save();
        String num = batch.getString("billbatchnum");

        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        AppBean app = session.loadApp("PLUSPBILL");
        app.getMboSet().setWhere("billbatchnum = '" + num + "'");
        // The event targets the billlines bean, so handleEvent routes the copy to the line table
        // bean.
        WebClientEvent copy = new WebClientEvent("copyRecordsToBillLines", "billlines", null, session);
        session.handleEvent(copy);
        app.SAVE();
        // Each copy reports through the session's message list. The first entry is
        // billLinesCopied.
        assertEquals("pluspservprov#billLinesCopied", session.getMessages().get(0));

        MboSetRemote lines = PlusPCustomerTest.set("PLUSPBILLLINE");
        lines.setWhere("billbatchnum = '" + num + "'");
        lines.setOrderBy("linenum");
        assertEquals(3, lines.count());
        assertEquals("WOBLT1", lines.getMbo(0).getString("refwo"));
        assertEquals(1, lines.getMbo(0).getInt("linenum"));
        assertEquals("SR", lines.getMbo(2).getString("ticketclass"));
        assertEquals(2, lines.getMbo(1).getInt("linenum"));
        MboSetRemote closed = PlusPCustomerTest.set("WORKORDER");
        closed.setWhere("wonum = 'WOBLT1'");
        assertEquals(num, closed.getMbo(0).getString("pluspbillbatch"));
        MboSetRemote tickets = PlusPCustomerTest.set("SR");
        tickets.setWhere("ticketid = '" + lines.getMbo(1).getString("ticketid") + "'");
        assertEquals(2, tickets.getMbo(0).getInt("pluspbblinenum"));

        session.handleEvent(copy);
        // Running the copy again adds nothing and posts billLinesNotFound as the second message.
        assertEquals("pluspservprov#billLinesNotFound", session.getMessages().get(1));

        // A new batch is added to the app's set and left unsaved. The copy then throws
        // savecontinue instead of adding lines.
        app.getMboSet().add();
        try
        {
            session.handleEvent(copy);
            fail("lines copied into a batch not saved yet");
        }
        catch (MXException e)
        {
            assertEquals("savecontinue", e.getErrorKey());
        }
    }
}
