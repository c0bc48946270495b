/*
 * Tests the has-customers filter for items and service items, and that copying a record drops its
 * customer. The items helper saves a record with a customer and a customer association beside one
 * with neither. The search helper runs the searchmore dialog with plusphascustomers set. The test
 * then checks which item numbers come back and that the query value survives the run.
 */
package psdi.plusp.webclient.beans.pluspitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.webclient.system.beans.QbeBean;
import psdi.webclient.system.session.WebClientSession;

/** Items and service items: the search dialog's has-customers filter; a copy leaves the customer behind. */
public class PlusPSearchItemBeanTest
{
    /** Saves two records of the object, the first with a customer; returns the first. */
    static MboRemote items(String object, String prefix) throws Exception
    {
        // The customer is created first so the item's pluspcustomer and its PLUSPCUSTASSOC row can
        // name it.
        PlusPCustomerTest.customer("C" + prefix, "ACTIVE", null);
        MboSetRemote items = PlusPCustomerTest.set(object);
        MboRemote item = items.add();
        item.setValue("itemnum", prefix + "1");
        item.setValue("pluspcustomer", "C" + prefix);
        item.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "C" + prefix);
        items.add().setValue("itemnum", prefix + "2");
        items.save();
        return item;
    }

    static String search(String app, String value) throws Exception
    {
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        session.loadApp(app);
        session.loadDialog("searchmore");
        QbeBean search = (QbeBean) session.getCurrentDialog();
        search.setQbe("plusphascustomers", value);
        // defaultExec runs the query. The next assert shows the has-customers value is still set
        // afterwards.
        search.defaultExec();
        assertEquals(value, search.getQbe("plusphascustomers"));
        // Numbers are joined with a leading and trailing space, so a check such as contains(" ITC1
        // ") matches whole numbers only, never ITC10.
        String found = " ";
        for (int i = 0; search.getMboSet().getMbo(i) != null; i++)
            found += search.getMboSet().getMbo(i).getString("itemnum") + " ";
        return found;
    }

    @Test
    public void hasCustomersFilterAndCopyWithoutCustomer() throws Exception
    {
        MboRemote item = items("ITEM", "ITC");
        // A copy of the item has no pluspcustomer.
        assertTrue(item.copy().isNull("pluspcustomer"));
        String found = search("ITEM", "Y");
        // Y finds only the item with a customer, and N finds only the one without.
        assertTrue(found, found.contains(" ITC1 ") && !found.contains(" ITC2 "));
        found = search("ITEM", "N");
        assertTrue(found, !found.contains(" ITC1 ") && found.contains(" ITC2 "));

        MboRemote service = items("SERVICEITEMS", "SIC");
        assertTrue(service.copy().isNull("pluspcustomer"));
        // Service items are searched in the SRVITEM app, and only the Y case is checked.
        found = search("SRVITEM", "Y");
        assertTrue(found, found.contains(" SIC1 ") && !found.contains(" SIC2 "));
    }
}
