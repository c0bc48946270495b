/*
 * Checks calculateTotals on work orders under an agreement's price schedule. Each work order gets
 * six PLUSPWOTOTALS rows for its own lines and six PLUSPWOGRTOTALS rows that also take in its
 * child work orders. pricedWO builds the fixture: an unsaved EAGLENA work order on schedule PS1 of
 * an agreement, optionally under a parent. The assertions read row 0 as labor, 1 as materials, 3
 * as tools and 5 as the overall sum. The last row's actual price also lands in plusptotalbillpr or
 * pluspgrtotalbillpr. Tasks count inside their parent's own totals, while other children reach
 * only the grand totals.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;

/** Price totals of a work order (six rows) and its grand totals over its child work orders. */
public class PlusPWOTotalsTest
{
    static MboRemote pricedWO(MboSetRemote wos, String wonum, String parent) throws Exception
    {
        // Defaults to agreement WTT1, which totalsOfTheWorkOrderAndItsChildren sets up.
        return pricedWO(wos, wonum, parent, "WTT1");
    }

    static MboRemote pricedWO(MboSetRemote wos, String wonum, String parent, String agreement) throws Exception
    {
        MboRemote wo = PlusPWOTest.newWO(wos, wonum);
        wo.setValue("orgid", "EAGLENA");
        // A null parent makes a top-level work order.
        if (parent != null)
            wo.setValue("parent", parent);
        wo.setValue("pluspagreement", agreement, 11L);
        wo.setValue("plusprevnum", 0, 11L);
        wo.setValue("plusppricesched", "PS1", 11L);
        // The work order is not saved here; callers add lines and save.
        return wo;
    }

    @Test
    public void totalsOfTheWorkOrderAndItsChildren() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("WTT1");
        MboRemote ps = a.getMboSet("PLUSPPRICESCHED").getMbo(0);
        ps.setValue("muinternallabor", 25.0);
        // A 20% material markup with calcmatnsmu on means material costing 100 prices at 120.
        ps.setValue("calcmaterialsns", 20.0);
        ps.setValue("calcmatnsmu", true);
        a.getThisMboSet().save();

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = pricedWO(wos, "WOTT1", null);
        // Planned labor of 80 gives an estimate of 100 at 25%, and actual labor of 80 gives an
        // actual price of 100.
        wo.getMboSet("WPLABOR").add().setValue("linecost", 80.0);
        wo.getMboSet("LABTRANS").add().setValue("linecost", 80.0);
        wos.save();
        MboSetRemote materials = PlusPCustomerTest.set("MATUSETRANS");
        MboRemote material = materials.add();
        // Material is issued to WOTT1 through MATUSETRANS refwo and saved apart from the work
        // order set.
        material.setValue("refwo", "WOTT1");
        material.setValue("siteid", "BEDFORD");
        material.setValue("tositeid", "BEDFORD");
        material.setValue("linecost", 100.0);
        materials.save();
        MboSetRemote kids = PlusPCustomerTest.set("WORKORDER");
        // Child WOTT2 is not a task; its actual labor of 40 prices at 50 and appears only in the
        // grand totals.
        pricedWO(kids, "WOTT2", "WOTT1").getMboSet("LABTRANS").add().setValue("linecost", 40.0);
        kids.save();

        ((PlusPWORemote) wo).calculateTotals();
        MboSetRemote totals = wo.getMboSet("PLUSPWOTOTALS");
        assertEquals(6, totals.count());
        // In the own totals, labor has an estimate of 100, an actual cost of 80 and an actual
        // price of 100, and materials have an actual price of 120. The overall row is 100 + 120 =
        // 220.
        assertEquals(100.0, totals.getMbo(0).getDouble("estimatedprice"), 0.001);
        assertEquals(80.0, totals.getMbo(0).getDouble("actualcost"), 0.001);
        assertEquals(100.0, totals.getMbo(0).getDouble("actualprice"), 0.001);
        assertEquals(120.0, totals.getMbo(1).getDouble("actualprice"), 0.001);
        assertEquals(220.0, totals.getMbo(5).getDouble("actualprice"), 0.001);
        assertEquals(220.0, wo.getDouble("plusptotalbillpr"), 0.001);

