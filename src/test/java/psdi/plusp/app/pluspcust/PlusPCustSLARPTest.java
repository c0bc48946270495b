/*
 * Checks that SLAs and response plans link to customers from both sides and that the links refuse
 * repeats. The agreement helper saves an SLA or response plan record. The refused helper sets one
 * value and expects a given error key. The tests build links through the related sets of a
 * customer or an SLA, or by copying selected plans to the customer.
 */
package psdi.plusp.app.pluspcust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/** SLAs and response plans linked to customers. */
public class PlusPCustSLARPTest
{
    /**
     * Saves one record in the given object with number sanum and the given service type; only SLA
     * rows also get slatype CUSTOMER.
     */
    static void agreement(String object, String sanum, String serviceType) throws Exception
    {
        MboSetRemote set = PlusPCustomerTest.set(object);
        MboRemote a = set.add();
        a.setValue("sanum", sanum);
        a.setValue("servicetype", serviceType);
        if (object.equals("SLA"))
            a.setValue("slatype", "CUSTOMER");
        set.save();
    }

    /**
     * fail sits inside the try but throws an AssertionError, not an MXException, so an accepted
     * value still fails the test, while a refusal is checked by its key.
     */
    static void refused(String key, MboRemote mbo, String attribute, String value) throws Exception
    {
        try
        {
            mbo.setValue(attribute, value);
            fail(attribute + " " + value + " is taken");
        }
        catch (MXException e)
        {
            assertEquals(key, e.getErrorKey());
        }
    }

    @Test
    public void slaLinksRefuseDuplicates() throws Exception
    {
        agreement("SLA", "SLA1", "SLA");
        agreement("PLUSPRESPPLAN", "RP1", "RP");
        PlusPCustomerTest.customer("SL1", "ACTIVE", null);
        MboRemote c = PlusPCustomerTest.read("SL1");
        MboSetRemote slas = c.getMboSet("PLUSPCUSTSLA");
        // A link added under the customer takes the customer's code.
        MboRemote first = slas.add();
        assertEquals("SL1", first.getString("customer"));
        first.setValue("slanum", "SLA1");
        // A second link to SLA1 is refused; so is setting the first link to RP1, a response plan
        // number, with key notvalid.
        refused("slaAlreadyAssociated", slas.add(), "slanum", "SLA1");
        refused("notvalid", slas.getMbo(0), "slanum", "RP1");

        MboSetRemote bySla = PlusPCustomerTest.set("SLA");
        bySla.setWhere("sanum = 'SLA1'");
        // From the SLA side, the new link takes the SLA number, and a repeat of the same customer
        // is refused.
        MboSetRemote customers = bySla.getMbo(0).getMboSet("PLUSPCUSTSLA");
        MboRemote one = customers.add();
        assertEquals("SLA1", one.getString("slanum"));
        one.setValue("customer", "SL1");
        refused("customerAlreadySelected", customers.add(), "customer", "SL1");
    }

    @Test
    public void responsePlansCopiedToTheCustomer() throws Exception
    {
        agreement("PLUSPRESPPLAN", "RP2", "RP");
        PlusPCustomerTest.customer("RP1C", "ACTIVE", null);
        PlusPCustomer c = (PlusPCustomer) PlusPCustomerTest.read("RP1C");
        MboSetRemote plans = PlusPCustomerTest.set("PLUSPRESPPLAN");
        plans.setWhere("sanum = 'RP2'");
        // select(0) marks the first and only fetched plan; copyRPToCustRP turns the selected plans
        // into links, which are saved through the customer's set.
        plans.select(0);
        c.copyRPToCustRP(plans);
        c.getThisMboSet().save();
        MboSetRemote linked = PlusPCustomerTest.read("RP1C").getMboSet("PLUSPCUSTRP");
        assertEquals(1, linked.count());
        assertEquals("RP2", linked.getMbo(0).getString("responseplan"));
        // The copied link then blocks a link to the same plan added by hand.
        refused("respPlanAlreadyAssociated", linked.add(), "responseplan", "RP2");
    }
}
