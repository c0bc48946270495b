/*
 * Checks the lists a response plan's condition offers. Descriptive names come only from applies-to
 * fields of the plan's object. Once a name is picked, the value list mirrors the synonym domain of
 * the field's target column. The expected size is read straight from the database by count, so the
 * test holds however many rows the domain carries.
 */
package psdi.plusp.app.pluspserviceagree;

import static org.junit.Assert.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;

/** A condition's fields are those of the plan's object; its values are the target column's domain. */
public class PlusPConditionValuesTest
{
    @Test
    public void valuesComeFromTheTargetColumnsDomain() throws Exception
    {
        MboSetRemote fields = PlusPFinderTest.set("PLUSPAPPLFLD");
        MboRemote field = fields.add();
        field.setValue("object", "WORKORDER");
        field.setValue("descriptivename", "Work order status");
        field.setValue("targetcolumn_1", "STATUS");
        fields.save();

        MboSetRemote plans = PlusPFinderTest.set("PLUSPRESPPLAN");
        MboRemote plan = plans.add();
        plan.setValue("sanum", "RP96");
        plan.setValue("objectname", "WORKORDER");
        MboRemote condition = plan.getMboSet("PLUSPAPPLCOND").add();
        // Only the one WORKORDER field stored above is expected among the descriptive names.
        assertEquals(1, condition.getList("descriptivename").count());
        condition.setValue("descriptivename", "Work order status");
        MboSetRemote values = condition.getList("value");
        values.setOrderBy("value");
        // Ordered by value, APPR is expected first in WOSTATUS.
        assertEquals("APPR", values.getMbo(0).getString("value"));
        assertEquals(count("WOSTATUS"), values.count());
    }

    /** The values the domain holds, whichever areas' rows put them there. */
    private static int count(String domain) throws Exception
    {
        // Counts synonymdomain rows through a bound parameter; count(*) with no grouping yields
        // exactly one row, so one call to next reaches it.
        try (PreparedStatement ps = MXServer.getMXServer().getConnection().prepareStatement("select count(*) from synonymdomain where domainid = ?"))
        {
            ps.setString(1, domain);
            try (ResultSet rs = ps.executeQuery())
            {
                rs.next();
                return rs.getInt(1);
            }
        }
    }
}
