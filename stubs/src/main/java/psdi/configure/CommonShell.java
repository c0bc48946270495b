// Stand-in for the host's psdi.configure.CommonShell: the shell of the host's database tools. It connects to the
// database a properties file names (mxe.db.url, mxe.db.user, mxe.db.password), runs SQL on it and writes the
// tool's output file. Written from the add-on's callers only.
package psdi.configure;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;

public class CommonShell implements UpgConstants
{
    /** Host tables that content tools leave alone. */
    public static final String[] SYSTEMTABLES = { "MAXOBJECT", "MAXOBJECTCFG", "MAXATTRIBUTE", "MAXATTRIBUTECFG", "MAXTABLE",
        "MAXTABLECFG", "MAXVIEW", "MAXVIEWCFG", "MAXVIEWCOLUMN", "MAXVIEWCOLUMNCFG", "MAXSYSINDEXES", "MAXSYSKEYS", "MAXSEQUENCE",
        "MAXRELATIONSHIP", "MAXDOMAINLINK", "MAXVARS", "MAXVARTYPE", "MAXSERVICE", "MAXPRESENTATION" };

    public Connection con;
    public Driver driver;
    public Util util;
    public int dbIn = ORACLE;
    public PrintStream out = System.out;
    public File outputFile;
    public boolean log = true;
    public boolean execute = true;
    public String sYes = "1";
    protected boolean xmlOut;

    public CommonShell()
    {
    }

    /** A shell on an open connection. */
    public CommonShell(Connection con)
    {
        setConnection(con);
    }

    protected void setConnection(Connection con)
    {
        this.con = con;
        this.util = new Util(con, out);
        this.dbIn = util.dbIn;
        this.sYes = util.getYes();
    }

    public void setXmlOut(boolean xmlOut)
    {
        this.xmlOut = xmlOut;
    }

    /** The tools' root directory: the mxe.rootdir property, else the working directory. */
    public String getRootDirName()
    {
        return System.getProperty("mxe.rootdir", System.getProperty("user.dir"));
    }

    /**
     * Connects to the database of maximo.properties in the -k directory, lets the tool set itself up
     * (setupInstance), opens the output file and ends the setup (endSetupInstance).
     */
    public void setup(HashMap params) throws Exception
    {
        String dir = (String) params.get("-k");
        setupFromPropfile("maximo.properties", null, null, null, getRootDirName(), dir);
        setupInstance(params);
        createOutfile(null, null);
        endSetupInstance(null, null, params);
    }

    public void setupInstance(HashMap params) throws Exception
    {
    }

    public void endSetupInstance(String alias, String pFile, HashMap params) throws Exception
    {
    }

    public void createOutfile(String dir, String name) throws Exception
    {
    }

    /**
     * Connects to the database that the properties file pFile in propDir names; a given alias (the JDBC URL),
     * user or password takes the place of the file's.
     */
    public void setupFromPropfile(String pFile, String alias, String user, String pass, String rootDir, String propDir) throws Exception
    {
        if (pFile == null)
            throw new Exception("No properties file was given (-f).");
        File f = new File(pFile);
        if (!f.isAbsolute() && propDir != null)
            f = new File(propDir, pFile);
        if (!f.isFile())
            throw new Exception("Properties file " + f.getPath() + " was not found.");
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(f))
        {
            p.load(in);
        }
        String url = alias != null ? alias : p.getProperty("mxe.db.url");
        Connection c = DriverManager.getConnection(url, user != null ? user : p.getProperty("mxe.db.user", "sa"),
            pass != null ? pass : p.getProperty("mxe.db.password", ""));
        driver = DriverManager.getDriver(url);
        setConnection(c);
    }

    /** Runs a statement; commit commits, and an Oracle session setting the database doesn't know is skipped. */
    public void doSql(String sql) throws Exception
    {
        if (sql == null || sql.trim().length() == 0)
            return;
        if (sql.trim().equalsIgnoreCase("commit"))
        {
            if (!con.getAutoCommit())
                con.commit();
            return;
        }
        if (sql.trim().toUpperCase().startsWith("ALTER SESSION"))
            return;
        try (Statement st = con.createStatement())
        {
            st.execute(sql);
        }
    }

    public void showMsg(String s)
    {
        out.println(s);
    }

    public void endProcess(boolean rollback) throws Exception
    {
        if (out != null && out != System.out)
            out.close();
        if (con != null)
            con.close();
    }

    /** Oracle SQL rewritten for SQL Server: sequence next values become max-plus-one subselects. */
    public static String reformatForSqlsvr(Connection con, String sql)
    {
        return sql.replaceAll("(?i)(\\w+)seq\\.nextval", "(select coalesce(max($1id), 0) + 1 from $1)");
    }
}
