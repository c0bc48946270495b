/*
 * Tests whether classifications are global or tied to customers, how customers move up a parent
 * chain, and which classifications a record's customer may use. classification() saves a
 * classification with an optional parent and customers and makes it usable with ASSET and
 * LOCATIONS. read(), asset() and customers() fetch rows back or list their customer rows, and
 * other tests in the package reuse them. setAnswering() handles yes/no/cancel questions: it
 * catches the question, posts an answer for the mbo's user, then repeats the same setValue.
 */
package psdi.plusp.app.assetcatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/** Classifications global or by customer, customers rolled up a hierarchy, lists filtered by customer. */
public class PlusPClassStructureTest
{
    /**
     * Returns the row read again after the save, so callers work on a fresh row rather than the
     * one just added.
     */
    static MboRemote classification(String id, String parent, String... customers) throws Exception
    {
        MboSetRemote set = PlusPCustomerTest.set("CLASSSTRUCTURE");
        MboRemote cs = set.add();
        cs.setValue("classstructureid", id);
        if (parent != null)
            cs.setValue("parent", parent);
        // Any customer makes the classification customer-specific before its customer rows are
        // added. With none it keeps its default, which the first test expects to be global.
        if (customers.length > 0)
            cs.setValue("pluspisglobal", false, 11L);
        for (String c : customers)
            cs.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", c);
        // An empty $use set opened with 1=2 gets one CLASSUSEWITH row for ASSET and one for
        // LOCATIONS, saved with the classification.
        for (String object : new String[] { "ASSET", "LOCATIONS" })
        {
            MboRemote use = cs.getMboSet("$use", "CLASSUSEWITH", "1=2").add();
            use.setValue("classstructureid", id);
            use.setValue("objectname", object);
        }
        set.save();
        return read(id);
    }

    static MboRemote read(String id) throws Exception
    {
        MboSetRemote set = PlusPCustomerTest.set("CLASSSTRUCTURE");
        // getMbo(0) gives null when no classification has the id.
        set.setWhere("classstructureid = '" + id + "'");
        return set.getMbo(0);
    }

    static MboRemote asset(String assetnum) throws Exception
    {
        MboSetRemote assets = PlusPCustomerTest.set("ASSET");
        assets.setWhere("assetnum = '" + assetnum + "'");
        // Reuses a saved asset with that number or adds a new one. In both cases assetnum is then
        // set, which a new row needs.
        MboRemote asset = assets.getMbo(0) != null ? assets.getMbo(0) : assets.add();
        asset.setValue("assetnum", assetnum);
        return asset;
    }

