package psdi.plusp.app.pluspbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.plusp.app.pluspcustagree.PlusPAgreementTest;
import psdi.util.MXException;

/** Fees and charges of a sales order: the owner's keys and agreement copied, a count priced from the schedule's tier with its fixed child line. */
public class PlusPGBTransTest
{
    @Test
    public void countFeePricedFromTierWithFixedChild() throws Exception
    {
        MboRemote ps = PlusPAgreementTest.read(PlusPAgreementTest.agreement("GB1").getString("agreement"), 0).getMboSet("PLUSPPRICESCHED").getMbo(0);
        MboRemote tier = ps.getMboSet("PLUSPPSASSETMGT").add();
        tier.setValue("classstructureid", "GBCL1", 11L);
        tier.setValue("rangefrom", 0, 11L);
        tier.setValue("unitprice", 5, 11L);
        tier.setValue("fixedprice", 20, 11L);
        tier.setValue("transtype", "FIXED", 11L);
        ps.getThisMboSet().save();

        MboSetRemote orders = PlusPCustomerTest.set("PLUSPSALESORDER");
        MboRemote so = orders.add();
        so.setValue("siteid", "BEDFORD", 11L);
        so.setValue("orgid", "EAGLENA", 11L);
        so.setValue("agreement", "GB1", 11L);
        so.setValue("pricesched", "PS1", 11L);
        so.setValue("revnum", 0, 11L);
        MboSetRemote fees = so.getMboSet("PLUSPGBTRANS");
        MboRemote fee = fees.add();
        assertEquals(so.getString("salesordernum"), fee.getString("salesordernum"));
        assertEquals("GB1", fee.getString("agreement"));
        assertEquals("ENTERED", fee.getString("calculation"));
        fee.setValue("calculation", "COUNT");
        fee.setValue("classstructureid", "GBCL1");
        fee.setValue("classcounttot", 3);
        fee.setValue("classcount", 2);
        assertEquals(10.0, fee.getDouble("lineprice"), 0.0);
        MboRemote child = fees.getMbo(1);
        assertEquals("FIXED", child.getString("calculation"));
        assertEquals(20.0, child.getDouble("lineprice"), 0.0);
        try
        {
            child.delete();
            fail("a schedule's line deleted");
        }
        catch (MXException e)
        {
            assertEquals("cannotDeleteFeeAddedByPrSched", e.getErrorKey());
        }
    }
}
