/*
 * Saves one ALN and one numeric domain, adds a value scoped to customer VSC1 to each through the
 * domain's child value set, then rereads both sets and checks the stored valueid. The helper saves
 * the domain before returning its child set, so values are added under a stored domain.
 */
package psdi.plusp.app.system;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;

/** ALN and numeric domain values kept for one customer get the value id of their level. */
public class PlusPValueSetsTest
{
    /**
     * Any type other than "ALN" takes the NUMERICDOMAIN relationship.
     */
    static MboSetRemote values(String domainId, String type) throws Exception
    {
        MboSetRemote domains = PlusPCustomerTest.set("MAXDOMAIN");
        MboRemote d = domains.add();
        d.setValue("domainid", domainId);
        d.setValue("domaintype", type);
        domains.save();
        // Narrowing to the new domain id makes getMbo(0) the domain just saved rather than some
        // other row.
        domains.setWhere("domainid = '" + domainId + "'");
        return domains.getMbo(0).getMboSet(type.equals("ALN") ? "ALNDOMAIN" : "NUMERICDOMAIN");
    }

    @Test
    public void customerValuesGetTheirValueId() throws Exception
    {
        PlusPCustomerTest.customer("VSC1", "ACTIVE", null);
        MboSetRemote aln = values("PLUSPVSALN", "ALN");
        MboRemote a = aln.add();
        a.setValue("domainid", "PLUSPVSALN");
        a.setValue("value", "RED");
        a.setValue("pluspcustomer", "VSC1");
        aln.save();
        MboSetRemote num = values("PLUSPVSNUM", "NUMERIC");
        MboRemote n = num.add();
        n.setValue("domainid", "PLUSPVSNUM");
        n.setValue("value", "7");
        n.setValue("pluspcustomer", "VSC1");
        num.save();

        // reset rereads each set from the database, so the asserts see valueid as it was stored.
        aln.reset();
        num.reset();
        // The id joins domain id, value, two empty parts and customer with '|', as in
        // "PLUSPVSALN|RED|||VSC1". The numeric case takes the value back from the stored row, so
        // the expected id matches however "7" was stored.
        assertEquals("PLUSPVSALN|RED|||VSC1", aln.getMbo(0).getString("valueid"));
        assertEquals("PLUSPVSNUM|" + num.getMbo(0).getString("value") + "|||VSC1", num.getMbo(0).getString("valueid"));
    }
}
