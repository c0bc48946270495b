/*
 * Upgrade step that only names itself V7110_20 in init. Its three constructors pass their
 * arguments to AutoUpgradeTemplate, and because process is not overridden, it runs whatever that
 * base class provides.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_20 extends AutoUpgradeTemplate implements UpgConstants
{

    public V7110_20(Connection connection)
        throws Exception
    {
        super(connection);
    }

    public V7110_20(Connection connection, PrintStream printstream)
        throws Exception
    {
        super(connection, printstream);
    }

    public V7110_20(Connection connection, HashMap hashmap, PrintStream printstream)
        throws Exception
    {
        super(connection, hashmap, printstream);
    }

    protected void init()
        throws Exception
    {
        scriptFileName = "V7110_20";
    }
}
