/*
 * Runs the inherited processing and then rebuilds the SLARECORDS and SLACONTRACT tables, whose
 * columns V7110_203 updated.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_204 extends AutoUpgradeTemplate implements UpgConstants
{
    public V7110_204(Connection c) throws Exception
    {
        super(c);
    }

    public V7110_204(Connection c, PrintStream ps) throws Exception
    {
        super(c, ps);
    }

    public V7110_204(Connection c, HashMap h, PrintStream ps) throws Exception
    {
        super(c, h, ps);
    }

    protected void init() throws Exception
    {
        scriptFileName = "V7110_204";
    }

    protected void process() throws Exception
    {
		// Rebuilds come after the template's process so they see whatever it has applied.
		super.process();
        rebuildTable("SLARECORDS");
        rebuildTable("SLACONTRACT");
    }

}
