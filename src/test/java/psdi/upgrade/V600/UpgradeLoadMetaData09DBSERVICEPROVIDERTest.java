/*
 * Runs UpgradeLoadMetaData09DBSERVICEPROVIDER once against a seeded database and checks its two
 * effects: the PLUSPESC menu entry moves under the SETUP module's 11130 position, and the
 * DBSERVICEPROVIDER variable is rewritten.
 */
package psdi.upgrade.V600;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import psdi.configure.CommonShell;

public class UpgradeLoadMetaData09DBSERVICEPROVIDERTest
{
    @Test
    public void movesTheEscalationMenuAndStampsTheVersion() throws Exception
    {
        java.sql.Connection con = psdi.serviceprovider.en.ProductEnablerTest.db("v600");
        Statement st = con.createStatement();
        // The step starts from this stored value and must replace it with V7110-232.
        st.execute("insert into maxvars (varname, varvalue) values ('DBSERVICEPROVIDER', 'V7110-01')");
        // PLUSPESC starts at position 9, and the two rows already at 11130 hold subpositions 5 and
        // 20, so the expected 30 comes after both.
        st.execute("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype, keyvalue) values"
            + " ('MODULE', 'SETUP', 11130, 5, 'MODULE', 'LAUNCH'), ('MODULE', 'SETUP', 11130, 20, 'APP', 'X'), ('MODULE', 'SETUP', 9, 0, 'APP', 'PLUSPESC')");
        assertEquals(true, new UpgradeLoadMetaData09DBSERVICEPROVIDER(new CommonShell(con)).process());
        ResultSet rs = st.executeQuery("select position, subposition from maxmenu where keyvalue = 'PLUSPESC'");
        rs.next();
        assertEquals(11130, rs.getInt(1));
        assertEquals(30, rs.getInt(2));
        rs = st.executeQuery("select varvalue from maxvars where varname = 'DBSERVICEPROVIDER'");
        rs.next();
        assertEquals("V7110-232", rs.getString(1));
    }
}
