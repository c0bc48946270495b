/*
 * Checks that picking a price schedule from a work order's schedule lookup copies that schedule's
 * agreement onto the work order. workOrderApp builds the data in a fixed order. It approves and
 * saves the agreement, then marks the agreement's first schedule as one for WORKORDER records,
 * allowing price quotes only when asked. It then saves a work order for the agreement's customer
 * and opens the WOTRACK app filtered to that work order. The test sends a selectrecord event for
 * row 0 of pluspselectpslookup and reads the agreement field back from the app's record.
 */
package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** A price schedule picked from the work order's lookup of its customer's schedules is applied to it. */
public class PlusPSelectPriceSchedBeanTest
{
    /** The work-order app on a new work order of the customer of an approved agreement whose schedule applies to work orders. */
    public static AppBean workOrderApp(String agreement, boolean quotable) throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement(agreement);
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        // The approval is saved before the schedules are read through a separate set, so that set
        // sees the stored status.
        a.getThisMboSet().save();
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = '" + agreement + "'");
        schedules.getMbo(0).setValue("objectname", "WORKORDER", 11L);
        if (quotable)
            schedules.getMbo(0).setValue("allowpricequote", true, 11L);
        schedules.save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WO" + agreement);
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        // The customer code is "C" plus the agreement code, for example CSPS1 for SPS1, the same
        // pattern the batch and schedule tests use.
        wo.setValue("pluspcustomer", "C" + agreement, 11L);
        wos.save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("WOTRACK");
        // The filter matches the wonum written above, "WO" plus the agreement code, so the app
        // opens on just that record.
        app.getMboSet().setWhere("wonum = 'WO" + agreement + "'");
        return app;
    }

    @Test
    public void selectrecordAppliesSchedule() throws Exception
    {
        AppBean app = workOrderApp("SPS1", false);
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("selectrecord", "pluspselectpslookup", 0, session));
        assertEquals("SPS1", app.getMbo().getString("pluspagreement"));
    }
}
