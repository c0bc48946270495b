// Stand-in for the host's database tool helper psdi.configure.Util: reads the data dictionary (MAXOBJECT,
// MAXATTRIBUTE, MAXSYSINDEXES/MAXSYSKEYS) and the native catalog of one connection, for the add-on's scripts
// and content tools. Written from the add-on's callers only.
package psdi.configure;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads the data dictionary and the native catalog through one JDBC connection and builds SQL text
 * in a single dialect: dbIn and dbOut start as ORACLE, and no method here reads them. The host
 * tool instead picks native types, date defaults and statements for each database platform it
 * supports.
 */
public class Util implements UpgConstants
{
    public int dbIn = ORACLE;
    public int dbOut = ORACLE;
    private final Connection con;
    private PrintStream out;

    public Util(Connection con, PrintStream out)
    {
        this.con = con;
        this.out = out;
    }

    public Connection getConnection()
    {
        return con;
    }

    public void setPrintStream(PrintStream out)
    {
        this.out = out;
    }

    public Statement createStatement() throws java.sql.SQLException
    {
        return con.createStatement();
    }

    public String getYes()
    {
        return "1";
    }

    public String getNo()
    {
        return "0";
    }

    public String singleToDoubleQuotes(String s)
    {
        return s == null ? null : s.replace("'", "''");
    }

    /** Values of these types are written in quotes. */
    public boolean useQuotes(String maxType)
    {
        String t = maxType == null ? "ALN" : maxType.toUpperCase();
        return !(t.equals("INTEGER") || t.equals("SMALLINT") || t.equals("BIGINT") || t.equals("DECIMAL") || t.equals("FLOAT")
            || t.equals("AMOUNT") || t.equals("DURATION") || t.equals("YORN"));
    }

