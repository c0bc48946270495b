// Stand-in for the host's psdi.script.AutoUpgradeTemplate: the base of the numbered upgrade scripts. A script is
// made on a JDBC connection, then init, doMasterScript and process run on it (see run). Written from the add-on's
// callers only.
package psdi.script;

import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;

import psdi.configure.UpgConstants;
import psdi.configure.Util;

public class AutoUpgradeTemplate implements UpgConstants
{
    protected Connection con;
    protected HashMap params;
    protected PrintStream out;
    protected Util util;
    protected int dbIn = ORACLE;
    /** Name of the script file (in the directory that the "scriptdir" parameter names) run by doMasterScript. */
    protected String scriptFileName;
    /** New persistent tables: each is created from its MAXATTRIBUTE rows where it doesn't exist. */
    protected String[] newPTables;
    /** Columns of the new tables: table, column and, where given, the object and attribute it is the same as. */
    protected String[][] colsNewPTables;
    /** Columns whose same-as object and attribute (the 3rd and 4th entries) are recorded in the dictionary. */
    protected String[][] sameasNPcolumns;
    /** Views whose column metadata is realigned after process. */
    protected String[] changeViews;

    public AutoUpgradeTemplate(Connection con) throws Exception
    {
        this(con, new HashMap(), System.out);
    }

    public AutoUpgradeTemplate(Connection con, PrintStream out) throws Exception
    {
        this(con, new HashMap(), out);
    }

    public AutoUpgradeTemplate(Connection con, HashMap params, PrintStream out) throws Exception
    {
        this.con = con;
        this.params = params == null ? new HashMap() : params;
        this.out = out == null ? System.out : out;
        this.util = new Util(con, this.out);
    }

    /** The update tool's order: init, doMasterScript, process. */
    public void run() throws Exception
    {
        init();
        doMasterScript();
        process();
    }

    protected void init() throws Exception
    {
    }

    /** Runs the script file that scriptFileName names where one exists. */
    protected void doMasterScript() throws Exception
    {
        runScriptFile();
    }

