/*
 * Configures the template through fields only and defines no process, so the inherited steps act
 * on these settings.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_202 extends AutoUpgradeTemplate implements UpgConstants
{
    public V7110_202(Connection c) throws Exception
    {
        super(c);
    }

    public V7110_202(Connection c, PrintStream ps) throws Exception
    {
        super(c, ps);
    }

    public V7110_202(Connection c, HashMap h, PrintStream ps) throws Exception
    {
        super(c, h, ps);
    }

    protected void init() throws Exception
    {
        scriptFileName = "V7110_202";
        // The row holds four names in order: table and column PLUSPRESPDUP.NEWDUPSANUM, then the
        // table and column PLUSPSERVAGREE.SANUM it is paired with.
        sameasNPcolumns = (new String[][] {
            new String[] {
                "PLUSPRESPDUP", "NEWDUPSANUM", "PLUSPSERVAGREE", "SANUM"
            }
        });

	    // Fourteen view names are listed for the template's view handling.
	    this.changeViews = (new String[]{"SLA", "PLUSPRESPPLAN", "PLUSPPREBILLB", "PLUSPPREBILLO", "PLUSPPRICESCHED",
                "WOCHANGE", "WOACTIVITY", "WORELEASE", "SR", "INCIDENT", "PROBLEM", "WPMATERIAL", "WPSERVICE", "WPTOOL"});
    }
}
