/*
 * Subclasses the upgrade template without a process override, so only the inherited behaviour
 * runs, with the script name set in init.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_21 extends AutoUpgradeTemplate implements UpgConstants
{
    public V7110_21(Connection c) throws Exception
    {
        super(c);
    }

    public V7110_21(Connection c, PrintStream ps) throws Exception
    {
        super(c, ps);
    }

    public V7110_21(Connection c, HashMap h, PrintStream ps) throws Exception
    {
        super(c, h, ps);
    }

    protected void init() throws Exception
    {
        // Naming the script is the only setup done here.
        scriptFileName = "V7110_21";
    }
}
