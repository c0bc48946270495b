package psdi.serviceprovider.en;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class ClonedAppMenuTest
{
    @Test
    public void clonedAppsTakeAFreePlaceInTheModuleTheyJoin() throws Exception
    {
        Connection con = ProductEnablerTest.db("clonemenus");
        Statement st = con.createStatement();
        st.execute("delete from maxrelationship where name = 'PLUSPCUSTASSOC'");
        st.execute("merge into maxapps (app, description, maintbname) key (app) values ('DOMAINADM', 'Domains', 'MAXDOMAIN'), ('CI', 'CIs', 'CI')");
        st.execute("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype, keyvalue) values"
            + " ('MODULE', 'UTIL', 11130, 181, 'APP', 'OTHER'), ('MODULE', 'CI', 10610, 0, 'APP', 'CI'), ('MODULE', 'CI', 10666, 0, 'APP', 'OTHERCI')");
        new V7110_220(con, new java.util.HashMap(), System.out).run();
        new V7120_05(con, new java.util.HashMap(), System.out).run();
        ResultSet rs = st.executeQuery("select position, subposition from maxmenu where menutype = 'MODULE' and keyvalue in ('PLUSPCI', 'PLUSPDMADM') order by keyvalue");
        rs.next();
        assertEquals("10667/0", rs.getInt(1) + "/" + rs.getInt(2));
        rs.next();
        assertEquals("11130/182", rs.getInt(1) + "/" + rs.getInt(2));
    }
}
