package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** Work orders: customer, price totals and parent. */
public class PlusPWOTest
{
    static MboRemote newWO(MboSetRemote wos, String wonum) throws Exception
    {
        MboRemote wo = wos.add();
        wo.setValue("wonum", wonum);
        wo.setValue("siteid", "BEDFORD");
        return wo;
    }

    /** Saves an asset whose primary customer is a new active one. */
    static void assetOfCustomer(String assetnum, String customer) throws Exception
    {
        PlusPCustomerTest.customer(customer, "ACTIVE", null);
        MboSetRemote assets = PlusPCustomerTest.set("ASSET");
        MboRemote asset = assets.add();
        asset.setValue("assetnum", assetnum);
        asset.setValue("siteid", "BEDFORD");
        asset.getMboSet("PLUSPCUSTASSOC").addAtEnd().setValue("customer", customer);
        asset.setValue("pluspcustchacct", "ACC-1");
        assets.save();
    }

    @Test
    public void customerFollowsAssetAndChildTakesParents() throws Exception
    {
        assetOfCustomer("AWO1", "CWO1");

        MboSetRemote wos = PlusPCustomerTest.set("WORKORDER");
        MboRemote wo = newWO(wos, "WO7A");
        MboRemote totals = wo.getMboSet("PLUSPWOPRICETOTALS").getMbo(0);
        assertNotNull(totals);
        assertEquals(0.0, totals.getDouble("estlabprice"), 0.0);
        assertEquals("WAPPR", wo.getString("status"));
        wo.setValue("assetnum", "AWO1");
        assertEquals("CWO1", wo.getString("pluspcustomer"));
        assertEquals("ACC-1", wo.getString("pluspcustchacct"));
        wos.save();

        MboSetRemote children = PlusPCustomerTest.set("WORKORDER");
        MboRemote child = newWO(children, "WO7B");
        child.setValue("parent", "WO7A");
        assertEquals("CWO1", child.getString("pluspcustomer"));
        assertEquals("ACC-1", child.getString("pluspcustchacct"));
    }

    @Test
    public void customerChangeRefusedWhileAnAgreementIsSet() throws Exception
    {
        assetOfCustomer("AWO2", "CWO2");
        MboRemote wo = newWO(PlusPCustomerTest.set("WORKORDER"), "WO7C");
        wo.setValue("pluspagreement", "AGR7", 11L);
        try
        {
            wo.setValue("assetnum", "AWO2");
            fail("the customer changed under an agreement");
        }
        catch (MXException e)
        {
            assertEquals("changeCustomerAgreementExists", e.getErrorKey());
        }
    }
}
