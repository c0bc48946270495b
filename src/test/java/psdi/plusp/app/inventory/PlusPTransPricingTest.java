/*
 * Saves material, service and tool transactions on their own against one work order. Each one must
 * take the work order's agreement, be priced from the schedule's markups and add to the work
 * order's actual price totals. A second test adds a material issue through the work order's
 * relationship and finds it priced before any save.
 */
package psdi.plusp.app.inventory;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;

/** Material, service and tool transactions saved on their own take their work order's agreement, are priced and summed. */
public class PlusPTransPricingTest
{
    @Test
    public void transactionsPricedOnSave() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("TRP1");
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").getMbo(0);
        // The markups are 20 percent on non-stock material, 10 percent on services and 50 percent
        // on tools. Materials and services also get their calculate flags set; tools get only the
        // percentage.
        ps.setValue("calcmaterialsns", 20.0);
        ps.setValue("calcmatnsmu", true);
        ps.setValue("calcservices", 10.0);
        ps.setValue("calcservmu", true);
        ps.setValue("mutools", 50.0);
        a.getThisMboSet().save();

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "WOTRP1");
        wo.setValue("siteid", "BEDFORD");
        wo.setValue("orgid", "EAGLENA");
        wo.setValue("pluspagreement", "TRP1", 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("plusppricesched", "PS1", 11L);
        wos.save();

        MboRemote material = trans("MATUSETRANS", "linecost", 100.0);
        assertEquals("TRP1", material.getString("pluspagreement"));
        // Material: 100 * 1.2 = 120. Service, from loadedcost: 100 * 1.1 = 110. Tool: 10 * 1.5 =
        // 15.
        assertEquals(120.0, material.getDouble("plusplineprice"), 0.001);
        assertEquals(110.0, trans("SERVRECTRANS", "loadedcost", 100.0).getDouble("plusplineprice"), 0.001);
        assertEquals(15.0, trans("TOOLTRANS", "linecost", 10.0).getDouble("plusplineprice"), 0.001);

        MboSetRemote again = PlusPCustomerTest.set("WORKORDER");
        again.setWhere("wonum = 'WOTRP1'");
        // The work order is read again, and with one transaction of each kind, each total equals
        // that transaction's price.
        MboRemote totals = again.getMbo(0).getMboSet("PLUSPWOPRICETOTALS").getMbo(0);
        assertEquals(120.0, totals.getDouble("actmatprice"), 0.001);
        assertEquals(110.0, totals.getDouble("actsrvprice"), 0.001);
        assertEquals(15.0, totals.getDouble("acttoolprice"), 0.001);
    }

    @Test
    public void materialIssuedUnderWorkOrderPriced() throws Exception
    {
        MboSetRemote wos = PlusPMatRecTransTest.workOrderWithNonStockMarkup("TRP2", "WOTRP2");

        // Added under the work order, the issue is priced as soon as linecost is set: 100 becomes
        // 120.
        MboRemote material = wos.getMbo(0).getMboSet("MATUSETRANS").add();
        material.setValue("refwo", "WOTRP2");
        material.setValue("tositeid", "BEDFORD");
        material.setValue("linecost", 100.0);
        assertEquals(120.0, material.getDouble("plusplineprice"), 0.001);
    }

    /**
     * Each call saves its own new set against WOTRP1. Only material issues also set tositeid, and
     * services pass loadedcost as their cost field.
     */
    private static MboRemote trans(String object, String costAttr, double cost) throws Exception
    {
        MboSetRemote set = PlusPCustomerTest.set(object);
        MboRemote t = set.add();
        t.setValue("refwo", "WOTRP1");
        t.setValue("siteid", "BEDFORD");
        if (object.equals("MATUSETRANS"))
            t.setValue("tositeid", "BEDFORD");
        t.setValue(costAttr, cost);
        set.save();
        return t;
    }
}