    public boolean rowFound(String sql) throws Exception
    {
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql))
        {
            return rs.next();
        }
    }

    public String selectString(String sql) throws Exception
    {
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql))
        {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    public boolean tableIsEmpty(String table) throws Exception
    {
        return !rowFound("select 1 from " + table);
    }

    public String getMaxUpgVersion() throws Exception
    {
        String v = selectString("select varvalue from maxvars where varname = 'MAXUPG'");
        return v == null ? "" : v;
    }

    public String getNativeDateDefault()
    {
        // Gives sysdate whatever the platform. The host tool gives each platform's own
        // current-timestamp expression.
        return "sysdate";
    }

    public String getCurrentNativeSchema() throws Exception
    {
        return con.getSchema();
    }

    /**
     * The db argument is ignored here, so every platform gets the same generic SQL types. For
     * example, ALN with length "30" gives VARCHAR(30), and a null, empty or "0" length gives
     * VARCHAR(254). The host tool maps each type for the chosen database platform.
     */
    public String getNativeType(String maxType, String length, int db)
    {
        String t = maxType == null ? "ALN" : maxType.toUpperCase();
        if (t.equals("INTEGER") || t.equals("SMALLINT") || t.equals("YORN"))
            return "INTEGER";
        if (t.equals("BIGINT"))
            return "BIGINT";
        if (t.equals("DECIMAL") || t.equals("AMOUNT") || t.equals("DURATION") || t.equals("FLOAT"))
            return "DECIMAL(20,4)";
        if (t.equals("DATE") || t.equals("DATETIME") || t.equals("TIME"))
            return "TIMESTAMP";
        if (t.equals("CLOB") || t.equals("LONGALN"))
            return "CLOB";
        int len = length == null || length.equals("") || length.equals("0") ? 254 : Integer.parseInt(length);
        return "VARCHAR(" + len + ")";
    }

    public boolean nativeTableExists(String table) throws Exception
    {
        try (ResultSet rs = con.getMetaData().getTables(null, null, table.toUpperCase(), null))
        {
            return rs.next();
        }
    }

    public boolean nativeColumnExists(String table, String column) throws Exception
    {
        try (ResultSet rs = con.getMetaData().getColumns(null, null, table.toUpperCase(), column.toUpperCase()))
        {
            return rs.next();
        }
    }

    /** Name of the native index on exactly these columns (in order), or null. */
    public String nativeIndexExistsForColumns(String table, Object[] cols) throws Exception
    {
        Map<String, List<String>> ix = nativeIndexes(table);
        for (Map.Entry<String, List<String>> e : ix.entrySet())
        {
            List<String> c = e.getValue();
            if (c.size() != cols.length)
                continue;
            boolean same = true;
            for (int i = 0; i < cols.length; i++)
                same &= c.get(i).equalsIgnoreCase(String.valueOf(cols[i]));
            if (same)
                return e.getKey();
        }
        return null;
    }

    private Map<String, List<String>> nativeIndexes(String table) throws Exception
    {
        Map<String, List<String>> ix = new TreeMap<String, List<String>>();
        DatabaseMetaData md = con.getMetaData();
        try (ResultSet rs = md.getIndexInfo(null, null, table.toUpperCase(), false, false))
        {
            while (rs.next())
            {
                String name = rs.getString("INDEX_NAME");
                if (name == null || name.startsWith("PRIMARY_KEY") || name.startsWith("CONSTRAINT"))
                    continue;
                List<String> c = ix.get(name);
                if (c == null)
                    ix.put(name, c = new ArrayList<String>());
                c.add(rs.getString("COLUMN_NAME"));
            }
        }
        return ix;
    }

    /** Rows of a table as TreeMap (row number -> column map), with only the given columns when a map is given. */
    public TreeMap getData(String table, Map cols, String where) throws Exception
    {
        String sql = "select * from " + table + (where == null || where.equals("") ? "" : " where " + where);
        TreeMap data = new TreeMap();
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql))
        {
            ResultSetMetaData md = rs.getMetaData();
            int n = 0;
            while (rs.next())
            {
                HashMap row = new HashMap();
                for (int i = 1; i <= md.getColumnCount(); i++)
                {
                    String c = md.getColumnName(i).toUpperCase();
                    if (cols == null || cols.containsKey(c))
                        row.put(c, rs.getString(i));
                }
                data.put(String.format("%08d", n++), row);
            }
        }
        return data;
    }

    /** MAXOBJECT rows (all when table is null) by name, each with its attributes under $ATTRIBUTES/$MAXATTRIBUTES. */
    public TreeMap getObjectMeta(String table, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7)
        throws Exception
    {
        TreeMap meta = new TreeMap();
        String sql = "select * from maxobject" + (table == null ? "" : " where objectname = '" + singleToDoubleQuotes(table.toUpperCase()) + "'");
        TreeMap objs = new TreeMap();
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql))
        {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next())
            {
                HashMap row = new HashMap();
                for (int i = 1; i <= md.getColumnCount(); i++)
                    row.put(md.getColumnName(i).toUpperCase(), rs.getString(i));
                String name = (String) row.get("OBJECTNAME");
                String entity = (String) row.get("ENTITYNAME");
                row.put("TABLENAME", entity == null ? name : entity);
                objs.put(name, row);
            }
        }
        for (Object name : objs.keySet())
        {
            HashMap row = (HashMap) objs.get(name);
            row.put("$ATTRIBUTES", getAttributeMeta((String) name, b1, b2, b3, b4, b5, null));
            meta.put(name, row);
        }
        return meta;
    }

    /** $MAXATTRIBUTES: the object's MAXATTRIBUTE rows by attribute name. */
    public TreeMap getAttributeMeta(String table, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, String entity)
        throws Exception
    {
        TreeMap attrs = new TreeMap();
        try (PreparedStatement ps = con.prepareStatement("select * from maxattribute where objectname = ? order by attributeno"))
        {
            ps.setString(1, table.toUpperCase());
            try (ResultSet rs = ps.executeQuery())
            {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next())
                {
                    HashMap row = new HashMap();
                    for (int i = 1; i <= md.getColumnCount(); i++)
                        row.put(md.getColumnName(i).toUpperCase(), rs.getString(i));
                    if (row.get("COLUMNNAME") == null)
                        row.put("COLUMNNAME", row.get("ATTRIBUTENAME"));
                    attrs.put(row.get("ATTRIBUTENAME"), row);
                }
            }
        }
        TreeMap meta = new TreeMap();
        meta.put("$MAXATTRIBUTES", attrs);
        return meta;
    }

    /** Re-keys a map of rows by the value of one of their columns. */
    public TreeMap changeTreeKey(Map rows, String key)
    {
        TreeMap t = new TreeMap();
        for (Object row : rows.values())
        {
            String k = (String) ((Map) row).get(key);
            t.put(k == null ? "" : (k.matches("\\d+") ? String.format("%08d", Long.parseLong(k)) : k), row);
        }
        return t;
    }

    /** The indexes of a table as the dictionary holds them (MAXSYSINDEXES, MAXSYSKEYS) by name: TBNAME, IXNAME, UNIQUE and COLUMNS. */
    public TreeMap getIndexMeta(String table, boolean b) throws Exception
    {
        TreeMap meta = new TreeMap();
        try (PreparedStatement ps = con.prepareStatement("select i.name, i.uniquerule, k.colname from maxsysindexes i join maxsyskeys k"
            + " on k.ixname = i.name where i.tbname = ? order by i.name, k.colseq"))
        {
            ps.setString(1, table.toUpperCase());
            try (ResultSet rs = ps.executeQuery())
            {
                while (rs.next())
                {
                    HashMap<String, String> ix = (HashMap<String, String>) meta.get(rs.getString(1));
                    if (ix == null)
                    {
                        meta.put(rs.getString(1), ix = new HashMap<String, String>());
                        ix.put("TBNAME", table.toUpperCase());
                        ix.put("IXNAME", rs.getString(1));
                        ix.put("UNIQUE", "U".equals(rs.getString(2)) ? "1" : "0");
                        ix.put("COLUMNS", rs.getString(3));
                    }
                    else
                        ix.put("COLUMNS", ix.get("COLUMNS") + "," + rs.getString(3));
                }
            }
        }
        return meta;
    }

    public String buildIndexStatement(Map ix, boolean b1, boolean b2)
    {
        return "create " + ("1".equals(ix.get("UNIQUE")) ? "unique " : "") + "index " + ix.get("IXNAME") + " on "
            + ix.get("TBNAME") + " (" + ix.get("COLUMNS") + ")";
    }

    /** Key columns by sequence: the unique column's index, else the attributes' primary key sequence. */
    public TreeMap getKeyColumns(Map indexMeta, Map columns, String uniqueIndex)
    {
        TreeMap keys = new TreeMap();
        if (indexMeta != null && uniqueIndex != null && indexMeta.containsKey(uniqueIndex))
        {
            String[] c = ((String) ((Map) indexMeta.get(uniqueIndex)).get("COLUMNS")).split(",");
            for (int i = 0; i < c.length; i++)
                keys.put(String.format("%03d", i + 1), c[i]);
            return keys;
        }
        for (Object row : columns.values())
        {
            Map r = (Map) row;
            String seq = (String) r.get("PRIMARYKEYCOLSEQ");
            if (seq != null && !seq.equals(""))
                keys.put(String.format("%03d", Integer.parseInt(seq)), r.get("ATTRIBUTENAME"));
        }
        return keys;
    }

    public String getUniqueColumnName(String table) throws Exception
    {
        return selectString("select uniquecolumnname from maxobject where objectname = '" + singleToDoubleQuotes(table.toUpperCase()) + "'");
    }

    public String buildSelectStatement(String table, Map maxAttr, boolean b1, boolean b2)
    {
        StringBuilder sb = new StringBuilder();
        for (Object row : maxAttr.values())
        {
            Map r = (Map) row;
            if ("0".equals(r.get("PERSISTENT")))
                continue;
            sb.append(sb.length() == 0 ? "" : ", ").append(((String) r.get("ATTRIBUTENAME")).toLowerCase());
        }
        return "select " + sb + " from " + table.toLowerCase();
    }

    /** Sites by id, each with its organization. */
    public TreeMap getSites(boolean b) throws Exception
    {
        return pairs("select siteid, orgid from site");
    }

    public TreeMap getOrgs(boolean b) throws Exception
    {
        return pairs("select orgid, orgid from organization");
    }

    private TreeMap pairs(String sql) throws Exception
    {
        TreeMap m = new TreeMap();
        try (Statement st = con.createStatement(); ResultSet rs = st.executeQuery(sql))
        {
            while (rs.next())
                m.put(rs.getString(1), rs.getString(2));
        }
        return m;
    }

    /** The SQL that aligns a view's MAXVIEWCOLUMN rows with the attributes of the object the view is named after. */
    public ArrayList<String> adjustViewMeta(String view)
    {
        ArrayList<String> sql = new ArrayList<String>();
        String v = singleToDoubleQuotes(view.toUpperCase());
        sql.add("delete from maxviewcolumn where viewname = '" + v + "' and not exists (select 1 from maxattribute a"
            + " where a.objectname = '" + v + "' and a.attributename = maxviewcolumn.viewcolumnname)");
        sql.add("delete from maxviewcolumncfg where viewname = '" + v + "' and not exists (select 1 from maxattributecfg a"
            + " where a.objectname = '" + v + "' and a.attributename = maxviewcolumncfg.viewcolumnname)");
        return sql;
    }
}
