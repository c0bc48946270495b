package psdi.script.industrysolution;

import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import psdi.configure.CommonShell;
import psdi.script.AutoUpgradeTemplate;
import psdi.script.industrysolution.content.ISContentLoader;

/**
 * The add-on's upgrade script base: the host template plus the add-on's column, index and view arrays, cloned
 * apps, menus and grants, and the load of a content file.
 */
public class AutoUpgradeTemplateIS extends AutoUpgradeTemplate
{
    /** New persistent columns: table, column and optionally the object and attribute they are the same as. */
    protected String[][] newPColumns;
    /** New not-null columns: table, column, default value (SQL literal), optionally same-as object and attribute. */
    protected String[][] newPNotNullColumns;
    /** New view columns: view, column, and the object and attribute the column comes from. */
    protected String[][] newPViewColumns;
    /** Indexes: {{table}, {index number}, {columns...}}. */
    protected String[][][] newIndexArray;
    protected String[][][] newUniqueIndexArray;
    /** Text search indexes: table, column, index number. */
    protected String[][] newTextSearchIndexArray;

    public AutoUpgradeTemplateIS(Connection con) throws Exception
    {
        super(con);
    }

    public AutoUpgradeTemplateIS(Connection con, PrintStream out) throws Exception
    {
        super(con, out);
    }

    public AutoUpgradeTemplateIS(Connection con, HashMap params, PrintStream out) throws Exception
    {
        super(con, params, out);
    }

    /** Runs the script, then loads its content file where one is named. */
    public void run() throws Exception
    {
        super.run();
        if (getContentFileAttributes() != null)
            new ISContentLoader(util, con, out, this).loadContent();
    }

    protected void init() throws Exception
    {
        if (scriptFileName == null)
            scriptFileName = getClass().getSimpleName();
    }

    protected void doMasterScript() throws Exception
    {
        super.doMasterScript();
    }

    protected void process() throws Exception
    {
        super.process();
        addColumns(newPColumns, false);
        addColumns(newPNotNullColumns, true);
        if (newPViewColumns != null)
            for (String[] c : newPViewColumns)
                addViewColumn(c);
        addIndexes(newIndexArray, false);
        addIndexes(newUniqueIndexArray, true);
        if (newTextSearchIndexArray != null)
            for (String[] t : newTextSearchIndexArray)
                addIndexes(new String[][][] { { { t[0] }, { t[2] }, { t[1] } } }, false);
    }

    private void addColumns(String[][] cols, boolean notNull) throws Exception
    {
        if (cols == null)
            return;
        for (String[] c : cols)
        {
            if (!util.nativeTableExists(c[0]) || util.nativeColumnExists(c[0], c[1]))
                continue;
            int same = notNull ? 3 : 2;
            String type = "VARCHAR(254)";
            Map attr = attribute(c[0], c[1]);
            if (attr == null && c.length > same + 1)
                attr = attribute(c[same], c[same + 1]);
            if (attr != null)
                type = util.getNativeType((String) attr.get("MAXTYPE"), (String) attr.get("LENGTH"), dbIn);
            else if (notNull && c[2].matches("-?\\d+"))
                type = "INTEGER";
            executeSql("alter table " + c[0] + " add " + c[1] + " " + type);
            if (notNull)
            {
                executeSql("update " + c[0] + " set " + c[1] + " = " + c[2]);
                executeSql("alter table " + c[0] + " alter column " + c[1] + " set default " + c[2]);
                executeSql("alter table " + c[0] + " alter column " + c[1] + " set not null");
            }
            if (c.length > same + 1)
                sameasUpdateSub(c[0], c[1], c[same], c[same + 1]);
        }
    }

    private Map attribute(String object, String attr) throws Exception
    {
        return (Map) ((Map) util.getAttributeMeta(object, false, false, false, false, false, null).get("$MAXATTRIBUTES")).get(attr);
    }

    private void addViewColumn(String[] c) throws Exception
    {
        for (String t : new String[] { "maxviewcolumn", "maxviewcolumncfg" })
        {
            if (util.rowFound("select 1 from " + t + " where viewname = '" + c[0] + "' and viewcolumnname = '" + c[1] + "'"))
                continue;
            InsertStatementHolder ins = new InsertStatementHolder(t);
            ins.add("viewname", c[0]);
            ins.add("viewcolumnname", c[1]);
            ins.add("tablename", c[2]);
            ins.add("tablecolname", c[3]);
            ins.add("samestorageas", c[2]);
            ins.addAsIs("maxviewcolumnid", seq("maxviewcolumnseq"));
            doSafeInsert(ins);
        }
    }

