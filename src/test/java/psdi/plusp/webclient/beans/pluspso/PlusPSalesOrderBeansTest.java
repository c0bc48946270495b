package psdi.plusp.webclient.beans.pluspso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspso.PlusPSalesOrder;
import psdi.util.MXException;
import psdi.webclient.system.session.WebClientSession;

/** The sales order app: fees added only while the order is open, a closed order not deleted. */
public class PlusPSalesOrderBeansTest
{
    @Test
    public void closedOrderTakesNoFeesAndIsNotDeleted() throws Exception
    {
        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        PlusPSalesOrder so = (PlusPSalesOrder) orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("description", "SOB1");
        orders.save();
        WebClientSession session = new WebClientSession(PlusPCustomerTest.USER);
        PlusPSalesOrderAppBean app = (PlusPSalesOrderAppBean) session.loadApp("PLUSPSO");
        app.getMboSet().setWhere("salesordernum = '" + so.getString("salesordernum") + "'");
        PlusPFeesChargesBean fees = (PlusPFeesChargesBean) session.getDataBean("fees");
        fees.addrow();
        assertEquals(1, fees.getMboSet().count());

        ((PlusPSalesOrder) app.getMbo()).changeStatus("APPROVED", null, "ok");
        ((PlusPSalesOrder) app.getMbo()).changeStatus("CLOSE", null, "done");
        try
        {
            fees.addrow();
            fail("a fee added to a closed order");
        }
        catch (MXException e)
        {
            assertEquals("canOnlyAddFeesToWAPPRSo", e.getErrorKey());
        }
        try
        {
            app.DELETE();
            fail("a closed order deleted");
        }
        catch (MXException e)
        {
            assertEquals("cannotDeleteSO", e.getErrorKey());
        }
    }
}
