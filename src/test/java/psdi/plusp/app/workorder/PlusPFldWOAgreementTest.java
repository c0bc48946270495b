/*
 * On a new work order with org and revision 0 set, an unknown agreement code is refused with
 * "notvalid". A saved agreement is accepted and makes pluspcustomer read-only. Clearing the
 * agreement makes the customer editable again.
 */
package psdi.plusp.app.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** A work order's agreement must name an agreement revision of its org, and locks the customer while set. */
public class PlusPFldWOAgreementTest
{
    @Test
    public void agreementLocksTheCustomer() throws Exception
    {
        PlusPAgreementTest.agreement("WAG1");
        MboRemote wo = PlusPWOTest.newWO(PlusPCustomerTest.set("WORKORDER"), "WOAG1");
        // Org and revision are set with 11L, skipping validation and action, so both are in place
        // before any agreement is checked.
        wo.setValue("orgid", "EAGLENA", 11L);
        wo.setValue("plusprevnum", 0, 11L);
        try
        {
            // WAG9 was never created, so setValue throws.
            wo.setValue("pluspagreement", "WAG9");
            fail("an unknown agreement was taken");
        }
        catch (MXException e)
        {
            assertEquals("notvalid", e.getErrorKey());
        }
        wo.setValue("pluspagreement", "WAG1");
        assertTrue(wo.getMboValueData("pluspcustomer").isReadOnly());
        // The customer stays read-only only while an agreement is set.
        wo.setValueNull("pluspagreement");
        assertFalse(wo.getMboValueData("pluspcustomer").isReadOnly());
    }
}