    /**
     * Creates each index where its table and columns exist and no index covers the same columns, named after its table and
     * number (the next free number where that name is taken), and records it in MAXSYSINDEXES/KEYS.
     */
    private void addIndexes(String[][][] indexes, boolean unique) throws Exception
    {
        if (indexes == null)
            return;
        for (String[][] ix : indexes)
        {
            String table = ix[0][0];
            boolean present = util.nativeTableExists(table);
            for (String c : ix[2])
                present = present && util.nativeColumnExists(table, c);
            if (!present || util.nativeIndexExistsForColumns(table, ix[2]) != null)
                continue;
            int n = Integer.parseInt(ix[1][0]);
            while (util.rowFound("select 1 from maxsysindexes where name = '" + table + "_NDX" + n + "'"))
                n++;
            String name = table + "_NDX" + n;
            executeSql("create " + (unique ? "unique " : "") + "index " + name + " on " + table + " (" + String.join(", ", ix[2]) + ")");
            executeSql("delete from maxsyskeys where ixname = '" + name + "'");
            executeSql("delete from maxsysindexes where name = '" + name + "'");
            executeSql("insert into maxsysindexes (name, tbname, uniquerule, changed, maxsysindexesid) values ('" + name + "', '" + table
                + "', '" + (unique ? "U" : "D") + "', 'N', " + seq("maxsysindexesseq") + ")");
            for (int i = 0; i < ix[2].length; i++)
                executeSql("insert into maxsyskeys (ixname, colname, colseq, ordering, changed, maxsyskeysid) values ('" + name + "', '"
                    + ix[2][i] + "', " + (i + 1) + ", 'A', 'N', " + seq("maxsyskeysseq") + ")");
        }
    }

    public void executeSql(String sql) throws Exception
    {
        super.executeSql(sql);
    }

    public void executeSql(List sqls) throws Exception
    {
        super.executeSql(sqls);
    }

    /** The next id of a table, from the sequence that MAXSEQUENCE names for it (TABLESEQ where none). */
    protected int nextValFor(String table) throws Exception
    {
        String name = util.selectString("select sequencename from maxsequence where tbname = '" + table.toUpperCase() + "'");
        return Integer.parseInt(util.selectString("select " + seq(name == null ? table + "seq" : name) + " from dual"));
    }

    /** The sequence's next value in the database's dialect. */
    private String seq(String sequence)
    {
        if (dbIn == DB2)
            return "nextval for " + sequence;
        if (dbIn == SQLSERVER)
            return CommonShell.reformatForSqlsvr(con, sequence + ".nextval");
        return sequence + ".nextval";
    }

    /** Oracle-style SQL in the dialect of the database. */
    protected String reformatSqlForDB(String sql) throws Exception
    {
        if (dbIn == SQLSERVER)
            return CommonShell.reformatForSqlsvr(con, sql);
        if (dbIn == DB2)
            return sql.replaceAll("(?i)(\\w+)\\.nextval", "nextval for $1");
        return sql;
    }

    /** Columns and values of one insert; add quotes a value, addAsIs takes it as SQL. */
    protected class InsertStatementHolder
    {
        private final String table;
        private final List<String> cols = new ArrayList<String>();
        private final List<String> values = new ArrayList<String>();
        private final List<Boolean> asIs = new ArrayList<Boolean>();

        public InsertStatementHolder(String table)
        {
            this.table = table;
        }

        public void add(String col, Object value)
        {
            cols.add(col);
            values.add(value == null ? "null" : value instanceof Number || value.toString().matches("'.*'") ? value.toString() : "'" + util.singleToDoubleQuotes(value.toString()) + "'");
            asIs.add(Boolean.FALSE);
        }

        public void addAsIs(String col, String sql)
        {
            cols.add(col);
            values.add(sql);
            asIs.add(Boolean.TRUE);
        }

        String where()
        {
            StringBuilder w = new StringBuilder();
            for (int i = 0; i < cols.size(); i++)
                if (!asIs.get(i))
                    w.append(w.length() == 0 ? "" : " and ").append(cols.get(i)).append(values.get(i).equals("null") ? " is null" : " = " + values.get(i));
            return w.toString();
        }

        public String toString()
        {
            return "insert into " + table + " (" + String.join(", ", cols) + ") values (" + String.join(", ", values) + ")";
        }
    }

