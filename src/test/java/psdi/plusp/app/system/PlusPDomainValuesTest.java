/*
 * Adds synonym values kept for one customer, creating the domain when it is missing. It then
 * checks the valueid that is built, the save warning, and that the domain's defaults are copied to
 * the customer when the first value is saved. It also checks how the data dictionary's translator
 * maps a customer's value back to its internal value. Deleting a copied default must ask first,
 * and a No posted beforehand must block the delete.
 */
package psdi.plusp.app.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.Translate;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/** Domain values kept for one customer, and their effect on that customer's records. */
public class PlusPDomainValuesTest
{
    /**
     * Finds the domain or creates it as a SYNONYM domain, and returns its SYNONYMDOMAIN set;
     * values added there are saved under that domain.
     */
    static MboSetRemote values(String domainId) throws Exception
    {
        MboSetRemote domains = PlusPCustomerTest.set("MAXDOMAIN");
        domains.setWhere("domainid = '" + domainId + "'");
        if (domains.isEmpty())
        {
            domains.add().setValue("domainid", domainId);
            domains.getMbo(0).setValue("domaintype", "SYNONYM");
            domains.save();
        }
        return domains.getMbo(0).getMboSet("SYNONYMDOMAIN");
    }

    /**
     * Adds one unsaved synonym row for the customer and returns it so callers can set more fields.
     */
    static MboRemote addValue(MboSetRemote values, String maxvalue, String value, String customer) throws Exception
    {
        MboRemote v = values.add();
        v.setValue("maxvalue", maxvalue);
        v.setValue("value", value);
        v.setValue("pluspcustomer", customer);
        return v;
    }

    /**
     * Returns the first row with this value and customer, or null when none matches.
     */
    static MboRemote find(MboSetRemote values, String value, String customer) throws Exception
    {
        for (int i = 0; values.getMbo(i) != null; i++)
            if (values.getMbo(i).getString("value").equals(value) && values.getMbo(i).getString("pluspcustomer").equals(customer))
                return values.getMbo(i);
        return null;
    }

    @Test
    public void customerValueWithItsDefaultsTranslatesForItsCustomer() throws Exception
    {
        MboRemote doma = PlusPCustomerTest.customer("DOMA", "ACTIVE", null);
        MboSetRemote values = values("PLUSPCUSTSTATUS");
        addValue(values, "ACTIVE", "DACT", "DOMA");
        values.save();
        // The save succeeds but leaves a warning on the set, checked by group and key.
        assertEquals("pluspdmadm#domainValueChangeMayAffectOtherApps",
            values.getWarnings()[0].getErrorGroup() + "#" + values.getWarnings()[0].getErrorKey());

        // The reset makes the set read the database again, which brings in the default rows the
        // save created.
        values.reset();
        // The valueid is built from domain, value and customer, joined by bars.
        assertEquals("PLUSPCUSTSTATUS|DACT|||DOMA", find(values, "DACT", "DOMA").getString("valueid"));
        // the domain's defaults are copied to the customer's level, one per value
        MboRemote copied = find(values, "ACTIVE", "DOMA");
        // The copied row has value ACTIVE and the defaults flag set.
        assertTrue(copied.getBoolean("defaults"));
        assertEquals("PLUSPCUSTSTATUS|ACTIVE|||DOMA", copied.getString("valueid"));

        Translate t = MXServer.getMXServer().getMaximoDD().getTranslator();
        // For a record of DOMA, the customer's DACT translates back to the internal ACTIVE.
        assertEquals("ACTIVE", t.toInternalString("PLUSPCUSTSTATUS", "DACT", doma));

        // deleting a customer's default asks first
        try
        {
            // Deleting a customer's default must raise a yes/no/cancel question.
            copied.delete();
            fail();
        }
        catch (MXApplicationYesNoCancelException q)
        {
            assertEquals("pluspdmadm#deleteDomainOrgSiteCustSynonymWarning", q.getErrorGroup() + "#" + q.getErrorKey());
        }
    }

    @Test
    public void domainOfCustomerValuesOnlyTranslatesForAnotherCustomer() throws Exception
    {
        PlusPCustomerTest.customer("DOMC", "ACTIVE", null);
        MboRemote domd = PlusPCustomerTest.customer("DOMD", "ACTIVE", null);
        MboSetRemote values = values("PLUSPTESTDOM");
        // Only DOMC has a value here, marked as a default.
        addValue(values, "ONE", "UNO", "DOMC").setValue("defaults", true);
        values.save();
        Translate t = MXServer.getMXServer().getMaximoDD().getTranslator();
        // DOMD has no values of its own, yet UNO still translates to ONE for it.
        assertEquals("ONE", t.toInternalString("PLUSPTESTDOM", "UNO", domd));
    }

    @Test
    public void customerValueSavedWithItsDomainTakesTheDefaults() throws Exception
    {
        PlusPCustomerTest.customer("DOME", "ACTIVE", null);
        MboSetRemote values = values("PLUSPCUSTSTATUS");
        addValue(values, "ACTIVE", "DEACT", "DOME");
        // Saving through the owning domain's set also saves the new value and gives the same
        // warning.
        values.getOwner().getThisMboSet().save();
        assertEquals("domainValueChangeMayAffectOtherApps", values.getWarnings()[0].getErrorKey());
        values.reset();
        // The default copy exists even though this value was saved through the domain.
        assertTrue(find(values, "ACTIVE", "DOME").getBoolean("defaults"));
    }

    @Test
    public void answeringNoKeepsTheCustomersDefault() throws Exception
    {
        PlusPCustomerTest.customer("DOMF", "ACTIVE", null);
        MboSetRemote values = values("PLUSPCUSTSTATUS");
        addValue(values, "ACTIVE", "FACT", "DOMF");
        values.save();
        values.reset();
        MboRemote copied = find(values, "ACTIVE", "DOMF");
        // Posting No for this exact message id beforehand means the delete below finds an answer
        // instead of asking; the delete must then fail and leave the row unmarked.
        new MXApplicationYesNoCancelException("allowdeletedefultorgsitedomain", "pluspdmadm", "deleteDomainOrgSiteCustSynonymWarning")
            .postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.NO, copied.getUserInfo());
        try
        {
            copied.delete();
            fail("a default was deleted after the answer No");
        }
        catch (MXException e)
        {
            assertFalse(copied.toBeDeleted());
        }
    }
}
