package psdi.plusp.webclient.beans.pluspwo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.plusp.webclient.beans.common.PlusPSelectPriceSchedBeanTest;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** A quotable schedule picked from the work order's lookup is applied and opens the work order's quote. */
public class PlusPSelectPSBeanTest
{
    @Test
    public void selectrecordAppliesScheduleAndOpensQuote() throws Exception
    {
        AppBean app = PlusPSelectPriceSchedBeanTest.workOrderApp("SPS2", true);
        WebClientSession session = app.getWebClientSession();
        session.handleEvent(new WebClientEvent("selectrecord", "pluspselectpslookup", 0, session));
        assertEquals("SPS2", app.getMbo().getString("pluspagreement"));
        assertEquals("QUOTE", app.getMbo().getMboSet("QUOTE").getMbo(0).getString("type"));
    }
}