    /** Inserts the row unless a row with the same (quoted) values is there. */
    protected void doSafeInsert(InsertStatementHolder ins) throws Exception
    {
        String where = ins.where();
        if (where.length() > 0 && util.rowFound("select 1 from " + ins.table + " where " + where))
            return;
        executeSql(reformatSqlForDB(ins.toString()));
    }

    /** Drops the native index on exactly these columns, where there is one. */
    protected void dropIndexIfExists(String table, Object[] cols) throws Exception
    {
        String name = util.nativeIndexExistsForColumns(table, cols);
        if (name != null)
            executeSql("drop index " + name);
    }

    /** Sets the trigger root of a table's dictionary rows (the table itself when root is null). */
    protected void alterTableTrigRoot(String table, String root) throws Exception
    {
        if (util.rowFound("select 1 from maxtable where tablename = '" + table + "'"))
            executeSql("update maxtable set trigroot = '" + (root == null ? table : root) + "' where tablename = '" + table + "'");
    }

    /**
     * Makes app clone as a copy of app base titled title: its MAXAPPS row, and with copyOptions its signature
     * options, the grants of the groups that hold base, and its app menus; with addToModule its module menu row.
     */
    protected void addClonedApp(String base, String clone, String title, boolean copyOptions, boolean addToModule) throws Exception
    {
        if (!util.rowFound("select 1 from maxapps where app = '" + clone + "'"))
            executeSql("insert into maxapps (app, description, maintbname, apptype, originalapp, maxappsid) select '" + clone + "', '"
                + util.singleToDoubleQuotes(title) + "', maintbname, apptype, app, " + seq("maxappsseq") + " from maxapps where app = '" + base + "'");
        if (copyOptions)
        {
            executeSql("insert into sigoption (app, optionname, description, esigenabled, visible, alsogrants, alsorevokes, prerequisite, sigoptionid)"
                + " select '" + clone + "', optionname, description, esigenabled, visible, alsogrants, alsorevokes, prerequisite, "
                + seq("sigoptionseq") + " from sigoption s where app = '" + base + "' and not exists (select 1 from sigoption c where c.app = '"
                + clone + "' and c.optionname = s.optionname)");
            copyAuthorizationsIfNeeded(base, clone);
            executeSql("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype, keyvalue, headerdescription, url, visible,"
                + " image, accesskey, tabdisplay, maxmenuid) select menutype, '" + clone + "', position, subposition, elementtype, keyvalue,"
                + " headerdescription, url, visible, image, accesskey, tabdisplay, " + seq("maxmenuseq") + " from maxmenu m where moduleapp = '"
                + base + "' and menutype <> 'MODULE' and not exists (select 1 from maxmenu c where c.moduleapp = '" + clone
                + "' and c.menutype = m.menutype and c.keyvalue = m.keyvalue and c.elementtype = m.elementtype)");
        }
        if (addToModule)
        {
            String module = util.selectString("select moduleapp from maxmenu where menutype = 'MODULE' and elementtype = 'APP' and keyvalue = '" + base + "'");
            if (module != null)
                menuAddApp(module, clone, base);
        }
    }

    /** Grants clone's options to the groups that hold them on base, where nobody holds clone yet. */
    protected void copyAuthorizationsIfNeeded(String base, String clone) throws Exception
    {
        if (util.rowFound("select 1 from applicationauth where app = '" + clone + "'"))
            return;
        executeSql("insert into applicationauth (groupname, app, optionname, conditionnum, applicationauthid) select groupname, '" + clone
            + "', optionname, conditionnum, " + seq("applicationauthseq") + " from applicationauth where app = '" + base + "'");
    }

    /** Adds app to the module menu right after the row of app after (at the end when after isn't there). */
    protected void menuAddApp(String module, String app, String after) throws Exception
    {
        String pos = util.selectString("select position from maxmenu where menutype = 'MODULE' and moduleapp = '" + module
            + "' and keyvalue = '" + after + "'");
        String sub = util.selectString("select subposition from maxmenu where menutype = 'MODULE' and moduleapp = '" + module
            + "' and keyvalue = '" + after + "'");
        if (pos == null)
        {
            pos = util.selectString("select coalesce(max(position), 0) + 1 from maxmenu where menutype = 'MODULE' and moduleapp = '" + module + "'");
            sub = "0";
        }
        menuAddRow("MODULE", module, "APP", app, pos, menuGetNextSubposition("MODULE", module, pos, String.valueOf(Long.parseLong(sub) + 1)), null);
    }

