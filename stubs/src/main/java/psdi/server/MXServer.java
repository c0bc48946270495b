// Stand-in for the host server's psdi.server.MXServer: boots an embedded H2 database in Oracle mode, loads the
// host's and the add-on's dictionary rows, creates each persistent object's table and hands out MboSets of the
// classes that MAXOBJECT names, services by MAXSERVICE and variables from MAXVARS.
package psdi.server;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import psdi.mbo.MaximoDD;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.security.UserInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class MXServer implements MboServerInterface
{
    /** Host rows first, then the add-on's own rows. */
    static final String[] BOOT_SCRIPTS = { "host/ddl.sql", "host/rows.sql", "plusp/rows.sql" };

    private static MXServer server;

    private final Connection connection;
    private final MaximoDD dd;
    private final Map<String, AppService> services = new HashMap<String, AppService>();
    private final UserInfo systemUserInfo = new UserInfo("MAXADMIN", "MAXADMIN");
    private int transactionDepth;

    public static synchronized MXServer getMXServer()
    {
        if (server == null)
        {
            try
            {
                server = new MXServer(System.getProperty("mxe.db.url", "jdbc:h2:mem:maximo;MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE,KEY,YEAR,MONTH,DAY"));
            }
            catch (Exception e)
            {
                throw new IllegalStateException("the stand-in host could not boot", e);
            }
        }
        return server;
    }

    private MXServer(String url) throws Exception
    {
        connection = DriverManager.getConnection(url, "sa", "");
        dd = boot(connection);
    }

    /** Runs the boot scripts on a connection and creates each persistent object's table; returns the dictionary. */
    public static MaximoDD boot(Connection con) throws Exception
    {
        for (String script : BOOT_SCRIPTS)
            runScript(con, script);
        try (Statement st = con.createStatement())
        {
            // the dictionary's derived columns and its configuration copies, as the host keeps them
            st.execute("update maxobject set entityname = objectname where entityname is null and persistent = 1");
            st.execute("update maxattribute a set entityname = (select o.entityname from maxobject o where o.objectname = a.objectname),"
                + " columnname = attributename where columnname is null and persistent = 1");
            // each table's unique id column, whose values come from the table's sequence
            st.execute("insert into maxtable (tablename, uniquecolumnname) select entityname, nvl(uniquecolumnname, entityname || 'ID')"
                + " from maxobject where persistent = 1 and objectname = entityname");
            st.execute("update maxattribute a set sequencename = entityname || 'SEQ'"
                + " where sequencename is null and attributename = (select t.uniquecolumnname from maxtable t where t.tablename = a.entityname)");
            st.execute("insert into maxtablecfg (tablename, uniquecolumnname, changed) select tablename, uniquecolumnname, 'N' from maxtable");
            st.execute("insert into maxobjectcfg select o.*, 'N' from maxobject o");
            st.execute("insert into maxattributecfg select a.*, 'N' from maxattribute a");
        }
        MaximoDD dd = new MaximoDD(con);
        dd.createTables(con);
        // the host's primary key index of each object whose attributes give primary key columns
        try (Statement st = con.createStatement(); Statement ix = con.createStatement();
            ResultSet rs = st.executeQuery("select objectname, listagg(attributename, ', ') within group (order by primarykeycolseq)"
                + " from maxattribute where primarykeycolseq is not null and persistent = 1 group by objectname"))
        {
            while (rs.next())
                ix.execute("create unique index if not exists " + rs.getString(1) + "_NDX0 on " + rs.getString(1) + " (" + rs.getString(2) + ")");
        }
        return dd;
    }

    /** Runs a script of ';'-ended statements from the class path; lines starting with -- are comments. */
    public static void runScript(Connection con, String resource) throws Exception
    {
        InputStream in = MXServer.class.getClassLoader().getResourceAsStream(resource);
        if (in == null)
            return;
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder sql = new StringBuilder();
        boolean quoted = false;
        try (Statement st = con.createStatement())
        {
            for (String line : text.split("\n"))
            {
                if (!quoted && line.trim().startsWith("--"))
                    continue;
                for (char c : line.toCharArray())
                {
                    if (c == '\'')
                        quoted = !quoted;
                    if (c == ';' && !quoted)
                    {
                        if (sql.toString().trim().length() > 0)
                            st.execute(sql.toString());
                        sql.setLength(0);
                    }
                    else
                        sql.append(c);
                }
                sql.append('\n');
            }
            if (sql.toString().trim().length() > 0)
                st.execute(sql.toString());
        }
    }

    private static final psdi.server.event.EventTopicTree eventTopicTree = new psdi.server.event.EventTopicTree();

    public static psdi.server.event.EventTopicTree getEventTopicTree()
    {
        return eventTopicTree;
    }

    public Date getDate()
    {
        return new Date();
    }

    public UserInfo getSystemUserInfo()
    {
        return systemUserInfo;
    }

    public MaximoDD getMaximoDD()
    {
        return dd;
    }

    public MboSetInfo getMboSetInfo(String objectName)
    {
        return dd.getMboSetInfo(objectName);
    }

    /**
     * Every key gets the same single connection, wrapped so its metadata names the database
     * Oracle; the host's server gives a connection from its pool for the key.
     */
    public Connection getDBConnection(psdi.security.ConnectionKey connectionKey)
    {
        return inOracleMode(connection);
    }

    /**
     * Does nothing here, since the one connection is shared and stays open; the host's server
     * returns the key's connection to its pool.
     */
    public void freeDBConnection(psdi.security.ConnectionKey connectionKey)
    {
    }

    public Connection getConnection()
    {
        return connection;
    }

    public MboSetRemote getMboSet(String objectName, UserInfo userInfo) throws MXException, RemoteException
    {
        MboSetInfo info = dd.getMboSetInfo(objectName);
        if (info == null)
            throw new MXApplicationException("system", "noobject", new Object[] { objectName });
        try
        {
            MboSet set = (MboSet) Class.forName(info.getClassName()).getConstructor(MboServerInterface.class).newInstance(this);
            set.setup(info, userInfo);
            return set;
        }
        catch (ReflectiveOperationException e)
        {
            Throwable cause = e.getCause();
            if (cause instanceof MXException)
                throw (MXException) cause;
            throw new MXSystemException("system", "noclass", new Object[] { info.getClassName() }, e);
        }
    }

    /** The service registered in MAXSERVICE under this name, made once. */
    public synchronized Object lookup(String serviceName) throws MXException, RemoteException
    {
        AppService service = services.get(serviceName.toUpperCase());
        if (service != null)
            return service;
        String className = dd.queryString("select classname from maxservice where servicename = ?", serviceName.toUpperCase());
        if (className == null)
            throw new MXApplicationException("system", "noservice", new Object[] { serviceName });
        try
        {
            service = (AppService) Class.forName(className).getConstructor(MXServer.class).newInstance(this);
        }
        catch (ReflectiveOperationException e)
        {
            throw new MXSystemException("system", "noclass", new Object[] { className }, e);
        }
        services.put(serviceName.toUpperCase(), service);
        return service;
    }

    /**
     * A new manager on each call, every one handing out the same single connection.
     */
    public DBManager getDBManager() throws RemoteException
    {
        return new DBManager(this);
    }

    /** Reloads a named cache; the stand-in keeps none of conditions or restrictions. */
    public void reloadMaximoCache(String cacheName, boolean allServers)
    {
    }

    public MaxVarServiceRemote getMaxVar()
    {
        return new MaxVarService(this);
    }

    /**
     * The JVM's system properties, so settings here come from -D options; the host's server
     * returns its own configuration properties.
     */
    public java.util.Properties getConfig()
    {
        return System.getProperties();
    }

    // ---- one transaction for a save and the saves under it

    public synchronized void beginTransaction() throws MXException
    {
        try
        {
            if (transactionDepth++ == 0)
                connection.setAutoCommit(false);
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", e);
        }
    }

    public synchronized void endTransaction(boolean commit) throws MXException
    {
        try
        {
            if (--transactionDepth == 0)
            {
                if (commit)
                    connection.commit();
                else
                    connection.rollback();
                connection.setAutoCommit(true);
            }
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", e);
        }
    }

    public boolean inTransaction()
    {
        return transactionDepth > 0;
    }

    /** Next value of an AUTOKEY row (its seed is the last number used), written back at once. */
    public synchronized String nextAutoKey(String autoKeyName) throws MXException
    {
        try (PreparedStatement ps = connection.prepareStatement("select seed, prefix from autokey where autokeyname = ?"))
        {
            ps.setString(1, autoKeyName.toUpperCase());
            try (ResultSet rs = ps.executeQuery())
            {
                if (!rs.next())
                    throw new MXApplicationException("system", "noautokey", new Object[] { autoKeyName });
                long seed = rs.getLong(1) + 1;
                String prefix = rs.getString(2);
                try (PreparedStatement up = connection.prepareStatement("update autokey set seed = ? where autokeyname = ?"))
                {
                    up.setLong(1, seed);
                    up.setString(2, autoKeyName.toUpperCase());
                    up.executeUpdate();
                }
                return (prefix == null ? "" : prefix) + seed;
            }
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", e);
        }
    }


    /**
     * H2 run in Oracle mode names itself H2; the connection the server hands out names the database by its
     * mode, as the add-on's database checks expect, and is the same connection otherwise.
     */
    private static Connection inOracleMode(Connection con)
    {
        return (Connection) java.lang.reflect.Proxy.newProxyInstance(MXServer.class.getClassLoader(), new Class<?>[] { Connection.class },
            (proxy, method, args) ->
            {
                Object result = invoke(con, method, args);
                if (!method.getName().equals("getMetaData") || !"Oracle".equalsIgnoreCase(mode(con)))
                    return result;
                java.sql.DatabaseMetaData md = (java.sql.DatabaseMetaData) result;
                return java.lang.reflect.Proxy.newProxyInstance(MXServer.class.getClassLoader(), new Class<?>[] { java.sql.DatabaseMetaData.class },
                    (p, m, a) -> m.getName().equals("getDatabaseProductName") ? "Oracle" : invoke(md, m, a));
            });
    }

    private static String mode(Connection con) throws java.sql.SQLException
    {
        try (java.sql.Statement st = con.createStatement();
            java.sql.ResultSet rs = st.executeQuery("select setting_value from information_schema.settings where setting_name = 'MODE'"))
        {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static Object invoke(Object target, java.lang.reflect.Method method, Object[] args) throws Throwable
    {
        try
        {
            return method.invoke(target, args);
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            throw e.getCause();
        }
    }

    private static final BulletinBoard bulletinBoard = new BulletinBoard();

    public static BulletinBoard getBulletinBoard()
    {
        return bulletinBoard;
    }
}
