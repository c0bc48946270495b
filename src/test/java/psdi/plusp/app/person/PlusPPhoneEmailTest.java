/*
 * Checks that the phone and e-mail sets under a customer contact are the PlusP set classes. The
 * first row each set adds takes the contact's person and is primary, while a later row is not.
 */
package psdi.plusp.app.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** A customer contact's first phone and e-mail are its person's primary ones, locked as such; later ones are not. */
public class PlusPPhoneEmailTest
{
    @Test
    public void firstPhoneAndEmailOfAContactArePrimary() throws Exception
    {
        MboSetRemote people = PlusPCustomerTest.set("PERSON");
        // The person is stored before the contact names it.
        people.add().setValue("personid", "PHP1");
        people.save();
        MboRemote c = PlusPCustomerTest.customer("CPH1", "INACTIVE", null);
        MboRemote contact = c.getMboSet("PLUSPCUSTCONTACT").add();
        contact.setValue("personid", "PHP1");

        MboSetRemote phones = contact.getMboSet("PHONE");
        assertTrue(phones instanceof PlusPPhoneSet);
        MboRemote first = phones.add();
        first.setValue("phonenum", "555-0101");
        assertEquals("PHP1", first.getString("personid"));
        // The first phone takes personid from the contact and isprimary true. The flag is
        // read-only, so it cannot be unset on this row.
        assertTrue(first.getBoolean("isprimary"));
        assertTrue(first.getMboValueData("isprimary").isReadOnly());
        MboRemote second = phones.add();
        // A second phone in the same set is not primary.
        assertFalse(second.getBoolean("isprimary"));

        MboSetRemote emails = contact.getMboSet("EMAIL");
        assertTrue(emails instanceof PlusPEmailSet);
        // E-mail follows the same rule: the first address is primary and the next added row is
        // not.
        MboRemote mail = emails.add();
        mail.setValue("emailaddress", "php1@example.com");
        assertTrue(mail.getBoolean("isprimary"));
        assertFalse(emails.add().getBoolean("isprimary"));
    }
}
