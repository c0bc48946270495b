/*
 * Shared helpers and tests for customers. set opens a fresh server set as USER for any object,
 * customer saves one customer and re-reads it, and read looks a customer up by code; the other
 * test classes build their data through these helpers. The tests add, validate, list, duplicate
 * and delete customers and check contacts and log rows, usually saving first and re-reading so
 * that the stored state is what gets asserted.
 */
package psdi.plusp.app.pluspcust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.MXException;

/** Maintaining customers, their contacts and log, through the server and the classes its dictionary names. */
public class PlusPCustomerTest
{
    /**
     * The user every set is opened as; WILSON is what changeby and createby are expected to hold.
     */
    public static final UserInfo USER = new UserInfo("WILSON", "WILSON");

    /**
     * Each call returns a new set, so a set opened after a save reads stored rows and not another
     * set's pending changes.
     */
    public static MboSetRemote set(String object) throws Exception
    {
        return MXServer.getMXServer().getMboSet(object, USER);
    }

    /** Saves a new customer with the given status (internal value) and parent. */
    public static MboRemote customer(String code, String internalStatus, String parent) throws Exception
    {
        MboSetRemote customers = set("PLUSPCUSTOMER");
        MboRemote c = customers.add();
        c.setValue("customer", code);
        c.setValue("name", "Customer " + code);
        if (parent != null)
            c.setValue("parent", parent);
        // NOACCESSCHECK lets the status be written directly on the new row, which otherwise starts
        // INACTIVE, as addSaveAndReadBack checks.
        c.setValue("status", internalStatus, MboConstants.NOACCESSCHECK);
        customers.save();
        // Returns the stored row from a fresh set rather than the row just added.
        return read(code);
    }

    public static MboRemote read(String code) throws Exception
    {
        MboSetRemote customers = set("PLUSPCUSTOMER");
        // The code goes into the where clause as given; getMbo(0) is null when no customer
        // matches, which the delete test relies on.
        customers.setWhere("customer = '" + code + "'");
        return customers.getMbo(0);
    }

    static void assertRefused(String group, String key, MXException e)
    {
        // Group and key are joined into one string so that a mismatch reports both.
        assertEquals(group + "#" + key, e.getErrorGroup() + "#" + e.getErrorKey());
    }

    @Test
    public void addSaveAndReadBack() throws Exception
    {
        MboSetRemote customers = set("PLUSPCUSTOMER");
        MboRemote c = customers.add();
        // A new customer defaults to INACTIVE, and changeby and changedate are filled in on save.
        assertEquals("INACTIVE", c.getString("status"));
        c.setValue("customer", "ADD1");
        c.setValue("name", "First");
        customers.save();

        MboRemote saved = read("ADD1");
        assertEquals("First", saved.getString("name"));
        assertEquals("INACTIVE", saved.getString("status"));
        assertEquals("WILSON", saved.getString("changeby"));
        assertNotNull(saved.getDate("changedate"));
    }

    @Test
    public void fieldClassesRunOnSet() throws Exception
    {
        MboSetRemote orgs = set("ORGANIZATION");
        orgs.add().setValue("orgid", "FLD1");
        orgs.save();
        MboRemote c = set("PLUSPCUSTOMER").add();

        c.setValue("orgid", "FLD1");
        try
        {
            // An unknown organization is refused, and the field keeps FLD1.
            c.setValue("orgid", "NOSUCH");
            fail("an unknown organization is taken");
        }
        catch (MXException e)
        {
            assertEquals("FLD1", c.getString("orgid"));
        }

        // no tax-exempt code: the number is cleared and locked
        c.setValue("taxexemptcode", "EXEMPT");
        c.setValue("taxexemptnum", "12345");
        c.setValueNull("taxexemptcode");
        assertTrue(c.isNull("taxexemptnum"));
        try
        {
            c.setValue("taxexemptnum", "999");
            fail("the tax-exempt number is open without a code");
        }
        catch (MXException e)
        {
            assertRefused("system", "readonly", e);
        }
    }

    @Test
    public void futureCustomerSinceIsRefused() throws Exception
    {
        MboRemote c = set("PLUSPCUSTOMER").add();
        // A date one day back is accepted; one three days ahead is refused.
        c.setValue("customersince", new Date(System.currentTimeMillis() - 86400000L));
        try
        {
            c.setValue("customersince", new Date(System.currentTimeMillis() + 86400000L * 3));
            fail("a future customer-since date is taken");
        }
        catch (MXException e)
        {
            assertRefused("pluspservprov", "custCustomerSinceDate", e);
        }
    }

    @Test
    public void parentListOffersOnlyActiveTopLevelCustomers() throws Exception
    {
        customer("PLA", "ACTIVE", null);
        customer("PLI", "INACTIVE", null);
        customer("PLC", "ACTIVE", "PLA");
        MboRemote c = set("PLUSPCUSTOMER").add();
        c.setValue("customer", "PLN");
        MboSetRemote list = c.getList("parent");
        StringBuilder offered = new StringBuilder();
        // getMbo(i) returns null past the last row, which ends the loop; each code is followed by
        // a space so that a check for PLA does not match a longer code starting with PLA.
        for (int i = 0; list.getMbo(i) != null; i++)
            offered.append(list.getMbo(i).getString("customer")).append(' ');
        // PLA is active and top level, PLI is inactive and PLC has a parent, so only PLA may be
        // offered.
        assertTrue(offered.toString(), offered.indexOf("PLA ") >= 0);
        assertFalse(offered.toString(), offered.indexOf("PLI ") >= 0);
        assertFalse(offered.toString(), offered.indexOf("PLC ") >= 0);
    }

