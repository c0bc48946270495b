/*
 * Checks that removePS is refused with error key srAlreadyBilled when a service request points at
 * a line of a billed batch. The data is built in dependency order. First come an approved
 * agreement and a sales order on schedule PS1, taken from APPROVED to CLOSE. Then a batch is
 * created whose createBillLines makes a line from that order. The batch goes to PREBILL, the line
 * to APPROVED, and the batch on to REVIEWED and BILLED. Only after that is the request saved with
 * the batch number and line number.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspbill.PlusPBillBatch;
import psdi.plusp.app.pluspbill.PlusPBillLine;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.plusp.app.pluspso.PlusPSalesOrder;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** A service request's price schedule stays once its bill line is approved in a billed batch. */
public class PlusPTicketModifyPSBilledTest
{
    @Test
    public void removePSRefusedOnceBilled() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("RMB1");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        PlusPSalesOrder so = (PlusPSalesOrder) orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", "RMB1", 11L);
        so.setValue("pricesched", "PS1", 11L);
        so.setValue("revnum", 0, 11L);
        // The order is closed because, per the batch helper's own comment, bill lines are made one
        // per closed sales order.
        so.changeStatus("APPROVED", null, "ok");
        so.changeStatus("CLOSE", null, "done");
        orders.save();
        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CRMB1");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "RMB1");
        batch.setValue("billenddate", new Date());
        batch.createBillLines();
        PlusPBillLine line = (PlusPBillLine) batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0);
        batch.changeStatus("PREBILL", null, "review", 0L);
        // The line is approved while the batch is in PREBILL, between the PREBILL and REVIEWED
        // changes of the batch.
        line.changeStatus("APPROVED", null, "ok", 0L);
        batch.changeStatus("REVIEWED", null, "done", 0L);
        batch.changeStatus("BILLED", null, "billed", 0L);
        batches.save();

        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SRRMB1");
        sr.setValue("class", "SR");
        sr.setValue("siteid", "BEDFORD");
        sr.setValue("orgid", "EAGLENA");
        sr.setValue("pluspagreement", "RMB1", 11L);
        sr.setValue("plusprevnum", 0, 11L);
        sr.setValue("plusppricesched", "PS1", 11L);
        // These two fields tie the request to the billed batch and to its approved line.
        sr.setValue("pluspbillbatch", batch.getString("billbatchnum"), 11L);
        sr.setValue("pluspbblinenum", line.getInt("linenum"), 11L);
        srs.save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("SR");
        app.getMboSet().setWhere("ticketid = 'SRRMB1'");
        WebClientSession session = app.getWebClientSession();
        try
        {
            // Any MXException ends the handling; the catch then requires its key to be
            // srAlreadyBilled.
            session.handleEvent(new WebClientEvent("removePS", "pluspmodifyps", null, session));
            fail("a billed schedule was removed");
        }
        catch (MXException e)
        {
            assertEquals("srAlreadyBilled", e.getErrorKey());
        }
    }
}
