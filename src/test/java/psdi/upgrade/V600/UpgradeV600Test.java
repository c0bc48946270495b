/*
 * Runs V600 upgrade steps against one shared database and checks what they leave in the view,
 * autokey and attribute metadata. Both tests use the same connection, which st() opens on first
 * use, so the rows one test writes are still there for the other.
 */
package psdi.upgrade.V600;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import psdi.configure.CommonShell;
import psdi.configure.Validate;

public class UpgradeV600Test
{
    private static Connection con;

    /**
     * Synchronized so that tests running in parallel open the v600steps database only once; each
     * call still returns a new Statement on that connection.
     */
    private static synchronized Statement st() throws Exception
    {
        if (con == null)
            con = psdi.serviceprovider.en.ProductEnablerTest.db("v600steps");
        return con.createStatement();
    }

    /**
     * Returns the first column of the first row as text, so counts compare as strings such as "4";
     * the ResultSet is closed on return.
     */
    private static String one(Statement st, String sql) throws Exception
    {
        try (ResultSet rs = st.executeQuery(sql))
        {
            rs.next();
            return rs.getString(1);
        }
    }

    @Test
    public void upgradeStepsEditTheViewsAndAutokeys() throws Exception
    {
        Statement st = st();
        st.execute("merge into maxview (viewname, viewselect) key (viewname) values ('COMPUTERSYSTEM', 'select asset.assetnum, deployedasset.pluspcustomer')");
        st.execute("merge into maxviewcfg (viewname, viewselect) key (viewname) values ('COMPUTERSYSTEM', 'select asset.assetnum')");
        st.execute("insert into organization (organizationid, orgid) values (601, 'V6ORG')");
        st.execute("insert into autokey (autokeyname, orgid, seed, autokeyid) values ('SALESORDNUM', 'V6ORG', 5, 601)");
        CommonShell shell = new CommonShell(con);
        // The order matters: step 01 backs the maxview select up into maxviewbkp, and once step 08
        // has run that table is gone.
        new UpgradeLoadMetaData01DBSERVICEPROVIDER(shell).process();
        assertEquals("select asset.assetnum, deployedasset.pluspcustomer", one(st, "select viewselect from maxviewbkp where viewname = 'COMPUTERSYSTEM'"));
        new UpgradeLoadMetaData04DBSERVICEPROVIDER(shell).process();
        new UpgradePlusPAutoKeys(shell).process();
        new UpgradeLoadMetaData08DBSERVICEPROVIDER(shell).process();
        // The config view ends as the backed-up maxview select with deployedasset.guid appended,
        // not the shorter select it was seeded with.
        assertEquals("select asset.assetnum, deployedasset.pluspcustomer,deployedasset.guid",
            one(st, "select viewselect from maxviewcfg where viewname = 'COMPUTERSYSTEM'"));
        assertEquals("0", one(st, "select count(*) from information_schema.tables where table_name = 'MAXVIEWBKP'"));
        // SALESORDNUM's seed of 5 for V6ORG carries over to PLUSPSONUM, and V6ORG ends with four
        // PLUSP keys.
        assertEquals("5", one(st, "select seed from autokey where autokeyname = 'PLUSPSONUM' and orgid = 'V6ORG'"));
        assertEquals("4", one(st, "select count(*) from autokey where autokeyname like 'PLUSP%' and orgid = 'V6ORG'"));
    }

    @Test
    public void integrityCheckAddsTheMissingSlaId() throws Exception
    {
        Statement st = st();
        // a V6 database: SLA is a table of its own, with an ORGID attribute and no SLAID one
        st.execute("merge into maxattribute (objectname, attributename, maxtype, length) key (objectname, attributename) values ('SLA', 'ORGID', 'UPPER', 8)");
        st.execute("merge into maxattributecfg (objectname, attributename, maxtype, length, changed) key (objectname, attributename)"
            + " values ('SLA', 'ORGID', 'UPPER', 8, 'N')");
        // a second check finds the attribute and adds none
        for (int i = 0; i < 2; i++)
            new DBSERVICEPROVIDER_ValidIntegrityChecks01(new Validate(con)).process();
        // The added attribute's remarks hold its own name.
        assertEquals("SLAID", one(st, "select remarks from maxattribute where objectname = 'SLA' and attributename = 'SLAID'"));
        assertEquals("1", one(st, "select count(*) from maxattributecfg where objectname = 'SLA' and attributename = 'SLAID'"));
    }
}
