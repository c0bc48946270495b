/*
 * Tests reconciliation tasks scoped to a customer. Rules and filters are stored with add, and a
 * saved rule's customer cannot change. A task for RCX1 is offered only RCX1's filters and rules,
 * and its customer is read-only once a filter is set. The PLUSPRTASK app's add-rules dialog lists
 * the same two rules and adds the ticked one. Asset, CI and deployed asset rows for both customers
 * are then inserted by SQL, and reconcile returns one run per object, each holding only RCX1's
 * row.
 */
package psdi.plusp.app.recontask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Statement;

import org.junit.Test;

import psdi.app.recontask.ReconTask;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.webclient.beans.plusprtask.PlusPMultiselectRuleDataBean;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** Reconciliation by customer: a task takes only its customer's rules and filter, and a run reads only that customer's records. */
public class PlusPReconTaskTest
{
    /**
     * Filters are named through filtername and rules through rulename; whereclause is set only
     * when one is given.
     */
    static void add(String object, String name, String customer, String where) throws Exception
    {
        MboSetRemote set = PlusPCustomerTest.set(object);
        MboRemote r = set.add();
        r.setValue(object.equals("RECONTASKFILTER") ? "filtername" : "rulename", name);
        r.setValue("pluspcustomer", customer);
        if (where != null)
            r.setValue("whereclause", where);
        set.save();
    }

    /**
     * Counts rows whose attribute starts with prefix, so rows from other data do not affect the
     * result.
     */
    static int count(MboSetRemote set, String attribute, String prefix) throws Exception
    {
        int n = 0;
        for (int i = 0; set.getMbo(i) != null; i++)
            n += set.getMbo(i).getString(attribute).startsWith(prefix) ? 1 : 0;
        return n;
    }

    @Test
    public void taskTakesAndReadsOnlyItsCustomer() throws Exception
    {
        add("RECONCOMPRULE", "RCR1", "RCX1", null);
        add("RECONCOMPRULE", "RCR2", "RCX2", null);
        add("RECONCOMPRULE", "RCR3", "RCX1", null);
        // RCF1's where clause names both customers, yet the run later reads RCX1's records only.
        add("RECONTASKFILTER", "RCF1", "RCX1", "pluspcustomer = 'RCX2' or pluspcustomer = 'RCX1'");
        add("RECONTASKFILTER", "RCF2", "RCX2", null);
        MboSetRemote rules = PlusPCustomerTest.set("RECONCOMPRULE");
        rules.setWhere("rulename = 'RCR1'");
        try
        {
            // Any MXException passes here; its key is not checked.
            rules.getMbo(0).setValue("pluspcustomer", "RCX2");
            fail("the customer of a saved rule is fixed");
        }
        catch (MXException e)
        {
        }

        MboSetRemote tasks = PlusPCustomerTest.set("RECONTASK");
        MboRemote task = tasks.add();
        task.setValue("taskname", "RCT1");
        task.setValue("pluspcustomer", "RCX1");
        MboSetRemote filters = task.getMboValue("filtername").getList();
        // Of RCF1 and RCF2, only RCX1's RCF1 is offered.
        assertEquals(1, count(filters, "filtername", "RCF"));
        task.setValue("filtername", "RCF1");
        // After the filter is set, the customer is read-only.
        assertTrue(task.getMboValueData("pluspcustomer").isReadOnly());
        MboRemote comp = task.getMboSet("RECONTASK_RECONTASKCOMP").add();
        MboSetRemote compList = comp.getMboValue("comprulename").getList();
        // RCR1 and RCR3 belong to RCX1; RCR2 is left out.
        assertEquals(2, count(compList, "rulename", "RCR"));
        assertEquals("RCX1", compList.getMbo(0).getString("pluspcustomer"));
        comp.setValue("comprulename", "RCR1");
        tasks.save();

        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        AppBean app = session.loadApp("PLUSPRTASK");
        app.getMboSet().setWhere("taskname = 'RCT1'");
        app.getMboSet().reset();
        assertEquals(1, app.getMbo().getMboSet("RECONTASK_RECONTASKCOMP").count());
        session.loadDialog("addcomprules");
        PlusPMultiselectRuleDataBean dialog = (PlusPMultiselectRuleDataBean) session.getCurrentDialog();
        // the dialog's table offers the task customer's rules only
        session.getDataBean("comprules").getMboSet();
        assertEquals(2, count(dialog.getMboSet(), "rulename", "RCR"));
        // a row clicked in the table is the one its tick picks
        int row = 0;
        // Finds RCR3's row index in the dialog's set; selectrecord with that index makes it the
        // current row before the tick.
        while (!dialog.getMboSet().getMbo(row).getString("rulename").equals("RCR3"))
            row++;
        session.handleEvent(new WebClientEvent("selectrecord", "comprules", row, session));
        session.handleEvent(new WebClientEvent("toggleselectrow", "comprules", null, session));
        session.handleEvent(new WebClientEvent("addcomprules", "addcomprules", null, session));
        // RCR1, already on the task, appears once, and RCR3 is the one added.
        assertEquals(1, count(app.getMbo().getMboSet("RECONTASK_RECONTASKCOMP"), "comprulename", "RCR1"));
        assertEquals(1, count(app.getMbo().getMboSet("RECONTASK_RECONTASKCOMP"), "comprulename", "RCR3"));
        assertTrue(app.getMbo().getMboValueData("pluspcustomer").isReadOnly());

        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            // Rows go in through the connection with negative ids, one per customer in each table,
            // so the runs see both RCX1 and RCX2 records.
            s.executeUpdate("insert into asset (assetuid, assetnum, siteid, pluspcustomer) values (-71, 'RCA1', 'S1', 'RCX1'), (-72, 'RCA2', 'S1', 'RCX2')");
            s.executeUpdate("insert into ci (ciid, cinum, pluspcustomer) values (-71, 'RCC1', 'RCX1'), (-72, 'RCC2', 'RCX2')");
            s.executeUpdate("insert into deployedasset (deployedassetid, nodename, pluspcustomer) values (-71, 'RCD1', 'RCX1'), (-72, 'RCD2', 'RCX2')");
        }
        // keys[i] pairs with runs[i], so reconcile must return runs in asset, CI, deployed asset
        // order.
        String[] keys = { "assetnum", "cinum", "nodename" };
        MboSetRemote[] runs = ((ReconTask) app.getMbo()).reconcile();
        for (int i = 0; i < runs.length; i++)
        {
            assertEquals(keys[i], 1, runs[i].count());
            // Each run's one row is RCX1's, whose key ends in 1.
            assertTrue(runs[i].getMbo(0).getString(keys[i]).endsWith("1"));
        }
    }
}
