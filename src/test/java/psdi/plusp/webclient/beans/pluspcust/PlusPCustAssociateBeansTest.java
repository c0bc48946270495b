/*
 * Tests the customer app dialogs that attach response plans and SLAs. Each test creates a customer
 * with PlusPCustomerTest.customer and opens it with PlusPCustomerBeansTest.open. The pluspselectrp
 * dialog copies only the selected plan onto the customer. The pluspcustsla and pluspcustrp dialogs
 * save their rows with repeated values dropped. Each of the three dialogs closes on an execute
 * event.
 */
package psdi.plusp.webclient.beans.pluspcust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** The customer app's dialogs that link response plans and SLAs to a customer. */
public class PlusPCustAssociateBeansTest
{
    @Test
    public void selectedResponsePlansAreCopied() throws Exception
    {
        MboSetRemote plans = PlusPCustomerTest.set("PLUSPSERVAGREE");
        // Two plans are created: RPA with service type SLA and RPB with type RP.
        for (String[] a : new String[][] { { "RPA", "SLA" }, { "RPB", "RP" } })
        {
            MboRemote plan = plans.add();
            plan.setValue("sanum", a[0]);
            plan.setValue("servicetype", a[1]);
        }
        plans.save();
        PlusPCustomerTest.customer("SRP", "ACTIVE", null);
        PlusPCustomerAppBean app = PlusPCustomerBeansTest.open("SRP");

        app.getWebClientSession().loadDialog("pluspselectrp");
        DataBean dialog = app.getWebClientSession().getCurrentDialog();
        dialog.getMboSet().setWhere("sanum in ('RPA', 'RPB')");
        // The where names both plans, but the dialog lists one. The next asserts show it is RPB,
        // of type RP.
        assertEquals(1, dialog.getMboSet().count());
        // Only the selected row is copied, giving one PLUSPCUSTRP row on the customer.
        dialog.getMboSet().select(0);
        dialog.execute();

        MboSetRemote custRP = app.getMbo().getMboSet("PLUSPCUSTRP");
        assertEquals(1, custRP.count());
        assertEquals("RPB", custRP.getMbo(0).getString("responseplan"));
    }

    @Test
    public void duplicateSLAsAndPlansAreDroppedOnSave() throws Exception
    {
        PlusPCustomerTest.customer("DUP", "ACTIVE", null);
        PlusPCustomerAppBean app = PlusPCustomerBeansTest.open("DUP");
        // Each job holds a dialog name, the field the dialog fills, and the customer relationship
        // used to read the result.
        String[][] jobs = { { "pluspcustsla", "slanum", "PLUSPCUSTSLA" }, { "pluspcustrp", "responseplan", "PLUSPCUSTRP" } };
        for (String[] job : jobs)
        {
            app.getWebClientSession().loadDialog(job[0]);
            DataBean dialog = app.getWebClientSession().getCurrentDialog();
            // rows come from the multi-select lookups unvalidated, as PlusPCustomer.copySLA adds them
            for (String value : new String[] { "X1", "X2", "X1" })
                dialog.getMboSet().add().setValue(job[1], value, 11L);
            dialog.execute();

            // The customer is re-read from storage, so the dialog's execute has saved the rows.
            MboRemote saved = PlusPCustomerTest.read("DUP");
            MboSetRemote rows = saved.getMboSet(job[2]);
            rows.setOrderBy(job[1]);
            assertEquals(job[0], 2, rows.count());
            assertEquals("X1", rows.getMbo(0).getString(job[1]));
            assertEquals("X2", rows.getMbo(1).getString(job[1]));
        }
    }

    @Test
    public void okClosesTheDialog() throws Exception
    {
        PlusPCustomerTest.customer("OKC", "ACTIVE", null);
        WebClientSession session = PlusPCustomerBeansTest.open("OKC").getWebClientSession();
        // Each dialog is opened empty and sent an execute event. Afterwards the session has no
        // current dialog.
        for (String dialog : new String[] { "pluspselectrp", "pluspcustsla", "pluspcustrp" })
        {
            session.loadDialog(dialog);
            session.handleEvent(new WebClientEvent("execute", dialog, null, session));
            assertNull(dialog, session.getCurrentDialog());
        }
    }
}