    @Test
    public void duplicateSkipsNamedFields() throws Exception
    {
        MboRemote source = customer("DUP1", "INACTIVE", null);
        source.setValue("city", "Bedford");
        source.setValue("billtocity", "Boston");
        // The copy keeps city but blanks customer, name and billtocity.
        MboRemote copy = source.duplicate();
        assertEquals("Bedford", copy.getString("city"));
        assertEquals("", copy.getString("customer"));
        assertEquals("", copy.getString("name"));
        assertEquals("", copy.getString("billtocity"));
    }

    @Test
    public void deleteRefusedWhileNamedElsewhereAndOtherwiseTakesChildren() throws Exception
    {
        customer("DELP", "INACTIVE", null);
        customer("DELC", "INACTIVE", "DELP");
        MboRemote parent = read("DELP");
        try
        {
            // DELP is the parent of DELC, so deleting it is refused.
            parent.delete();
            fail("a parent customer is deleted");
        }
        catch (MXException e)
        {
            assertRefused("pluspservprov", "customerCannotDeleteCustParent", e);
        }

        MboSetRemote wos = set("WORKORDER");
        MboRemote wo = wos.add();
        wo.setValue("wonum", "DELWO");
        wo.setValue("pluspcustomer", "DELC");
        wos.save();
        MboRemote child = read("DELC");
        try
        {
            // DELC is named in a work order's pluspcustomer, so deleting it is refused.
            child.delete();
            fail("a customer named by a work order is deleted");
        }
        catch (MXException e)
        {
            assertRefused("pluspcust", "custISAssociatedWith", e);
        }

        MboRemote lone = customer("DELL", "INACTIVE", null);
        MboSetRemote people = set("PERSON");
        people.add().setValue("personid", "DELPER");
        people.save();
        lone.getMboSet("PLUSPCUSTCONTACT").add().setValue("personid", "DELPER");
        lone.getMboSet("PLUSPCUSTOMERLOG").add().setValue("description", "call");
        lone.getThisMboSet().save();
        lone = read("DELL");
        // DELL has a contact and a log row but nothing naming it; deleting it and saving removes
        // the customer and both child rows.
        lone.delete();
        lone.getThisMboSet().save();
        assertNull(read("DELL"));
        MboSetRemote logs = set("PLUSPCUSTOMERLOG");
        logs.setWhere("customer = 'DELL'");
        assertTrue(logs.isEmpty());
        MboSetRemote contacts = set("PLUSPCUSTCONTACT");
        contacts.setWhere("customer = 'DELL'");
        assertTrue(contacts.isEmpty());
    }

    @Test
    public void contactsAndLog() throws Exception
    {
        MboSetRemote people = set("PERSON");
        MboRemote jane = people.add();
        jane.setValue("personid", "JANE");
        jane.setValue("status", "ACTIVE");
        MboRemote gone = people.add();
        gone.setValue("personid", "GONE");
        gone.setValue("status", "INACTIVE");
        people.save();
        customer("CLP", "INACTIVE", null);
        MboRemote parentLog = read("CLP").getMboSet("PLUSPCUSTOMERLOG").add();
        parentLog.setValue("description", "from the parent");
        parentLog.getThisMboSet().save();

        MboRemote c = customer("CLC", "INACTIVE", "CLP");
        MboRemote contact = c.getMboSet("PLUSPCUSTCONTACT").add();
        assertEquals("CLC", contact.getString("customer"));
        contact.setValue("personid", "JANE");
        // The person list for the contact must not offer GONE, who is inactive.
        MboSetRemote offered = contact.getList("personid");
        for (int i = 0; offered.getMbo(i) != null; i++)
            assertFalse("an inactive person is offered", offered.getMbo(i).getString("personid").equals("GONE"));

        MboRemote log = c.getMboSet("PLUSPCUSTOMERLOG").add();
        // New log rows default to record type CUSTOMER, the owner's code and the current user, and
        // get an id at once.
        assertEquals("CUSTOMER", log.getString("recordtype"));
        assertEquals("CLC", log.getString("customer"));
        assertEquals("WILSON", log.getString("createby"));
        assertFalse(log.isNull("pluspcustomerlogid"));
        c.getThisMboSet().save();

        // The child's log set also shows the parent's rows; the row whose customer is CLP is the
        // inherited one.
        MboSetRemote logs = read("CLC").getMboSet("PLUSPCUSTOMERLOG");
        MboRemote inherited = null;
        for (int i = 0; logs.getMbo(i) != null; i++)
            if (logs.getMbo(i).getString("customer").equals("CLP"))
                inherited = logs.getMbo(i);
        assertNotNull(inherited);
        try
        {
            inherited.setValue("description", "changed");
            fail("an inherited log row is changed");
        }
        catch (MXException e)
        {
            assertRefused("system", "readonly", e);
        }
        try
        {
            // Even with NOACCESSCHECK, deleting an inherited row is refused with
            // cannotEditParentLog, while editing one fails as read-only.
            inherited.delete(MboConstants.NOACCESSCHECK);
            fail("an inherited log row is deleted");
        }
        catch (MXException e)
        {
            assertRefused("pluspcustomer", "cannotEditParentLog", e);
        }
    }
}
