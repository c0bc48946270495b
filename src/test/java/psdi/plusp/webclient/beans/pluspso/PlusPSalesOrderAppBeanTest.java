package psdi.plusp.webclient.beans.pluspso;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** A sales order waiting for approval deleted through the app. */
public class PlusPSalesOrderAppBeanTest
{
    @Test
    public void waitingOrderDeleted() throws Exception
    {
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        orders.save();
        String where = "salesordernum = '" + so.getString("salesordernum") + "'";
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        session.loadApp("PLUSPSO").getMboSet().setWhere(where);
        session.handleEvent(new WebClientEvent("DELETE", "pluspso", null, session));
        MboSetRemote again = PlusPCustomerTest.set("PLUSPSALESORDER");
        again.setWhere(where);
        assertEquals(0, again.count());
    }
}