    protected void runScriptFile() throws Exception
    {
        if (scriptFileName == null)
            return;
        File f = new File(String.valueOf(params.getOrDefault("scriptdir", ".")), scriptFileName + ".dbc");
        if (!f.exists())
            return;
        for (String sql : new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).split(";\\s*\n"))
            if (sql.trim().length() > 0)
                executeSql(sql.trim());
    }

    protected void process() throws Exception
    {
        if (newPTables != null)
            for (String t : newPTables)
                createTableFromMeta(t);
        sameas(colsNewPTables);
        sameas(sameasNPcolumns);
        if (changeViews != null)
            for (String v : changeViews)
                executeSql(util.adjustViewMeta(v));
    }

    private void sameas(String[][] cols) throws Exception
    {
        if (cols == null)
            return;
        for (String[] c : cols)
            if (c.length >= 4)
                sameasUpdateSub(c[0], c[1], c[2], c[3]);
    }

    /** Records that table.column is the same as object.attribute, in MAXATTRIBUTE and MAXATTRIBUTECFG. */
    protected void sameasUpdateSub(String table, String column, String object, String attribute) throws Exception
    {
        for (String t : new String[] { "maxattribute", "maxattributecfg" })
            try (PreparedStatement ps = con.prepareStatement("update " + t + " set sameasobject = ?, sameasattribute = ?"
                + " where objectname = ? and attributename = ?"))
            {
                ps.setString(1, object);
                ps.setString(2, attribute);
                ps.setString(3, table);
                ps.setString(4, column);
                ps.executeUpdate();
            }
    }

    /** Numbers the attributes of the tables named in sameasNPcolumns 1, 2, 3... in name order. */
    protected void fixAttributeno() throws Exception
    {
        if (sameasNPcolumns == null)
            return;
        java.util.Set<String> tables = new java.util.TreeSet<String>();
        for (String[] c : sameasNPcolumns)
            tables.add(c[0]);
        for (String t : tables)
            for (String cfg : new String[] { "maxattribute", "maxattributecfg" })
            {
                java.util.List<String> names = new java.util.ArrayList<String>();
                try (PreparedStatement ps = con.prepareStatement("select attributename from " + cfg + " where objectname = ? order by attributename"))
                {
                    ps.setString(1, t);
                    try (ResultSet rs = ps.executeQuery())
                    {
                        while (rs.next())
                            names.add(rs.getString(1));
                    }
                }
                try (PreparedStatement ps = con.prepareStatement("update " + cfg + " set attributeno = ? where objectname = ? and attributename = ?"))
                {
                    for (int i = 0; i < names.size(); i++)
                    {
                        ps.setInt(1, i + 1);
                        ps.setString(2, t);
                        ps.setString(3, names.get(i));
                        ps.executeUpdate();
                    }
                }
            }
    }

    /** Re-creates the native table of an object from its MAXATTRIBUTE rows, keeping the rows of the columns that stay. */
    protected void rebuildTable(String table) throws Exception
    {
        if (!util.nativeTableExists(table))
        {
            createTableFromMeta(table);
            return;
        }
        for (Object row : ((java.util.Map) util.getAttributeMeta(table, false, false, false, false, false, null).get("$MAXATTRIBUTES")).values())
        {
            java.util.Map r = (java.util.Map) row;
            String col = (String) r.get("ATTRIBUTENAME");
            if (!"0".equals(r.get("PERSISTENT")) && !util.nativeColumnExists(table, col))
                executeSql("alter table " + table + " add " + col + " " + util.getNativeType((String) r.get("MAXTYPE"), (String) r.get("LENGTH"), dbIn));
        }
    }

    protected void createTableFromMeta(String table) throws Exception
    {
        if (util.nativeTableExists(table))
            return;
        StringBuilder cols = new StringBuilder();
        for (Object row : ((java.util.Map) util.getAttributeMeta(table, false, false, false, false, false, null).get("$MAXATTRIBUTES")).values())
        {
            java.util.Map r = (java.util.Map) row;
            if ("0".equals(r.get("PERSISTENT")))
                continue;
            cols.append(cols.length() == 0 ? "" : ", ").append(r.get("ATTRIBUTENAME")).append(' ')
                .append(util.getNativeType((String) r.get("MAXTYPE"), (String) r.get("LENGTH"), dbIn));
        }
        if (cols.length() > 0)
            executeSql("create table " + table + " (" + cols + ")");
    }

    protected void executeSql(String sql) throws Exception
    {
        if (sql == null || sql.trim().length() == 0)
            return;
        if (sql.trim().equalsIgnoreCase("commit"))
        {
            if (!con.getAutoCommit())
                con.commit();
            return;
        }
        // an Oracle session setting the stand-in database doesn't know
        if (sql.trim().toUpperCase().startsWith("ALTER SESSION"))
            return;
        // Oracle's rename of a table, in the stand-in database's words
        java.util.regex.Matcher rename = java.util.regex.Pattern.compile("(?is)\\s*rename\\s+(\\w+)\\s+to\\s+(\\w+)\\s*").matcher(sql);
        if (rename.matches())
            sql = "alter table " + rename.group(1) + " rename to " + rename.group(2);
        try (Statement st = con.createStatement())
        {
            st.execute(sql);
        }
        catch (java.sql.SQLException e)
        {
            throw new java.sql.SQLException(scriptFileName + ": " + e.getMessage() + " [" + sql + "]", e.getSQLState(), e);
        }
    }

    protected void executeSql(List sqls) throws Exception
    {
        if (sqls != null)
            for (Object s : sqls)
                executeSql((String) s);
    }

    public int getDbIn()
    {
        return dbIn;
    }

    public Util getUtil()
    {
        return util;
    }

    /** Position of a new row in a menu: the given one when free, else the next free one after it. */
    protected String menuGetNextPosition(String menuType, String moduleApp, String position) throws Exception
    {
        long p = Long.parseLong(position.trim());
        while (menuRowAt(menuType, moduleApp, p, null))
            p++;
        return String.valueOf(p);
    }

    /** Subposition of a new row under a position: the given one when free, else the next free one after it. */
    protected String menuGetNextSubposition(String menuType, String moduleApp, String position, String subposition) throws Exception
    {
        long s = Long.parseLong(subposition.trim());
        while (menuRowAt(menuType, moduleApp, Long.parseLong(position.trim()), s))
            s++;
        return String.valueOf(s);
    }

    private boolean menuRowAt(String menuType, String moduleApp, long position, Long subposition) throws Exception
    {
        try (PreparedStatement ps = con.prepareStatement("select 1 from maxmenu where menutype = ? and moduleapp = ? and position = ?"
            + (subposition == null ? "" : " and subposition = ?")))
        {
            ps.setString(1, menuType);
            ps.setString(2, moduleApp);
            ps.setLong(3, position);
            if (subposition != null)
                ps.setLong(4, subposition);
            try (ResultSet rs = ps.executeQuery())
            {
                return rs.next();
            }
        }
    }

    protected void menuAddRow(String menuType, String moduleApp, String elementType, String keyValue, String position,
        String subposition, String tabDisplay) throws Exception
    {
        menuAddRow(menuType, moduleApp, elementType, keyValue, Integer.parseInt(position.trim()), Integer.parseInt(subposition.trim()),
            tabDisplay, null, null, null);
    }

    protected void menuAddRow(String menuType, String moduleApp, String elementType, String keyValue, int position,
        int subposition, String tabDisplay) throws Exception
    {
        menuAddRow(menuType, moduleApp, elementType, keyValue, position, subposition, tabDisplay, null, null, null);
    }

    protected void menuAddRow(String menuType, String moduleApp, String elementType, String keyValue, int position,
        int subposition, String tabDisplay, String image) throws Exception
    {
        menuAddRow(menuType, moduleApp, elementType, keyValue, position, subposition, tabDisplay, image, null, null);
    }

    protected void menuAddRow(String menuType, String moduleApp, String elementType, String keyValue, int position,
        int subposition, String tabDisplay, String image, String accessKey) throws Exception
    {
        menuAddRow(menuType, moduleApp, elementType, keyValue, position, subposition, tabDisplay, image, accessKey, null);
    }

    /** Adds a MAXMENU row unless the menu already holds the key. */
    protected void menuAddRow(String menuType, String moduleApp, String elementType, String keyValue, int position,
        int subposition, String tabDisplay, String image, String accessKey, String headerDescription) throws Exception
    {
        try (PreparedStatement ps = con.prepareStatement("select 1 from maxmenu where menutype = ? and moduleapp = ? and keyvalue = ?"
            + " and elementtype = ?"))
        {
            ps.setString(1, menuType);
            ps.setString(2, moduleApp);
            ps.setString(3, keyValue);
            ps.setString(4, elementType);
            try (ResultSet rs = ps.executeQuery())
            {
                if (rs.next())
                    return;
            }
        }
        try (PreparedStatement ps = con.prepareStatement("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype,"
            + " keyvalue, headerdescription, visible, image, accesskey, tabdisplay, maxmenuid) values (?, ?, ?, ?, ?, ?, ?, 1, ?, ?, ?,"
            + " maxmenuseq.nextval)"))
        {
            ps.setString(1, menuType);
            ps.setString(2, moduleApp);
            ps.setInt(3, position);
            ps.setInt(4, subposition);
            ps.setString(5, elementType);
            ps.setString(6, keyValue);
            ps.setString(7, headerDescription);
            ps.setString(8, image);
            ps.setString(9, accessKey);
            ps.setString(10, tabDisplay);
            ps.executeUpdate();
        }
    }
}
