package psdi.plusp.webclient.beans.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The work order app's apply action applies the customer's price schedule and saves the record. */
public class PlusPApplierTest
{
    @Test
    public void applypsAppliesAndSaves() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("APL1");
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        a.getThisMboSet().save();
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'APL1'");
        schedules.getMbo(0).setValue("objectname", "WORKORDER", 11L);
        schedules.save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOAPL1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspcustomer", "CAPL1", 11L);
        wos.save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("WOTRACK");
        app.getMboSet().setWhere("wonum = 'WOAPL1'");
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("applyps", "pluspapplier", null, session));
        assertTrue(session.getMessages().contains("pluspservprov#psApplied"));

        MboSetRemote again = PlusPCustomerTest.set("WORKORDER");
        again.setWhere("wonum = 'WOAPL1'");
        assertEquals("APL1", again.getMbo(0).getString("pluspagreement"));
    }
}
