/*
 * Checks the person fields that point at a customer or a company. pluspcustvendor decides the type
 * and the name shown, and an unknown value is refused. Customer associations under PLUSPCUSTASSOC
 * refuse a second row for the same customer and are removed with the person. The single test runs
 * as one sequence, each step relying on rows the earlier steps saved.
 */
package psdi.plusp.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXException;

/** Persons as contacts of a customer or of a company, and their customer associations. */
public class PlusPPersonTest
{
    static MboRemote person(String personid) throws Exception
    {
        // Reads one saved person by id.
        MboSetRemote persons = PlusPCustomerTest.set("PERSON");
        persons.setWhere("personid = '" + personid + "'");
        return persons.getMbo(0);
    }

    @Test
    public void customerOrVendorContact() throws Exception
    {
        PlusPCustomerTest.customer("PC1", "ACTIVE", null);
        MboSetRemote companies = PlusPCustomerTest.set("COMPANIES");
        MboRemote company = companies.add();
        company.setValue("company", "VEND1");
        company.setValue("orgid", "EAGLENA");
        company.setValue("name", "Vendor One");
        companies.save();

        MboSetRemote persons = PlusPCustomerTest.set("PERSON");
        MboRemote vendor = persons.add();
        vendor.setValue("personid", "PPV");
        // A new person with no customer or vendor is typed INTERNAL. Setting the company org and
        // then VEND1 turns it into VENDOR with the company's name.
        assertEquals("INTERNAL", vendor.getString("pluspcustvndtype"));
        vendor.setValue("pluspcompanyorgid", "EAGLENA");
        vendor.setValue("pluspcustvendor", "VEND1");
        assertEquals("VENDOR", vendor.getString("pluspcustvndtype"));
        assertEquals("Vendor One", vendor.getString("pluspcustvndname"));

        MboRemote contact = persons.add();
        contact.setValue("personid", "PPC");
        try
        {
            contact.setValue("pluspcustvendor", "NOSUCH");
            fail("a person took an unknown customer or company");
        }
        catch (MXException e)
        {
            // A refused value leaves the field null.
            assertTrue(contact.isNull("pluspcustvendor"));
        }
        contact.setValue("pluspcustvendor", "PC1");
        // PC1 matches a customer, so the type becomes CUSTOMER, the name is the customer's, and
        // pluspcustomer is filled as well.
        assertEquals("CUSTOMER", contact.getString("pluspcustvndtype"));
        assertEquals("Customer PC1", contact.getString("pluspcustvndname"));
        assertEquals("PC1", contact.getString("pluspcustomer"));
        contact.getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "PC1");
        persons.save();
        assertEquals("Vendor One", person("PPV").getString("pluspcustvndname"));
        try
        {
            // Adding PC1 again to the saved person fails at once with duplicatekey, before any
            // save.
            person("PPC").getMboSet("PLUSPCUSTASSOC").add().setValue("customer", "PC1");
            fail("a person took the same customer twice");
        }
        catch (MXException e)
        {
            assertEquals("duplicatekey", e.getErrorKey());
        }

        MboRemote saved = person("PPC");
        // The association row carries the owning person's id.
        assertEquals("PPC", saved.getMboSet("PLUSPCUSTASSOC").getMbo(0).getString("personid"));
        saved.delete();
        saved.getThisMboSet().save();
        // Deleting the person and saving also removes its PLUSPPERSONCUST rows.
        MboSetRemote assocs = PlusPCustomerTest.set("PLUSPPERSONCUST");
        assocs.setWhere("personid = 'PPC'");
        assertTrue(assocs.isEmpty());
    }
}