    /** Removes the menu rows of apps that are no longer in MAXAPPS and module entries pointing at them. */
    protected void fixISMenuXML() throws Exception
    {
        executeSql("delete from maxmenu where menutype in ('APPMENU', 'APPTOOL', 'SEARCHMENU') and moduleapp not in (select app from maxapps)");
        executeSql("delete from maxmenu where menutype = 'MODULE' and elementtype = 'APP' and keyvalue not in (select app from maxapps)");
    }

    /** Copies the hidden signature options (VISIBLE = 0) of each cloned app's base app to the clone. */
    protected void copyHiddenSigOptions() throws Exception
    {
        executeSql("insert into sigoption (app, optionname, description, esigenabled, visible, alsogrants, alsorevokes, prerequisite, sigoptionid)"
            + " select a.app, s.optionname, s.description, s.esigenabled, s.visible, s.alsogrants, s.alsorevokes, s.prerequisite, "
            + seq("sigoptionseq") + " from sigoption s join maxapps a on a.originalapp = s.app where s.visible = 0 and not exists"
            + " (select 1 from sigoption c where c.app = a.app and c.optionname = s.optionname)");
    }

    /** SQL that gives each internal value of a synonym domain a default row (DEFAULTS = 1) where none has it. */
    protected List<String> guaranteeDomainDefaults(String domainId)
    {
        List<String> sql = new ArrayList<String>();
        sql.add("update synonymdomain set defaults = 1 where domainid = '" + domainId + "' and value = maxvalue and not exists"
            + " (select 1 from synonymdomain d where d.domainid = synonymdomain.domainid and d.maxvalue = synonymdomain.maxvalue"
            + " and d.defaults = 1 and coalesce(d.orgid, ' ') = coalesce(synonymdomain.orgid, ' ') and coalesce(d.siteid, ' ') = coalesce(synonymdomain.siteid, ' '))");
        return sql;
    }

    /** Drops the MAXDOMAINLINK rows of attributes that are gone or whose domain now stands in MAXATTRIBUTE. */
    protected void updateMaxDomainLink() throws Exception
    {
        executeSql("delete from maxdomainlink where not exists (select 1 from maxattribute a where a.objectname = maxdomainlink.objectname"
            + " and a.attributename = maxdomainlink.attributename)");
        executeSql("delete from maxdomainlink where exists (select 1 from maxattribute a where a.objectname = maxdomainlink.objectname"
            + " and a.attributename = maxdomainlink.attributename and a.domainid = maxdomainlink.domainid)");
    }

    /** Gives every cloned app the report option and menu entry that its base app has. */
    protected void rectifyReportMenuAndSigOptions() throws Exception
    {
        executeSql("insert into sigoption (app, optionname, description, esigenabled, visible, sigoptionid) select a.app, s.optionname,"
            + " s.description, s.esigenabled, s.visible, " + seq("sigoptionseq") + " from sigoption s join maxapps a on a.originalapp = s.app"
            + " where s.optionname = 'RUNREPORTS' and not exists (select 1 from sigoption c where c.app = a.app and c.optionname = 'RUNREPORTS')");
        executeSql("insert into maxmenu (menutype, moduleapp, position, subposition, elementtype, keyvalue, visible, tabdisplay, maxmenuid)"
            + " select m.menutype, a.app, m.position, m.subposition, m.elementtype, m.keyvalue, m.visible, m.tabdisplay, " + seq("maxmenuseq")
            + " from maxmenu m join maxapps a on a.originalapp = m.moduleapp where m.keyvalue = 'RUNREPORTS' and not exists (select 1 from maxmenu c"
            + " where c.moduleapp = a.app and c.menutype = m.menutype and c.keyvalue = 'RUNREPORTS')");
    }

    /** SQL that marks the objects and attributes whose names start with prefix as restricted. */
    protected List<String> getRestrictedUpdates(String prefix)
    {
        List<String> sql = new ArrayList<String>();
        for (String t : new String[] { "maxobject", "maxobjectcfg", "maxattribute", "maxattributecfg" })
            sql.add("update " + t + " set restricted = 1 where objectname like '" + prefix + "%'");
        return sql;
    }

    /** Directory and name of the content file to load: the "contentfile" parameter, when it names a file. */
    public String[] getContentFileAttributes()
    {
        Object f = params.get("contentfile");
        if (f == null || !new File(f.toString()).isFile())
            return null;
        File file = new File(f.toString()).getAbsoluteFile();
        return new String[] { file.getParent(), file.getName() };
    }
}
