/*
 * Adds a customer-specific synonym value and a customer-specific numeric value to existing
 * domains. It then builds unsaved records for two customers. Each value must appear in the value
 * list only for records of its own customer and be accepted there. The numeric one must be refused
 * on the other customer's ticket with the key notvalid.
 */
package psdi.plusp.app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.util.MXApplicationException;

/** A customer's own synonym or numeric value is offered on that customer's records only, and taken there. */
public class PlusPCustomerDomainValueTest
{
    /**
     * Collects the value column of every row in the attribute's value list until getMbo returns
     * null.
     */
    static Set<String> offered(MboRemote mbo, String attribute) throws Exception
    {
        Set<String> values = new HashSet<String>();
        MboSetRemote list = mbo.getList(attribute);
        for (int i = 0; list.getMbo(i) != null; i++)
            values.add(list.getMbo(i).getString("value"));
        return values;
    }

    @Test
    public void customerSynonymOnItsRecordsOnly() throws Exception
    {
        PlusPCustomerTest.customer("DVC1", "ACTIVE", null);
        PlusPCustomerTest.customer("DVC2", "ACTIVE", null);
        MboSetRemote domains = PlusPCustomerTest.set("MAXDOMAIN");
        domains.setWhere("domainid = 'PLUSPCUSTVENDTYPE'");
        // The synonym is added through the domain's own relationship and saved with the domain.
        MboSetRemote synonyms = domains.getMbo(0).getMboSet("SYNONYMDOMAIN");
        MboRemote s = synonyms.add();
        s.setValue("domainid", "PLUSPCUSTVENDTYPE");
        s.setValue("maxvalue", "CUSTOMER");
        s.setValue("value", "DVCUST");
        // Tying the synonym to DVC1 is what limits it to DVC1's records.
        s.setValue("pluspcustomer", "DVC1");
        domains.save();

        MboSetRemote persons = PlusPCustomerTest.set("PERSON");
        MboRemote own = persons.add();
        own.setValue("personid", "DVP1");
        // The persons are never saved, so the lists are built for in-memory records whose customer
        // was set with access flags.
        own.setValue("pluspcustomer", "DVC1", 11L);
        MboRemote other = persons.add();
        other.setValue("personid", "DVP2");
        other.setValue("pluspcustomer", "DVC2", 11L);

        assertTrue(offered(own, "pluspcustvndtype").contains("DVCUST"));
        // DVP2 belongs to DVC2, so DVC1's synonym must not be offered to it.
        assertFalse(offered(other, "pluspcustvndtype").contains("DVCUST"));
        own.setValue("pluspcustvndtype", "DVCUST");
        assertEquals("DVCUST", own.getString("pluspcustvndtype"));
    }

    @Test
    public void customerPriorityOnItsTicketsOnly() throws Exception
    {
        PlusPCustomerTest.customer("DVN1", "ACTIVE", null);
        PlusPCustomerTest.customer("DVN2", "ACTIVE", null);
        MboSetRemote domains = PlusPCustomerTest.set("MAXDOMAIN");
        domains.setWhere("domainid = 'TICKETPRIORITY'");
        MboRemote n = domains.getMbo(0).getMboSet("NUMERICDOMAIN").add();
        n.setValue("domainid", "TICKETPRIORITY");
        // The numeric value is given as text, and the ticket sets below supply it as the int 8.
        n.setValue("value", "8");
        n.setValue("pluspcustomer", "DVN1");
        domains.save();

        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote own = srs.add();
        own.setValue("pluspcustomer", "DVN1", 11L);
        MboRemote other = srs.add();
        other.setValue("pluspcustomer", "DVN2", 11L);
        assertTrue(offered(own, "internalpriority").contains("8"));
        assertFalse(offered(other, "internalpriority").contains("8"));
        // The owning customer's ticket takes 8; the other customer's ticket must refuse it with
        // notvalid.
        own.setValue("internalpriority", 8);
        try
        {
            other.setValue("internalpriority", 8);
            fail();
        }
        catch (MXApplicationException e)
        {
            assertEquals("notvalid", e.getErrorKey());
        }
    }
}
