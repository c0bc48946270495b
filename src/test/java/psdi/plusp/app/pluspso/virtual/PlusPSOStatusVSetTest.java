/*
 * Changes a sales order's status the way a user does. change opens the PLUSPSO app in a new web
 * client session narrowed to one order, raises STATUS to open the status dialog, fills status and
 * memo, fires execute, then rereads the order from a fresh set. order saves a bare order and
 * returns its generated number. The tests check history rows, the memo, historyflag on CLOSE and
 * CAN, and that a COMPLETE order cannot return to APPROVED.
 */
package psdi.plusp.app.pluspso.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** A sales order's status changed through the app's status dialog: history rows, CLOSE and CAN make it history. */
public class PlusPSOStatusVSetTest
{
    private static MboRemote change(String num, String status) throws Exception
    {
        // A new session on each call, so only what an earlier change saved carries over.
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        AppBean app = session.loadApp("PLUSPSO");
        app.getMboSet().setWhere("salesordernum = '" + num + "'");
        session.handleEvent(new WebClientEvent("STATUS", "pluspso", null, session));
        DataBean dialog = session.getCurrentDialog();
        // The dialog must be bound to the order the app was narrowed to.
        assertEquals(num, dialog.getString("salesordernum"));
        dialog.setValue("status", status);
        dialog.setValue("memo", "by the dialog");
        session.handleEvent(new WebClientEvent("execute", "status", null, session));
        // Rereading through a new set shows what the dialog saved, not what the session holds in
        // memory.
        MboSetRemote again = PlusPCustomerTest.set("PLUSPSALESORDER");
        again.setWhere("salesordernum = '" + num + "'");
        return again.getMbo(0);
    }

    private static String order() throws Exception
    {
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        orders.save();
        return so.getString("salesordernum");
    }

    @Test
    public void approveCloseAndCancel() throws Exception
    {
        String num = order();
        MboRemote so = change(num, "APPROVED");
        assertEquals("APPROVED", so.getString("status"));
        // APPROVED alone leaves historyflag unset.
        assertTrue(!so.getBoolean("historyflag"));
        so = change(num, "CLOSE");
        assertTrue(so.getBoolean("historyflag"));
        MboSetRemote history = so.getMboSet("PLUSPSOSTATUS");
        // After APPROVED and then CLOSE, the history holds 2 rows.
        assertEquals(2, history.count());
        history.setWhere("status = 'CLOSE'");
        history.reset();
        // The memo typed in the dialog is stored on the CLOSE row.
        assertEquals("by the dialog", history.getMbo(0).getString("memo"));

        // CAN is tried on a new order, straight from its first status.
        so = change(order(), "CAN");
        assertEquals("CAN", so.getString("status"));
        assertTrue(so.getBoolean("historyflag"));
    }

    @Test
    public void completeOrderNotApprovedAgain() throws Exception
    {
        String num = order();
        change(num, "COMPLETE");
        try
        {
            change(num, "APPROVED");
            fail("a complete order went back to approved");
        }
        catch (MXException e)
        {
            // The refusal carries the contract error group, not a sales-order one.
            assertEquals("contract#invalidstatuschange", e.getErrorGroup() + "#" + e.getErrorKey());
        }
    }
}