    /**
     * Lists the customers not marked for deletion, separated by spaces, for example "CS1 CS2". The
     * result is empty when there are none.
     */
    static String customers(MboRemote owner) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        MboSetRemote assocs = owner.getMboSet("PLUSPCUSTASSOC");
        for (int i = 0; assocs.getMbo(i) != null; i++)
            if (!assocs.getMbo(i).toBeDeleted())
                sb.append(assocs.getMbo(i).getString("customer")).append(' ');
        return sb.toString().trim();
    }

    /** Sets a value; a question is answered with the given answer and the change run again. */
    static void setAnswering(MboRemote mbo, String attribute, boolean value, int answer) throws Exception
    {
        try
        {
            mbo.setValue(attribute, value);
            // Reaching this line means setValue went through without asking, which fails the test.
            fail("no question was asked");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            q.postUserInput(MXServer.getMXServer(), answer, mbo.getUserInfo());
            // The repeated setValue reads the posted answer instead of asking again. With CANCEL
            // the value stays as it was, which the first test checks.
            mbo.setValue(attribute, value);
        }
    }

    @Test
    public void globalOrByCustomerWithQuestionsAndRollUp() throws Exception
    {
        PlusPCustomerTest.customer("CS1", "ACTIVE", null);
        PlusPCustomerTest.customer("CS2", "ACTIVE", null);
        classification("CSP", null);
        MboRemote child = classification("CSC", "CSP");
        // With no customers passed, the child comes out global.
        assertTrue(child.getBoolean("pluspisglobal"));

        MboRemote parent = read("CSP");
        try
        {
            // CSP still has the global child CSC, so it can't become customer-specific and fails
            // with globalClassExists.
            parent.setValue("pluspisglobal", false);
            fail("a parent with a global child became customer-specific");
        }
        catch (MXException e)
        {
            assertEquals("globalClassExists", e.getErrorKey());
        }
        // Answering CANCEL leaves the child global, while YES applies the change.
        setAnswering(child, "pluspisglobal", false, MXApplicationYesNoCancelException.CANCEL);
        assertTrue(child.getBoolean("pluspisglobal"));
        setAnswering(child, "pluspisglobal", false, MXApplicationYesNoCancelException.YES);
        assertFalse(child.getBoolean("pluspisglobal"));
        child.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "CS1");
        child.getThisMboSet().save();

        parent = read("CSP");
        // With CSC now customer-specific, the parent may follow after YES. It takes CS1 from its
        // child, as the next assert shows.
        setAnswering(parent, "pluspisglobal", false, MXApplicationYesNoCancelException.YES);
        parent.getThisMboSet().save();
        assertEquals("CS1", customers(read("CSP")));

        child = read("CSC");
        try
        {
            // Under a customer-specific parent, a child can't turn global and fails with
            // parentMustBeGlobal.
            child.setValue("pluspisglobal", true);
            fail("a child became global under a customer-specific parent");
        }
        catch (MXException e)
        {
            assertEquals("parentMustBeGlobal", e.getErrorKey());
        }
        // CS2 is new to the parent, so the save asks shouldRollup. Answering OK and saving again
        // copies CS2 up to CSP.
        child.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "CS2");
        try
        {
            child.getThisMboSet().save();
            fail("no roll-up question");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("shouldRollup", q.getErrorKey());
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.OK, child.getUserInfo());
            child.getThisMboSet().save();
        }
        assertEquals("CS1 CS2", customers(read("CSP")));
    }

    @Test
    public void classificationsUsableByTheRecordsCustomer() throws Exception
    {
        PlusPCustomerTest.customer("CU1", "ACTIVE", null);
        PlusPCustomerTest.customer("CU2", "ACTIVE", null);
        PlusPCustomerTest.customer("CU1K", "ACTIVE", "CU1");
        classification("CUG", null);
        classification("CUL1", null, "CU1");
        classification("CUL2", null, "CU2");
        MboRemote asset = asset("CUA1");
        asset.setValue("pluspcustomer", "CU1K");
        asset.getThisMboSet().save();
        asset = asset("CUA1");

        // With asset CUA1 of customer CU1K as the originating record, the use-with filter is
        // expected to give the global CUG and CU1's CUL1, but not CU2's CUL2. The like clause
        // keeps out rows made by other tests.
        PlusPClassStructureSet set = (PlusPClassStructureSet) PlusPCustomerTest.set("CLASSSTRUCTURE");
        set.setOriginatingObject(asset);
        set.setWhere(set.getUseWithSql() + " and classstructureid like 'CU%'");
        StringBuilder found = new StringBuilder();
        for (int i = 0; set.getMbo(i) != null; i++)
            found.append(set.getMbo(i).getString("classstructureid")).append(' ');
        assertEquals("CUG CUL1 ", found.toString());

        MboSetRemote items = PlusPCustomerTest.set("ITEM");
        MboRemote item = items.add();
        item.setValue("itemnum", "CUI2");
        item.setValue("classstructureid", "CUL2");
        item = items.add();
        item.setValue("itemnum", "CUI1");
        item.setValue("classstructureid", "CUL1");
        items.save();
        // CUI2 is classified CUL2, which CU1K may not use, so the asset's classification stays
        // null. CUI1 brings CUL1, which it may use.
        asset.setValue("itemnum", "CUI2");
        assertTrue(asset.isNull("classstructureid"));
        asset.setValue("itemnum", "CUI1");
        assertEquals("CUL1", asset.getString("classstructureid"));
    }

    @Test
    public void classificationListOfASpecRowKeepsToTheRecordsCustomer() throws Exception
    {
        PlusPCustomerTest.customer("CDP", "ACTIVE", null);
        PlusPCustomerTest.customer("CDC", "ACTIVE", "CDP");
        PlusPCustomerTest.customer("CDO", "ACTIVE", null);
        classification("CDGLOBAL", null);
        classification("CDPARENT", null, "CDP");
        classification("CDOTHER", null, "CDO");
        MboRemote asset = asset("CDAS");
        asset.setValue("pluspcustomer", "CDC");
        // This is the list of the classification field on a new spec row of asset CDAS, whose
        // customer is CDC. It should hold the global classification and CDP's but not CDO's. The
        // order isn't checked, so indexOf is used.
        MboSetRemote list = asset.getMboSet("ASSETSPECCLASS").add().getList("classstructureid");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; list.getMbo(i) != null; i++)
            ids.append(list.getMbo(i).getString("classstructureid")).append(' ');
        assertTrue(ids.toString(), ids.indexOf("CDGLOBAL ") >= 0 && ids.indexOf("CDPARENT ") >= 0);
        assertFalse(ids.toString(), ids.indexOf("CDOTHER ") >= 0);
    }
}
