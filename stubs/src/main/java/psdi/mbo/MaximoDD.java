// Stand-in for the host server's psdi.mbo.MaximoDD: the data dictionary read from MAXOBJECT, MAXATTRIBUTE and
// MAXRELATIONSHIP at boot, and the translator of domain values.
package psdi.mbo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Loads every MAXOBJECT row at construction, with its MAXATTRIBUTE rows, MAXVIEW wheres and
 * MAXRELATIONSHIP rows, into maps keyed by upper-cased names. It then copies the inherited
 * attributes down each extends chain. createTables turns that dictionary into tables, columns,
 * sequences and views on a connection the caller gives. Domain lookups go through a provider made
 * lazily from MAXVARS DOMFACTORYPROVIDER. Reflection loads that provider's factory class, which is
 * asked to load the domain's info, and queryString is the one-value SQL helper these lookups
 * share.
 */
public class MaximoDD
{
    private final Connection con;
    private final Map<String, MboSetInfo> objects = new LinkedHashMap<String, MboSetInfo>();
    private final Map<String, String[]> relationships = new HashMap<String, String[]>();
    private final Translate translator = new Translate(this);

    public MaximoDD(Connection con) throws SQLException
    {
        this.con = con;
        try (Statement st = con.createStatement())
        {
            try (ResultSet rs = st.executeQuery("select objectname, classname, extendsobject, entityname, persistent, uniquecolumnname from maxobject"))
            {
                while (rs.next())
                {
                    MboSetInfo info = new MboSetInfo();
                    info.objectName = rs.getString(1).toUpperCase();
                    info.className = rs.getString(2);
                    info.extendsObject = upper(rs.getString(3));
                    info.entityName = rs.getString(4) == null ? info.objectName : rs.getString(4).toUpperCase();
                    info.persistent = rs.getInt(5) == 1;
                    info.uniqueIdName = rs.getString(6) == null ? info.entityName + "ID" : rs.getString(6).toUpperCase();
                    objects.put(info.objectName, info);
                }
            }
            try (ResultSet rs = st.executeQuery("select objectname, attributename, maxtype, length, scale, persistent, required, classname, domainid, defaultvalue, autokeyname, title, primarykeycolseq, sequencename from maxattribute order by objectname, attributeno, attributename"))
            {
                while (rs.next())
                {
                    MboSetInfo info = objects.get(rs.getString(1).toUpperCase());
                    if (info == null)
                        continue;
                    MboValueInfo a = new MboValueInfo();
                    a.objectName = info.objectName;
                    a.name = rs.getString(2).toUpperCase();
                    a.maxType = rs.getString(3).toUpperCase();
                    a.length = rs.getInt(4);
                    a.scale = rs.getInt(5);
                    a.persistent = info.persistent && rs.getInt(6) == 1;
                    a.required = rs.getInt(7) == 1;
                    a.className = rs.getString(8);
                    a.domainId = upper(rs.getString(9));
                    a.defaultValue = rs.getString(10);
                    a.autoKeyName = upper(rs.getString(11));
                    a.title = rs.getString(12);
                    a.key = rs.getObject(13) != null;
                    a.sequenceName = rs.getString(14);
                    info.attributes.put(a.name, a);
                }
            }
            // an object that is a view on another's table keeps to the rows its view's where selects
            try (ResultSet rs = st.executeQuery("select viewname, viewwhere from maxview where viewwhere is not null"))
            {
                while (rs.next())
                    if (objects.get(rs.getString(1).toUpperCase()) != null)
                        objects.get(rs.getString(1).toUpperCase()).viewWhere = rs.getString(2);
            }
            try (ResultSet rs = st.executeQuery("select parent, name, child, whereclause from maxrelationship"))
            {
                while (rs.next())
                    relationships.put(rs.getString(1).toUpperCase() + "." + rs.getString(2).toUpperCase(),
                        new String[] { rs.getString(3).toUpperCase(), rs.getString(4) });
            }
        }
        // an object that extends another takes the attributes it doesn't define itself from the one it extends
        for (MboSetInfo info : objects.values())
        {
            MboSetInfo base = info;
            while (base.extendsObject != null && objects.get(base.extendsObject) != null)
            {
                base = objects.get(base.extendsObject);
                for (MboValueInfo a : base.attributes.values())
                    if (!info.attributes.containsKey(a.name))
                        info.attributes.put(a.name, a);
            }
        }
    }

    private static String upper(String s)
    {
        return s == null ? null : s.toUpperCase();
    }

    /** Creates the table of each persistent object that owns its table, and a sequence for its unique id. */
    public void createTables(Connection c) throws SQLException
    {
        try (Statement st = c.createStatement())
        {
            for (MboSetInfo info : objects.values())
            {
                // Only objects whose entity name equals their object name get a table here. The
                // second loop adds columns and views on those tables, so it has to run after this
                // one.
                if (!info.persistent || !info.entityName.equals(info.objectName))
                    continue;
                st.execute("create table if not exists " + info.entityName + " (" + info.uniqueIdName + " bigint)");
                for (MboValueInfo a : info.attributes.values())
                    if (a.persistent)
                        st.execute("alter table " + info.entityName + " add column if not exists " + a.name + " " + sqlType(a));
                st.execute("create sequence if not exists " + info.entityName + "SEQ");
            }
            // an object on another's table is a database view of it, unless a table of its name stands; the
            // table holds the view's columns too
            for (MboSetInfo info : objects.values())
            {
                if (!info.persistent || info.entityName.equals(info.objectName))
                    continue;
                for (MboValueInfo a : info.attributes.values())
                    if (a.persistent)
                        st.execute("alter table " + info.entityName + " add column if not exists " + a.name + " " + sqlType(a));
                try (ResultSet rs = c.getMetaData().getTables(null, null, info.objectName, null))
                {
                    if (rs.next())
                        continue;
                }
                st.execute("create view " + info.objectName + " as select * from " + info.entityName
                    + (info.viewWhere == null ? "" : " where " + info.viewWhere));
            }
        }
    }

