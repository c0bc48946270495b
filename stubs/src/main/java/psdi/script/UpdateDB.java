// Stand-in for the host's update tool: boots the stand-in database at a JDBC URL (unless -noboot is given) and
// runs the add-on's numbered scripts (psdi.serviceprovider.en.Vnnnn_nn) in numeric order, each made on the
// connection with (Connection, HashMap, PrintStream), then init, doMasterScript and process.
package psdi.script;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import psdi.server.MXServer;

public class UpdateDB
{
    public static final String PACKAGE = "psdi.serviceprovider.en";

    /** The numbered script classes, in numeric order of version and number. */
    public static List<String> scripts()
    {
        List<String> names = new ArrayList<String>();
        for (String v : new String[] { "V7110", "V7111", "V7120", "V7121" })
            for (int i = 1; i < 300; i++)
            {
                String name = PACKAGE + "." + v + "_" + (i < 10 ? "0" + i : "" + i);
                try
                {
                    Class.forName(name, false, UpdateDB.class.getClassLoader());
                    names.add(name);
                }
                catch (ClassNotFoundException e)
                {
                }
            }
        return names;
    }

    /** The booted stand-in as a database before the update: less the dictionary rows that the scripts add themselves. */
    public static void beforeUpdate(Connection con) throws Exception
    {
        String[][] rows = { { "delete from maxrelationship where name = ? and parent in (?, ?, ?, ?, ?)", "PLUSPCUSTASSOC", "LOCATIONS", "ASSET", "CI", "CLASSSTRUCTURE", "CLASSSPEC" },
            { "delete from maxobject where objectname = ?", "PLUSPPRICESCHED" }, { "delete from maxattribute where objectname = ?", "PLUSPPRICESCHED" },
            { "delete from maxattribute where objectname = ? and attributename in (?, ?, ?)", "PLUSPPSCRAFTPRIC", "CALENDAR", "SHIFT", "TRANSTYPE" },
            { "drop index plusppscraftpric_ndx0" },
            { "delete from maxattribute where objectname = ? and attributename = ?", "SLA", "SLAHOLD" },
            { "delete from maxattribute where objectname = ?", "PLUSPRESPPLAN" }, { "delete from maxattribute where objectname = ?", "PLUSPPREBILLB" },
            { "delete from maxattribute where objectname in (?, ?, ?) and attributename = ?", "PLUSPWOPRICETOTALS", "PLUSPTKPRICETOTALS", "PLUSPSOPRICETOTALS", "TOTALTAX" },
            { "delete from condition where classname like ?", "psdi.plusp.app.plusprespplan.PlusPConditionRP%" },
            { "delete from maxview where viewname = ?", "SLA" } };
        for (String[] row : rows)
            try (PreparedStatement ps = con.prepareStatement(row[0]))
            {
                for (int i = 1; i < row.length; i++)
                    ps.setString(i, row[i]);
                ps.executeUpdate();
            }
    }

    /** Runs the scripts; a content file loads once, after the last script's own steps. */
    public static void update(Connection con, HashMap params) throws Exception
    {
        List<String> names = scripts();
        for (String name : names)
        {
            System.out.println("Running " + name);
            HashMap p = new HashMap(params);
            if (!name.equals(names.get(names.size() - 1)))
                p.remove("contentfile");
            AutoUpgradeTemplate script = (AutoUpgradeTemplate) Class.forName(name)
                .getConstructor(Connection.class, HashMap.class, java.io.PrintStream.class).newInstance(con, p, System.out);
            script.run();
        }
    }

    /** Arguments: the database URL, then -noboot to skip the stand-in boot, key=value parameters for the scripts. */
    public static void main(String[] args) throws Exception
    {
        if (args.length == 0)
        {
            System.err.println("Usage: UpdateDB <jdbc url> [-noboot] [scriptdir=<dir>] [contentfile=<file>]");
            System.exit(1);
        }
        HashMap params = new HashMap();
        boolean boot = true;
        for (int i = 1; i < args.length; i++)
            if (args[i].equals("-noboot"))
                boot = false;
            else if (args[i].contains("="))
                params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
        try (Connection con = DriverManager.getConnection(args[0], "sa", ""))
        {
            if (boot)
            {
                MXServer.boot(con);
                beforeUpdate(con);
            }
            update(con, params);
        }
        System.out.println("Update complete");
    }
}
