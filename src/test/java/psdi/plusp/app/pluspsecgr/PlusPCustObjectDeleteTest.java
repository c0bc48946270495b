/*
 * Checks that security restrictions are removed along with the customer conditions they name.
 * Fixture rows are inserted with plain SQL, then deletes go through the customer object's mbo set,
 * and count reads the tables back with SQL. The two phases run in order: first one condition is
 * deleted under its object, then the object itself.
 */
package psdi.plusp.app.pluspsecgr;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerTest;
import psdi.server.MXServer;

/** Deleting a condition, or the customer object of its conditions, deletes their security restrictions. */
public class PlusPCustObjectDeleteTest
{
    /**
     * Runs a single-value query and returns its first column. Each count(*) query returns exactly
     * one row, so calling next once is enough.
     */
    static int count(String sql) throws Exception
    {
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement(); ResultSet r = s.executeQuery(sql))
        {
            r.next();
            return r.getInt(1);
        }
    }

    @Test
    public void deletesCascadeToSecurityRestrict() throws Exception
    {
        // Negative ids keep these fixture rows apart from rows created by the application's own
        // key sequence.
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            s.executeUpdate("insert into pluspcustobject (pluspcustobjectid, objectname) values (-94, 'PERSONGROUP')");
            s.executeUpdate("insert into condition (conditionid, conditionnum, pluspcustobject, plusprestroption, plusprestrtype)"
                + " values (-94, 'DELC1', 'PERSONGROUP', 'ALLCUST', 'QUALIFIED'), (-95, 'DELC2', 'PERSONGROUP', 'ALLCUST', 'HIDDEN')");
            s.executeUpdate("insert into securityrestrict (securityrestrictid, groupname, objectname, conditionnum, pluspcustrestr)"
                + " values (-94, 'DELG', 'PERSONGROUP', 'DELC1', 1), (-95, 'DELG', 'PERSONGROUP', 'DELC2', 1)");
        }
        MboSetRemote objects = PlusPCustomerTest.set("PLUSPCUSTOBJECT");
        objects.setWhere("objectname = 'PERSONGROUP'");
        // The CONDITION relationship of the PERSONGROUP object row reaches both inserted
        // conditions.
        MboSetRemote conditions = objects.getMbo(0).getMboSet("CONDITION");
        for (int i = 0; conditions.getMbo(i) != null; i++)
            if (conditions.getMbo(i).getString("conditionnum").equals("DELC2"))
                conditions.getMbo(i).delete();
        // Saving the parent set commits the child deletes made through its relationship.
        objects.save();
        assertEquals(0, count("select count(*) from securityrestrict where securityrestrictid = -95"));
        // Only DELC2's restriction (-95) is gone. The restriction of the condition that was kept
        // (-94) remains.
        assertEquals(1, count("select count(*) from securityrestrict where securityrestrictid = -94"));

        objects = PlusPCustomerTest.set("PLUSPCUSTOBJECT");
        objects.setWhere("objectname = 'PERSONGROUP'");
        MboRemote object = objects.getMbo(0);
        // Deleting the object must cascade to its remaining condition and from there to its
        // restriction.
        object.delete();
        objects.save();
        assertEquals(0, count("select count(*) from condition where conditionid in (-94, -95)"));
        assertEquals(0, count("select count(*) from securityrestrict where securityrestrictid in (-94, -95)"));
    }
}
