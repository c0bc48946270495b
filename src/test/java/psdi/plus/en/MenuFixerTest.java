/*
 * Checks that MenuFixer deletes menu rows that name an application with no record, both as the
 * menu's own app and as a module entry, and keeps rows of an app that exists.
 */
package psdi.plus.en;

import static org.junit.Assert.assertEquals;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class MenuFixerTest
{
    @Test
    public void dropsMenusOfMissingApps() throws Exception
    {
        java.sql.Connection con = psdi.serviceprovider.en.ProductEnablerTest.db("menufixer");
        Statement st = con.createStatement();
        // One row is for PLUSPCUST and is expected to survive. The other two name GONE: once as
        // the moduleapp of an app menu, and once as the keyvalue of a module entry.
        st.execute("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype, keyvalue) values"
            + " ('APPMENU', 'PLUSPCUST', 1, 0, 'OPTION', 'SAVE'), ('APPMENU', 'GONE', 1, 0, 'OPTION', 'SAVE'), ('MODULE', 'SETUP', 1, 0, 'APP', 'GONE')");
        // The map passed in is empty, and the fixer's messages go to standard output.
        new MenuFixer(con, new java.util.HashMap(), System.out).run();
        // A count of 1 together with a min of PLUSPCUST shows that exactly the PLUSPCUST row is
        // left.
        ResultSet rs = st.executeQuery("select count(*), min(moduleapp) from maxmenu");
        rs.next();
        assertEquals(1, rs.getInt(1));
        assertEquals("PLUSPCUST", rs.getString(2));
    }
}
