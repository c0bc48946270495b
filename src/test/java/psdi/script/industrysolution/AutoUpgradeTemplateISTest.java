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
    private static Connection con;

    private static synchronized Statement st() throws Exception
    {
        if (con == null)
            con = psdi.serviceprovider.en.ProductEnablerTest.db("contentload");
        return con.createStatement();
    }

    private static HashMap contentFile(String xml) throws Exception
    {
        File f = File.createTempFile("content", ".xml");
        Files.write(f.toPath(), ("<document docid=\"ISContentGenerator\">" + xml + "</document>").getBytes());
        HashMap params = new HashMap();
        params.put("contentfile", f.getPath());
        return params;
    }

    @Test
    public void loadsTheContentFileIntoTheDatabase() throws Exception
    {
        Statement st = st();
        st.execute("insert into alndomain (domainid, value, description, alndomainid) values ('LOADCOLOR', 'RED', 'Red', 901)");
        HashMap params = contentFile("<ALNDOMAIN tbname=\"ALNDOMAIN\">ALNDOMAIN"
            + "<KEY key=\"LOADCOLOR|GREEN|null|null\" status=\"NEWONLY\" DOMAINID=\"LOADCOLOR\" VALUE=\"GREEN\" ORGID=\"\" SITEID=\"\">"
            + "<ATTRIBUTE name=\"DOMAINID\" new=\"LOADCOLOR\" /><ATTRIBUTE name=\"VALUE\" new=\"GREEN\" /><ATTRIBUTE name=\"DESCRIPTION\" new=\"Green\" />"
            + "<ATTRIBUTE name=\"ALNDOMAINID\" new=\"902\" /><ATTRIBUTE name=\"ORGID\" new=\"\" /><ATTRIBUTE name=\"SITEID\" new=\"\" /></KEY>"
            + "<KEY key=\"LOADCOLOR|RED|null|null\" status=\"OLDANDNEW\" DOMAINID=\"LOADCOLOR\" VALUE=\"RED\" ORGID=\"\" SITEID=\"\">"
            + "<ATTRIBUTE name=\"DESCRIPTION\" new=\"Rouge\" old=\"Red\" /><ATTRIBUTE name=\"ALNDOMAINID\" new=\"9102\" old=\"901\" /></KEY></ALNDOMAIN>");
        new AutoUpgradeTemplateIS(con, params, System.out).run();
        ResultSet rs = st.executeQuery("select value, description, alndomainid from alndomain where domainid = 'LOADCOLOR' order by value");
        rs.next();
        assertEquals("Green", rs.getString(2));
        // ids are the target's: a new row's from its sequence, a changed row's kept
        org.junit.Assert.assertNotEquals(902, rs.getInt(3));
        rs.next();
        assertEquals("Rouge", rs.getString(2));
        assertEquals(901, rs.getInt(3));
    }

    @Test
    public void usersAndTemplatesLoadWhateverTheirLastColumn() throws Exception
    {
        Statement st = st();
        st.execute("merge into maxattribute (objectname, attributename, maxtype, length) key (objectname, attributename) values ('MAXUSER', 'PASSWORD', 'ALN', 128)");
        HashMap params = contentFile("<MAXUSER tbname=\"MAXUSER\">MAXUSER<KEY key=\"LOADER\" status=\"NEWONLY\" USERID=\"LOADER\">"
            + "<ATTRIBUTE name=\"MAXUSERID\" new=\"901\" /><ATTRIBUTE name=\"USERID\" new=\"LOADER\" /><ATTRIBUTE name=\"PASSWORD\" new=\"ABCD\" /></KEY>"
            + "</MAXUSER><SCTEMPLATE tbname=\"SCTEMPLATE\">SCTEMPLATE<KEY key=\"LOADT\" status=\"NEWONLY\" NAME=\"LOADT\">"
            + "<ATTRIBUTE name=\"SCTEMPLATEID\" new=\"901\" /><ATTRIBUTE name=\"NAME\" new=\"LOADT\" /><ATTRIBUTE name=\"PRESENTATION\" new=\"&lt;p/&gt;\" />"
            + "</KEY></SCTEMPLATE>");
        // templates are cached only for a SQL Server database
        new AutoUpgradeTemplateIS(con, params, System.out) { { util.dbOut = SQLSERVER; } }.run();
        ResultSet rs = st.executeQuery("select (select count(*) from maxuser where userid = 'LOADER'), presentation from sctemplate where name = 'LOADT'");
        rs.next();
        assertEquals(1, rs.getInt(1));
        assertEquals("<p/>", rs.getString(2));
    }

    @Test
    public void aNewAppAndDomainLoadWithAllTheirColumns() throws Exception
    {
        Statement st = st();
        HashMap params = contentFile("<MAXAPPS tbname=\"MAXAPPS\">MAXAPPS<KEY key=\"LOADAPP\" status=\"NEWONLY\" APP=\"LOADAPP\">"
            + "<ATTRIBUTE name=\"APP\" new=\"LOADAPP\" /><ATTRIBUTE name=\"DESCRIPTION\" new=\"Loaded\" /><ATTRIBUTE name=\"MAINTBNAME\" new=\"ASSET\" />"
            + "</KEY></MAXAPPS><MAXDOMAIN tbname=\"MAXDOMAIN\">MAXDOMAIN<KEY key=\"LOADDOM\" status=\"NEWONLY\" DOMAINID=\"LOADDOM\">"
            + "<ATTRIBUTE name=\"DOMAINID\" new=\"LOADDOM\" /><ATTRIBUTE name=\"DOMAINTYPE\" new=\"ALN\" /><ATTRIBUTE name=\"MAXTYPE\" new=\"UPPER\" />"
            + "<ATTRIBUTE name=\"LENGTH\" new=\"12\" /><ATTRIBUTE name=\"DESCRIPTION\" new=\"Loaded\" /></KEY></MAXDOMAIN>");
        new AutoUpgradeTemplateIS(con, params, System.out).run();
        ResultSet rs = st.executeQuery("select maintbname, maxtype, length, d.description from maxapps, maxdomain d where app = 'LOADAPP' and domainid = 'LOADDOM'");
        rs.next();
        assertEquals("ASSET|UPPER|12|Loaded", rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getInt(3) + "|" + rs.getString(4));
    }

    @Test
    public void anIndexIsRecordedOnASqlServerDatabase() throws Exception
    {
        Statement st = st();
        st.execute("create table loadix (loadcol varchar(10), loadid bigint)");
        new AutoUpgradeTemplateIS(con, new HashMap(), System.out) { { dbIn = SQLSERVER; newIndexArray = new String[][][] { { { "LOADIX" }, { "1" }, { "LOADCOL" } } }; } }.run();
        ResultSet rs = st.executeQuery("select count(*) from maxsyskeys where ixname = 'LOADIX_NDX1' and colname = 'LOADCOL'");
        rs.next();
        assertEquals(1, rs.getInt(1));
    }

    @Test
    public void aTemplateWithCommasKeepsItsWholePresentation() throws Exception
    {
        Statement st = st();
        HashMap params = contentFile("<SCTEMPLATE tbname=\"SCTEMPLATE\">SCTEMPLATE<KEY key=\"LOADTC\" status=\"NEWONLY\" NAME=\"LOADTC\">"
            + "<ATTRIBUTE name=\"SCTEMPLATEID\" new=\"902\" /><ATTRIBUTE name=\"NAME\" new=\"LOADTC\" /><ATTRIBUTE name=\"PRESENTATION\" new=\"&lt;p a=&quot;1, 2&quot;/&gt;\" />"
            + "</KEY></SCTEMPLATE>");
        new AutoUpgradeTemplateIS(con, params, System.out) { { util.dbOut = SQLSERVER; } }.run();
        ResultSet rs = st.executeQuery("select presentation from sctemplate where name = 'LOADTC'");
        rs.next();
        assertEquals("<p a=\"1, 2\"/>", rs.getString(1));
    }

    @Test
    public void aChangedTemplateTakesItsNewPresentation() throws Exception
    {
        Statement st = st();
        st.execute("insert into sctemplate (name, presentation, sctemplateid) values ('LOADTU', '<p/>', 903)");
        HashMap params = contentFile("<SCTEMPLATE tbname=\"SCTEMPLATE\">SCTEMPLATE<KEY key=\"LOADTU\" status=\"OLDANDNEW\" NAME=\"LOADTU\">"
            + "<ATTRIBUTE name=\"PRESENTATION\" new=\"&lt;q/&gt;\" old=\"&lt;p/&gt;\" /></KEY></SCTEMPLATE>");
        new AutoUpgradeTemplateIS(con, params, System.out) { { util.dbOut = SQLSERVER; } }.run();
        ResultSet rs = st.executeQuery("select presentation from sctemplate where name = 'LOADTU'");
        rs.next();
        assertEquals("<q/>", rs.getString(1));
    }

    @Test
    public void aLongTemplateLoadsWhole() throws Exception
    {
        Statement st = st();
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < 4500; i++)
            value.append((char) ('a' + i % 26));
        HashMap params = contentFile("<SCTEMPLATE tbname=\"SCTEMPLATE\">SCTEMPLATE<KEY key=\"LOADTL\" status=\"NEWONLY\" NAME=\"LOADTL\">"
            + "<ATTRIBUTE name=\"SCTEMPLATEID\" new=\"904\" /><ATTRIBUTE name=\"NAME\" new=\"LOADTL\" /><ATTRIBUTE name=\"PRESENTATION\" new=\"&lt;p a=&quot;" + value + "&quot;/&gt;\" />"
            + "</KEY></SCTEMPLATE>");
        new AutoUpgradeTemplateIS(con, params, System.out) { { util.dbOut = SQLSERVER; } }.run();
        ResultSet rs = st.executeQuery("select presentation from sctemplate where name = 'LOADTL'");
        rs.next();
        assertEquals("<p a=\"" + value + "\"/>", rs.getString(1));
    }
}
