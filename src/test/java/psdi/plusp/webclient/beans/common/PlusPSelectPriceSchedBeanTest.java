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
    @Test
    public void selectrecordAppliesSchedule() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("SPS1");
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        a.getThisMboSet().save();
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'SPS1'");
        schedules.getMbo(0).setValue("objectname", "WORKORDER", 11L);
        schedules.save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOSPS1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspcustomer", "CSPS1", 11L);
        wos.save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("WOTRACK");
        app.getMboSet().setWhere("wonum = 'WOSPS1'");
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("selectrecord", "pluspselectpslookup", 0, session));
        assertEquals("SPS1", app.getMbo().getString("pluspagreement"));
    }
}
