/*
 * Tests how a sales order's owner and owner group are picked and how ownership is taken, all as
 * user SOOWN1. Owners are picked from the owner table and owner groups from the ownergroup table
 * through selectrecord events. The OWNERSHIP event then makes the session's user the owner. Each
 * change must leave a row in PLUSPSOOWNERHIST, so short sleeps give each change a later timestamp.
 */
package psdi.plusp.webclient.beans.pluspso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.security.UserInfo;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;
import psdi.webclient.system.session.WebClientSession;

/** A sales order's owner and owner group picked in the app's tables, and ownership taken; each kept in the owner history. */
public class PlusPOwnerBeanTest
{
    /**
     * Returns the index of the first row whose attribute equals the value, or -1 when no row
     * matches. Passing -1 to selectrecord would select no valid row.
     */
    private static int row(DataBean bean, String attribute, String value) throws Exception
    {
        for (int i = 0; bean.getMbo(i) != null; i++)
            if (bean.getMbo(i).getString(attribute).equals(value))
                return i;
        return -1;
    }

    @Test
    public void ownerGroupAndOwnershipKeptInHistory() throws Exception
    {
        MboSetRemote people = PlusPCustomerTest.set("PERSON");
        MboRemote p = people.add();
        p.setValue("personid", "SOOWN1");
        p.setValue("status", "ACTIVE");
        p = people.add();
        p.setValue("personid", "SOOWN2");
        // SOOWN2 is saved as inactive, so it must be missing from the owner table.
        p.setValue("status", "INACTIVE");
        people.save();
        MboSetRemote groups = PlusPCustomerTest.set("PERSONGROUP");
        groups.add().setValue("persongroup", "SOOWNG");
        groups.save();
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        orders.save();
        String num = so.getString("salesordernum");

        // The session runs as SOOWN1, so the OWNERSHIP event below makes SOOWN1 the owner.
        WebClientSession session = new WebClientSession(new UserInfo("SOOWN1", "SOOWN1"));
        PlusPSalesOrderAppBean app = (PlusPSalesOrderAppBean) session.loadApp("PLUSPSO");
        app.getMboSet().setWhere("salesordernum = '" + num + "'");
        DataBean owners = session.getDataBean("owner");
        assertEquals(-1, row(owners, "personid", "SOOWN2"));
        session.handleEvent(new WebClientEvent("selectrecord", "owner", row(owners, "personid", "SOOWN1"), session));
        assertEquals("SOOWN1", app.getMbo().getString("owner"));
        // Picking a row also queues a dialog close as the first event.
        assertEquals("dialogclose", session.getEventQueue().get(0).getType());

        // Without this pause, the group change could get the same date as the owner change.
        Thread.sleep(5);
        DataBean ownerGroups = session.getDataBean("ownergroup");
        session.handleEvent(new WebClientEvent("selectrecord", "ownergroup", row(ownerGroups, "persongroup", "SOOWNG"), session));
        assertEquals("SOOWNG", app.getMbo().getString("ownergroup"));
        // Picking an owner group clears the owner.
        assertTrue(app.getMbo().isNull("owner"));
        app.SAVE();

        Thread.sleep(5); // a user's next action: its history row takes a later date (the rows are keyed by date)
        // Taking ownership sets the user as owner and clears the owner group, as the reread order
        // shows.
        session.handleEvent(new WebClientEvent("OWNERSHIP", "pluspso", null, session));
        MboSetRemote again = PlusPCustomerTest.set("PLUSPSALESORDER");
        again.setWhere("salesordernum = '" + num + "'");
        assertEquals("SOOWN1", again.getMbo(0).getString("owner"));
        assertTrue(again.getMbo(0).isNull("ownergroup"));
        List<String> history = new ArrayList<String>();
        MboSetRemote hist = again.getMbo(0).getMboSet("PLUSPSOOWNERHIST");
        for (int i = 0; hist.getMbo(i) != null; i++)
            history.add(hist.getMbo(i).getString("owner") + "/" + hist.getMbo(i).getString("ownergroup"));
        Collections.sort(history);
        // There are three history rows: SOOWN1 with no group, SOOWNG with no owner, and SOOWN1
        // again from ownership. After sorting, "/SOOWNG" comes first because '/' sorts before 'S'.
        assertEquals("[/SOOWNG, SOOWN1/, SOOWN1/]", history.toString());
    }
}