        MboSetRemote grand = wo.getMboSet("PLUSPWOGRTOTALS");
        assertEquals(6, grand.count());
        // The grand totals add the child's 50: labor becomes 100 + 50 = 150 and the overall row
        // 220 + 50 = 270.
        assertEquals(150.0, grand.getMbo(0).getDouble("actualprice"), 0.001);
        assertEquals(270.0, grand.getMbo(5).getDouble("actualprice"), 0.001);
        assertEquals(270.0, wo.getDouble("pluspgrtotalbillpr"), 0.001);
    }

    @Test
    public void billPriceTotalsReadWithATask() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("WTB1");
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muinternallabor", 25.0);
        a.getThisMboSet().save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        pricedWO(wos, "WOTB1", null, "WTB1").getMboSet("LABTRANS").add().setValue("linecost", 80.0);
        wos.save();
        MboSetRemote kids = PlusPCustomerTest.set("WORKORDER");
        MboRemote task = pricedWO(kids, "WOTB2", "WOTB1", "WTB1");
        task.setValue("istask", true);
        task.getMboSet("LABTRANS").add().setValue("linecost", 40.0);
        kids.save();

        // There is no calculateTotals call here; the bill price totals are read from a fresh set
        // after save.
        MboSetRemote read = PlusPCustomerTest.set("WORKORDER");
        read.setWhere("wonum in ('WOTB1', 'WOTB2')");
        read.setOrderBy("wonum");
        // The parent's own labor of 80 prices at 100, and the task's 40 prices at 50, giving 150.
        // Since the task is the parent's only child, the grand total is also 150.
        assertEquals(150.0, read.getMbo(0).getDouble("plusptotalbillpr"), 0.001);
        assertEquals(150.0, read.getMbo(0).getDouble("pluspgrtotalbillpr"), 0.001);
        // The task itself shows 50 in both fields.
        assertEquals(50.0, read.getMbo(1).getDouble("plusptotalbillpr"), 0.001);
        assertEquals(50.0, read.getMbo(1).getDouble("pluspgrtotalbillpr"), 0.001);
    }

    @Test
    public void totalsCountTheTasksLines() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("WTK1");
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("muinternallabor", 25.0);
        a.getThisMboSet().save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = pricedWO(wos, "WOTK1", null, "WTK1");
        wo.getMboSet("LABTRANS").add().setValue("linecost", 80.0);
        wos.save();
        MboSetRemote kids = PlusPCustomerTest.set("WORKORDER");
        MboRemote task = pricedWO(kids, "WOTK2", "WOTK1", "WTK1");
        task.setValue("istask", true);
        // The task has actual labor of 16 (priced 20), planned labor of 8 (estimated at 10), and
        // an actual fee of 5 billed at 5.
        task.getMboSet("LABTRANS").add().setValue("linecost", 16.0);
        task.getMboSet("WPLABOR").add().setValue("linecost", 8.0);
        MboRemote fee = task.getMboSet("PLUSPGBTRANS").add();
        fee.setValue("type", "ACTUAL");
        fee.setValue("lineprice", 5.0);
        fee.setValue("billprice", 5.0);
        // WOTK3 is a plain child with labor of 40, priced at 50.
        pricedWO(kids, "WOTK3", "WOTK1", "WTK1").getMboSet("LABTRANS").add().setValue("linecost", 40.0);
        kids.save();

        ((PlusPWORemote) wo).calculateTotals();
        MboRemote total = wo.getMboSet("PLUSPWOTOTALS").getMbo(5);
        // The overall estimate is the task's planned 10. The actual is 100 + 20 + 5 = 125, with
        // the task's fee counted at its price of 5.
        assertEquals(10.0, total.getDouble("estimatedprice"), 0.001);
        assertEquals(125.0, total.getDouble("actualprice"), 0.001);
        assertEquals(125.0, wo.getDouble("plusptotalbillpr"), 0.001);
        // The grand total adds WOTK3's 50: 125 + 50 = 175.
        assertEquals(175.0, wo.getMboSet("PLUSPWOGRTOTALS").getMbo(5).getDouble("actualprice"), 0.001);
        assertEquals(175.0, wo.getDouble("pluspgrtotalbillpr"), 0.001);
    }

    @Test
    public void plannedToolsCountedBesideMaterials() throws Exception
    {
        MboRemote a = PlusPAgreementTest.agreement("WTP1");
        // Only tools are marked up here (50%), and no material markup is set.
        a.getMboSet("PLUSPPRICESCHED").getMbo(0).setValue("mutools", 50.0);
        a.getThisMboSet().save();
        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = pricedWO(wos, "WOTP1", null, "WTP1");
        wo.getMboSet("WPMATERIAL").add().setValue("linecost", 100.0);
        wo.getMboSet("WPTOOL").add().setValue("linecost", 10.0);
        wo.getMboSet("WPTOOL").add().setValue("linecost", 20.0);
        wos.save();
        MboSetRemote kids = PlusPCustomerTest.set("WORKORDER");
        pricedWO(kids, "WOTP2", "WOTP1", "WTP1").getMboSet("WPTOOL").add().setValue("linecost", 10.0);
        kids.save();

        ((PlusPWORemote) wo).calculateTotals();
        MboRemote tool = wo.getMboSet("PLUSPWOTOTALS").getMbo(3);
        // The tool row costs 10 + 20 = 30 and is priced at 45; the planned material of 100 stays
        // out of it.
        assertEquals(30.0, tool.getDouble("estimatedcost"), 0.001);
        assertEquals(45.0, tool.getDouble("estimatedprice"), 0.001);
        MboRemote grandTool = wo.getMboSet("PLUSPWOGRTOTALS").getMbo(3);
        // The grand tool row adds the child's tool of 10, giving a cost of 40 and a price of 60.
        assertEquals(40.0, grandTool.getDouble("estimatedcost"), 0.001);
        assertEquals(60.0, grandTool.getDouble("estimatedprice"), 0.001);
    }
}
