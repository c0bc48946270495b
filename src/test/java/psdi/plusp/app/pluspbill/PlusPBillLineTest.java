package psdi.plusp.app.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.plusp.app.pluspso.PlusPSalesOrder;

/** Billable records of the agreement copied into bill lines, linked back on the source record and not copied twice. */
public class PlusPBillLineTest
{
    @Test
    public void copyClosedSalesOrderIntoLines() throws Exception
    {
        MboRemote ag = PlusPAgreementTest.agreement("BL1");
        ((PlusPAgreementRemote) ag).changeStatus("APPR", null, "ok", 0L);
        ag.getThisMboSet().save();

        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        PlusPSalesOrder so = (PlusPSalesOrder) orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", "BL1", 11L);
        so.setValue("description", "billable SO");
        so.changeStatus("APPROVED", null, "ok");
        so.changeStatus("CLOSE", null, "done");
        orders.save();
        String num = so.getString("salesordernum");

        MboSetRemote batches = PlusPCustomerTest.set("PLUSPBILLBATCH");
        PlusPBillBatch batch = (PlusPBillBatch) batches.add();
        batch.setValue("orgid", "EAGLENA", 11L);
        batch.setValue("customer", "CBL1");
        batch.setValue("revisionnum", 0, 11L);
        batch.setValue("agreement", "BL1");
        batch.setValue("billenddate", new Date());
        assertTrue(batch.createBillLines());
        MboRemote line = batch.getMboSet("PLUSPBILLBATCH_BILLLINE").getMbo(0);
        assertEquals(num, line.getString("salesordernum"));
        assertEquals(1, line.getInt("linenum"));
        assertEquals("WAPPR", line.getString("status"));
        batches.save();

        MboSetRemote again = PlusPCustomerTest.set("PLUSPSALESORDER");
        again.setWhere("salesordernum = '" + num + "'");
        assertEquals(batch.getString("billbatchnum"), again.getMbo(0).getString("billbatch"));
        assertEquals(1, again.getMbo(0).getInt("bblinenum"));
        assertFalse(batch.createBillLines());
    }
}
