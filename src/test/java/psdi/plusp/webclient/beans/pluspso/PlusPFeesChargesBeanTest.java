/*
 * Tests the sales order fees table against a price schedule tier. The setup adds a fixed-price
 * tier to the GB4 agreement's schedule and creates an order on that schedule. The test adds a
 * COUNT fee in the app, which brings a schedule line with it as a child row. That line cannot be
 * deleted alone, but deleting or restoring the fee takes the line along. Once the order is
 * complete and billed, adding a fee asks first, and a "no" leaves the table unchanged.
 */
package psdi.plusp.webclient.beans.pluspso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspbill.PlusPGBTransRemote;
import psdi.plusp.app.pluspbill.PlusPGBTransTest;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.plusp.app.pluspso.PlusPSalesOrder;
import psdi.server.MXServer;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/** The sales order app's fees table: a priced fee deleted with its schedule's line, which is not deleted alone; fees of a billed complete order asked for. */
public class PlusPFeesChargesBeanTest
{
    @Test
    public void scheduleLineGoesWithItsFeeAndNotAlone() throws Exception
    {
        // Uses the first price schedule of agreement GB4's revision 0 as the schedule the order
        // will use.
        MboRemote ps = PlusPAgreementTest.read(PlusPAgreementTest.agreement("GB4").getString("agreement"), 0).getMboSet("PLUSPPRICESCHED").getMbo(0);
        MboRemote tier = ps.getMboSet("PLUSPPSASSETMGT").add();
        // The tier prices the GBCL4 class at a unit price of 5 with a fixed price of 20, starting
        // from a count of 0.
        tier.setValue("classstructureid", "GBCL4", 11L);
        tier.setValue("rangefrom", 0, 11L);
        tier.setValue("unitprice", 5, 11L);
        tier.setValue("fixedprice", 20, 11L);
        tier.setValue("transtype", "FIXED", 11L);
        ps.getThisMboSet().save();
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", "GB4", 11L);
        so.setValue("pricesched", "PS1", 11L);
        so.setValue("revnum", 0, 11L);
        orders.save();
        // Sets up the GBCL4 classification so the fee's classstructureid can refer to it.
        PlusPGBTransTest.classification("GBCL4", "GBCL4");

        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPSalesOrderAppBean app = (PlusPSalesOrderAppBean) session.loadApp("PLUSPSO");
        app.getMboSet().setWhere("salesordernum = '" + so.getString("salesordernum") + "'");
        PlusPFeesChargesBean fees = (PlusPFeesChargesBean) session.getDataBean("fees");
        fees.addrow();
        PlusPGBTransRemote fee = (PlusPGBTransRemote) fees.getMbo();
        fee.setValue("calculation", "COUNT");
        fee.setValue("classstructureid", "GBCL4");
        fee.setValue("classcounttot", 1);
        fee.setValue("classcount", 2);
        // Setting these values makes the fee add a child line from the schedule, and that line
        // carries the fixed price of 20.
        MboRemote child = fee.getChild(fees.getMboSet());
        assertEquals(20.0, child.getDouble("lineprice"), 0.0);

        // Row 1 is the child line that the fee added, so deleting it is refused.
        fees.setCurrentRow(1);
        try
        {
            fees.toggledeleterow();
            fail("a schedule's line deleted alone");
        }
        catch (MXException e)
        {
            PlusPAgreementTest.assertRefused("pluspservprov", "cannotDeleteFeeAddedByPrSched", e);
        }
        fees.setCurrentRow(0);
        fees.toggledeleterow();
        assertTrue(fee.toBeDeleted());
        // Deleting the fee marks its schedule line for deletion as well, and the fee no longer
        // reports a child.
        assertTrue(child.toBeDeleted());
        assertNull(fee.getChild(fees.getMboSet()));
        fees.toggledeleterow();
        // Restoring the fee restores the line too. The fee's 10.0 matches the unit price of 5
        // times the class count of 2.
        assertEquals(10.0, fee.getDouble("lineprice"), 0.0);
        assertEquals(20.0, fee.getChild(fees.getMboSet()).getDouble("lineprice"), 0.0);

        ((PlusPSalesOrder) app.getMbo()).changeStatus("APPROVED", null, "ok");
        ((PlusPSalesOrder) app.getMbo()).changeStatus("COMPLETE", null, "done");
        // The order is complete and has a bill batch, which puts fee changes behind a question.
        app.getMbo().setValue("billbatch", "GBB4", 11L);
        int before = fees.getMboSet().count();
        try
        {
            fees.addrow();
            fail("a fee added to a billed order unasked");
        }
        catch (MXApplicationYesNoCancelException q)
        {
            PlusPAgreementTest.assertRefused("pluspso", "addRemoveFeesCompSO", q);
            // The "no" answer is posted to the question, so the next addrow uses it.
            q.postUserInput(MXServer.getMXServer(), MXApplicationYesNoCancelException.NO, PlusPCustomerTest.USER);
        }
        // With "no" posted, addrow returns 0 and no row is added.
        assertEquals(0, fees.addrow());
        assertEquals(before, fees.getMboSet().count());
    }
}