    static String sqlType(MboValueInfo a)
    {
        switch (a.maxType)
        {
            case "INTEGER":
            case "SMALLINT":
            case "YORN":
                return "integer";
            case "BIGINT":
                return "bigint";
            case "DECIMAL":
            case "AMOUNT":
            case "FLOAT":
            case "DURATION":
                return "decimal(20," + (a.scale > 0 ? a.scale : 4) + ")";
            case "DATE":
                return "date";
            case "DATETIME":
            case "TIME":
                return "timestamp";
            case "CLOB":
            case "LONGALN":
                return "clob";
            default:
                return "varchar(" + (a.length > 0 ? a.length : 254) + ")";
        }
    }

    public MboSetInfo getMboSetInfo(String objectName)
    {
        return objectName == null ? null : objects.get(objectName.toUpperCase());
    }

    public Translate getTranslator()
    {
        Translate t = providerTranslator();
        return t != null ? t : translator;
    }

    // ---- the domain factory name provider that MAXVARS DOMFACTORYPROVIDER names, its translator and domain fields

    private DomainFactoryNameProvider provider;
    private Translate providerTranslator;

    private DomainFactoryNameProvider provider()
    {
        if (provider == null)
        {
            try
            {
                String cls = queryString("select varvalue from maxvars where varname = 'DOMFACTORYPROVIDER'");
                provider = cls == null ? new DomainFactoryNameProvider() : (DomainFactoryNameProvider) Class.forName(cls).getConstructor().newInstance();
            }
            catch (Exception e)
            {
                throw new IllegalStateException("the domain factory name provider could not be made", e);
            }
        }
        return provider;
    }

    private synchronized Translate providerTranslator()
    {
        // The translator comes from the provider only when MAXVARS names a subclass. With the base
        // provider this stays null, and getTranslator falls back to the dictionary's own
        // Translate.
        if (providerTranslator == null && provider().getClass() != DomainFactoryNameProvider.class)
        {
            try
            {
                providerTranslator = provider().getTranslator();
            }
            catch (MXException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return providerTranslator;
    }

    /** The domain's info as the provider's factory for its type loads it, or null. */
    public DomainInfo getDomainInfo(String domainId) throws MXException
    {
        String type = queryString("select domaintype from maxdomain where domainid = ?", domainId);
        String factory = type == null ? null : provider().getDomainFactoryName(type);
        if (factory == null)
            return null;
        try
        {
            Object f = Class.forName(factory).getConstructor().newInstance();
            java.util.List<?> infos = (java.util.List<?>) f.getClass().getMethod("load", Connection.class, String.class).invoke(f, con, domainId);
            // Only the first info that the factory's load returns is used. An empty list gives
            // null, the same as a type with no factory.
            return infos.isEmpty() ? null : (DomainInfo) infos.get(0);
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            if (e.getCause() instanceof MXException)
                throw (MXException) e.getCause();
            throw new MXSystemException("system", "noclass", new Object[] { factory }, e);
        }
        catch (ReflectiveOperationException e)
        {
            throw new MXSystemException("system", "noclass", new Object[] { factory }, e);
        }
    }

    /** The domain field of a value whose attribute has a domain, as its domain's info makes it, or null. */
    public MboValueListener getDomainObject(MboValue mv) throws MXException
    {
        DomainInfo info = getDomainInfo(mv.getMboValueInfo().getDomainId());
        return info == null ? null : info.getDomainObject(mv);
    }

    /** The child object and where clause of a relationship, looked up on the object and those it extends. */
    public String[] getRelationship(String objectName, String relationName)
    {
        MboSetInfo info = getMboSetInfo(objectName);
        while (info != null)
        {
            String[] rel = relationships.get(info.objectName + "." + relationName.toUpperCase());
            if (rel != null)
                return rel;
            info = getMboSetInfo(info.extendsObject);
        }
        return null;
    }

    /** True when the object is the named one, or extends it. */
    public boolean isBasedOn(String objectName, String baseName)
    {
        MboSetInfo info = getMboSetInfo(objectName);
        while (info != null)
        {
            if (info.objectName.equalsIgnoreCase(baseName))
                return true;
            info = getMboSetInfo(info.extendsObject);
        }
        return false;
    }

    /** First column of the first row, or null. */
    public String queryString(String sql, Object... params) throws MXException
    {
        try (PreparedStatement ps = con.prepareStatement(sql))
        {
            for (int i = 0; i < params.length; i++)
                ps.setObject(i + 1, params[i]);
            try (ResultSet rs = ps.executeQuery())
            {
                return rs.next() ? rs.getString(1) : null;
            }
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", new Object[] { sql }, e);
        }
    }

    public Connection getConnection()
    {
        return con;
    }
}
