package psdi.plusp.webclient.beans.pluspwo;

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

/** A quotable schedule picked from the work order's lookup is applied and opens the work order's quote. */
public class PlusPSelectPSBeanTest
{
    @Test
    public void selectrecordAppliesScheduleAndOpensQuote() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("SPS2");
        ((PlusPAgreementRemote) a).changeStatus("APPR", null, "ok", 0L);
        a.getThisMboSet().save();
        MboSetRemote schedules = PlusPCustomerTest.set("PLUSPPRICESCHED");
        schedules.setWhere("agreement = 'SPS2'");
        schedules.getMbo(0).setValue("objectname", "WORKORDER", 11L);
        schedules.getMbo(0).setValue("allowpricequote", true, 11L);
        schedules.save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOSPS2");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspcustomer", "CSPS2", 11L);
        wos.save();

        AppBean app = new WebClientSession(PlusPCustomerTest.USER).loadApp("WOTRACK");
        app.getMboSet().setWhere("wonum = 'WOSPS2'");
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("selectrecord", "pluspselectpslookup", 0, session));
        assertEquals("SPS2", app.getMbo().getString("pluspagreement"));
        assertEquals("QUOTE", app.getMbo().getMboSet("QUOTE").getMbo(0).getString("type"));
    }
}
