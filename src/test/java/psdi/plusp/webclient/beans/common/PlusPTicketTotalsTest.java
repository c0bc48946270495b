/*
 * Checks the service request app's PLUSPVCPRT action. It fills the ticket's PLUSPWOTOTALS with
 * eight rows and PLUSPWOGRTOTALS with grand totals, and copies their totals onto plusptotalbillpr
 * and pluspgrtotalbillpr. The data is a ticket, an activity naming the ticket as its originating
 * record, and a child work order of that activity, all priced through priced() by schedule PS1 of
 * agreement TKV1. The totals hold the ticket and activity only; the grand totals add the child
 * work order as well.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.webclient.system.session.WebClientSession;

/** The service request app's view-costs event: the ticket's eight total rows and its grand totals over its activities' child work orders. */
public class PlusPTicketTotalsTest
{
    /**
     * Sets site, organisation, agreement TKV1, revision 0 and schedule PS1 on any record and
     * returns it, so all three records share one schedule.
     */
    static MboRemote priced(MboRemote record) throws Exception
    {
        record.setValue("siteid", "BEDFORD");
        record.setValue("orgid", "EAGLENA");
        record.setValue("pluspagreement", "TKV1", 11L);
        record.setValue("plusprevnum", 0, 11L);
        record.setValue("plusppricesched", "PS1", 11L);
        return record;
    }

    @Test
    public void viewCostsAndPrices() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("TKV1");
        // With 25 here, each labor cost is priced at 1.25 times: 40 gives 50, 80 gives 100, 16
        // gives 20.
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muinternallabor", 25.0);
        a.getThisMboSet().save();

        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = priced(srs.add());
        sr.setValue("ticketid", "SRTKV1");
        sr.setValue("class", "SR");
        sr.getMboSet("SHOWACTUALLABOR").add().setValue("linecost", 40.0);
        srs.save();
        MboSetRemote acts = PlusPCustomerTest.set("WOACTIVITY");
        MboRemote act = priced(acts.add());
        act.setValue("wonum", "WOTKV1");
        act.setValue("woclass", "ACTIVITY");
        // The activity points back to the ticket through origrecordid and origrecordclass, which
        // ties its costs to the ticket.
        act.setValue("origrecordid", "SRTKV1");
        act.setValue("origrecordclass", "SR");
        act.getMboSet("LABTRANS").add().setValue("linecost", 80.0);
        acts.save();
        MboSetRemote kids = PlusPCustomerTest.set("WORKORDER");
        MboRemote kid = priced(kids.add());
        kid.setValue("wonum", "WOTKV2");
        // The child hangs under the activity by parent, not under the ticket, so its costs appear
        // only in the grand totals.
        kid.setValue("parent", "WOTKV1");
        // Two lines of cost 8 and tax 1 each add 16 cost, 20 price and 2 tax.
        for (int i = 0; i < 2; i++)
        {
            MboRemote labor = kid.getMboSet("LABTRANS").add();
            labor.setValue("linecost", 8.0);
            labor.setValue("plusptax1amt", 1.0, 11L);
        }
        kids.save();

        PlusPTicketAppBean app = (PlusPTicketAppBean) new WebClientSession(PlusPCustomerTest.USER).loadApp("SR");
        app.getMboSet().setWhere("ticketid = 'SRTKV1'");
        app.PLUSPVCPRT();
        MboSetRemote totals = app.getMbo().getMboSet("PLUSPWOTOTALS");
        // Row 0 holds the ticket's own 50, row 2 the activity's 100, and the last row, 7, their
        // sum of 150.
        assertEquals(8, totals.count());
        assertEquals(50.0, totals.getMbo(0).getDouble("actualprice"), 0.001);
        assertEquals(100.0, totals.getMbo(2).getDouble("actualprice"), 0.001);
        assertEquals(150.0, totals.getMbo(7).getDouble("actualprice"), 0.001);
        assertEquals(150.0, app.getMbo().getDouble("plusptotalbillpr"), 0.001);

        MboSetRemote grand = app.getMbo().getMboSet("PLUSPWOGRTOTALS");
        // Grand total 170 is 150 from the totals plus the child's 20.
        assertEquals(170.0, grand.getMbo(0).getDouble("actualprice"), 0.001);
        assertEquals(170.0, grand.getMbo(5).getDouble("actualprice"), 0.001);
        assertEquals("the child's two taxed lines add their tax once each", 2.0, grand.getMbo(5).getDouble("totaltranstax"), 0.001);
        assertEquals(170.0, app.getMbo().getDouble("pluspgrtotalbillpr"), 0.001);
    }
}
