package psdi.serviceprovider.en;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class V7120_07Test
{
    @Test
    public void vendorJoinsTheKeyAtTheSameNextPlaceInBothDictionaries() throws Exception
    {
        Connection con = ProductEnablerTest.db("v712007");
        Statement st = con.createStatement();
        // the key index as the dictionary knows it: the eleven key columns of the boot rows
        st.execute("insert into maxsysindexes (name, tbname, uniquerule) values ('PLUSPPSCRAFTPRIC_NDX0', 'PLUSPPSCRAFTPRIC', 'U')");
        String[] cols = { "ORGID", "AGREEMENT", "PRICESCHEDULE", "REVISIONNUM", "CRAFT", "SKILLLEVEL", "TRANSTYPE", "CALENDAR", "SHIFT", "EXTLABOR",
            "INTERNAL" };
        for (int i = 0; i < cols.length; i++)
            st.execute("insert into maxsyskeys (ixname, colname, colseq) values ('PLUSPPSCRAFTPRIC_NDX0', '" + cols[i] + "', " + (i + 1) + ")");
        new V7120_07(con, new java.util.HashMap(), System.out).run();
        ResultSet rs = st.executeQuery("select primarykeycolseq from maxattribute where objectname = 'PLUSPPSCRAFTPRIC' and attributename = 'VENDOR'"
            + " union all select primarykeycolseq from maxattributecfg where objectname = 'PLUSPPSCRAFTPRIC' and attributename = 'VENDOR'");
        while (rs.next())
            assertEquals(12, rs.getInt(1));
    }
}
