package psdi.serviceprovider.en;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import psdi.server.MXServer;

public class ProductEnablerTest
{
    public static Connection db(String name) throws Exception
    {
        Connection con = DriverManager.getConnection("jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE,KEY,YEAR,MONTH,DAY", "sa", "");
        MXServer.boot(con);
        return con;
    }

    @Test
    public void copiesGrantsToClonesWithoutAny() throws Exception
    {
        Connection con = db("enabler");
        Statement st = con.createStatement();
        st.execute("insert into applicationauth (groupname, app, optionname) values ('TECH', 'WOTRACK', 'READ'), ('TECH', 'WOTRACK', 'SAVE'),"
            + " ('TECH', 'SR', 'READ'), ('ADMIN', 'PLUSPSR', 'READ')");
        new ProductEnabler(con, new java.util.HashMap(), System.out).run();
        ResultSet rs = st.executeQuery("select count(*) from applicationauth where app = 'PLUSPWO' and groupname = 'TECH'");
        rs.next();
        assertEquals(2, rs.getInt(1));
        rs = st.executeQuery("select count(*) from applicationauth where app = 'PLUSPSR'");
        rs.next();
        assertEquals(1, rs.getInt(1));
    }
}
