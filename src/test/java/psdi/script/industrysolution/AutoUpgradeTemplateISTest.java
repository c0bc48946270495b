package psdi.script.industrysolution;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;

import org.junit.Test;

public class AutoUpgradeTemplateISTest
{
    @Test
    public void loadsTheContentFileIntoTheDatabase() throws Exception
    {
        Connection con = psdi.serviceprovider.en.ProductEnablerTest.db("contentload");
        Statement st = con.createStatement();
        st.execute("insert into alndomain (domainid, value, description, alndomainid) values ('LOADCOLOR', 'RED', 'Red', 901)");
        File f = File.createTempFile("content", ".xml");
        Files.write(f.toPath(), ("<document docid=\"ISContentGenerator\"><ALNDOMAIN tbname=\"ALNDOMAIN\">ALNDOMAIN"
            + "<KEY key=\"LOADCOLOR|GREEN|null|null\" status=\"NEWONLY\" DOMAINID=\"LOADCOLOR\" VALUE=\"GREEN\" ORGID=\"\" SITEID=\"\">"
            + "<ATTRIBUTE name=\"DOMAINID\" new=\"LOADCOLOR\" /><ATTRIBUTE name=\"VALUE\" new=\"GREEN\" /><ATTRIBUTE name=\"DESCRIPTION\" new=\"Green\" />"
            + "<ATTRIBUTE name=\"ALNDOMAINID\" new=\"902\" /><ATTRIBUTE name=\"ORGID\" new=\"\" /><ATTRIBUTE name=\"SITEID\" new=\"\" /></KEY>"
            + "<KEY key=\"LOADCOLOR|RED|null|null\" status=\"OLDANDNEW\" DOMAINID=\"LOADCOLOR\" VALUE=\"RED\" ORGID=\"\" SITEID=\"\">"
            + "<ATTRIBUTE name=\"DESCRIPTION\" new=\"Rouge\" old=\"Red\" /></KEY></ALNDOMAIN></document>").getBytes());
        HashMap params = new HashMap();
        params.put("contentfile", f.getPath());
        new AutoUpgradeTemplateIS(con, params, System.out).run();
        ResultSet rs = st.executeQuery("select value, description from alndomain where domainid = 'LOADCOLOR' order by value");
        rs.next();
        assertEquals("Green", rs.getString(2));
        rs.next();
        assertEquals("Rouge", rs.getString(2));
    }
}
