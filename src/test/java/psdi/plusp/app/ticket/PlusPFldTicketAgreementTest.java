/*
 * Creates agreement TAG1 through the agreement helper, sets it on a new SR and checks that the
 * agreement field receives the same code and that pluspcustomer turns read-only.
 */
package psdi.plusp.app.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;

/** A ticket's agreement is copied to its agreement field and locks the customer. */
public class PlusPFldTicketAgreementTest
{
    @Test
    public void agreementIsCopiedAndLocksTheCustomer() throws Exception
    {
        PlusPAgreementTest.agreement("TAG1");
        MboSetRemote srs = PlusPCustomerTest.set("SR");
        MboRemote sr = srs.add();
        sr.setValue("ticketid", "SRTAG1");
        sr.setValue("class", "SR");
        sr.setValue("orgid", "EAGLENA");
        // 11L combines the no-validation, no-access-check and no-action flags, so revision 0 is
        // set directly, before the agreement code.
        sr.setValue("plusprevnum", 0, 11L);
        sr.setValue("pluspagreement", "TAG1");
        assertEquals("TAG1", sr.getString("agreement"));
        assertTrue(sr.getMboValueData("pluspcustomer").isReadOnly());
    }
}
