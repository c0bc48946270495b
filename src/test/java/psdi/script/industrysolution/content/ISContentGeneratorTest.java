package psdi.script.industrysolution.content;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import psdi.server.MXServer;

public class ISContentGeneratorTest
{
    private static String doc;

    /** The content document of two small databases, compared once. */
    private static synchronized String contentDoc() throws Exception
    {
        if (doc != null)
            return doc;
        File dir = Files.createTempDirectory("content").toFile();
        for (String db : new String[] { "old", "new" })
        {
            String url = "jdbc:h2:file:" + dir.getPath() + "/" + db + ";MODE=Oracle;NON_KEYWORDS=VALUE,KEY,YEAR,MONTH,DAY";
            try (Connection con = DriverManager.getConnection(url, "sa", ""))
            {
                MXServer.boot(con);
                Statement st = con.createStatement();
                st.execute("insert into alndomain (domainid, value, description, alndomainid) values ('COLOR', 'RED', '"
                    + (db.equals("old") ? "Red" : "Rouge") + "', 1), ('COLOR', '" + (db.equals("old") ? "BLUE" : "GREEN") + "', 'x', 2)");
                // customers, keyed by their number; a synonym whose id alone differs
                st.execute("insert into pluspcustomer (pluspcustomerid, customer, name) values (1, 'CMP1', 'One'), (2, 'CMP2', '"
                    + (db.equals("old") ? "Two" : "Deux") + "')");
                st.execute("insert into synonymdomain (domainid, maxvalue, value, synonymdomainid) values ('CMPSYN', 'A', 'A', "
                    + (db.equals("old") ? 9002 : 9102) + ")");
                // an app, keyed by its name
                st.execute("insert into maxapps (app, description) values ('CMPAPP', '" + db + "')");
                // a domain whose description differs
                st.execute("insert into maxdomain (domainid, domaintype, maxdomainid, description) values ('CMPDOM', 'ALN', 1, '" + db + "')");
            }
            Files.write(new File(dir, db + ".properties").toPath(), ("mxe.db.url=" + url + "\nmxe.db.user=sa\n").getBytes());
        }
        new File(dir, "old.properties").renameTo(new File(dir, "maximo.properties"));
        // the tool ends its JVM, so it runs in one of its own
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dmxe.rootdir=" + dir, "-cp",
            System.getProperty("java.class.path"), ISContentGenerator.class.getName(), "-k" + dir, "-f" + dir + "/new.properties")
            .inheritIO().start();
        p.waitFor();
        doc = new String(Files.readAllBytes(new File(dir, "classes/psdi/script/industrysolution/content/en/ISContentDoc.xml").toPath()));
        return doc;
    }

    @Test
    public void comparesTwoDatabasesIntoTheContentDocument() throws Exception
    {
        String xml = contentDoc();
        assertTrue(xml, xml.contains("key=\"COLOR|GREEN|null|null\" status=\"NEWONLY\""));
        assertTrue(xml, xml.contains("status=\"OLDANDNEW\" DOMAINID=\"COLOR\" VALUE=\"RED\" ORGID=\"\" SITEID=\"\"><ATTRIBUTE name=\"DESCRIPTION\" new=\"Rouge\" old=\"Red\" /></KEY>"));
        assertTrue(xml, xml.contains("key=\"COLOR|BLUE|null|null\" status=\"OLDONLY\""));
        assertTrue(xml, xml.contains("key=\"CMP2\" status=\"OLDANDNEW\" CUSTOMER=\"CMP2\"><ATTRIBUTE name=\"NAME\" new=\"Deux\" old=\"Two\" /></KEY>"));
        assertTrue(xml, xml.contains("key=\"CMPAPP\" status=\"OLDANDNEW\" APP=\"CMPAPP\"><ATTRIBUTE name=\"DESCRIPTION\" new=\"new\" old=\"old\" />"));
        assertTrue(xml, !xml.contains("CMP1") && !xml.contains("CMPSYN"));
    }

    @Test
    public void aDomainsChangedDescriptionIsReported() throws Exception
    {
        String xml = contentDoc();
        assertTrue(xml, xml.contains("key=\"CMPDOM\" status=\"OLDANDNEW\" DOMAINID=\"CMPDOM\"><ATTRIBUTE name=\"DESCRIPTION\" new=\"new\" old=\"old\" />"));
    }

    @Test
    public void anEmptyPropertiesFileOptionEndsInTheToolsMessage() throws Exception
    {
        java.util.HashMap params = new java.util.HashMap();
        params.put("-f", "");
        try
        {
            new ISContentGenerator().setupInstance(params);
            org.junit.Assert.fail();
        }
        catch (Exception e)
        {
            org.junit.Assert.assertEquals("-f parameter was specified but no properties filename was provided.", e.getMessage());
        }
    }
}
