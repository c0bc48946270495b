/*
 * Adds an UPDTQUOTE option to the PLUSPRLS application menu. After the inherited processing, it
 * points eight SLA-related columns at PLUSPSERVAGREE columns and rebuilds four of those tables.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_203 extends AutoUpgradeTemplate implements UpgConstants
{
    public V7110_203(Connection c) throws Exception
    {
        super(c);
    }

    public V7110_203(Connection c, PrintStream ps) throws Exception
    {
        super(c, ps);
    }

    public V7110_203(Connection c, HashMap h, PrintStream ps) throws Exception
    {
        super(c, h, ps);
    }

    protected void init() throws Exception
    {
        scriptFileName = "V7110_203";

        // The menu row is requested in init rather than process; its position comes from
        // menuGetNextPosition for the PLUSPRLS menu with the argument 22.
        menuAddRow ("APPMENU","PLUSPRLS","OPTION","UPDTQUOTE",menuGetNextPosition("APPMENU","PLUSPRLS","22"),"0","MAIN");
    }

    protected void process() throws Exception
    {

        // The template's own process runs first, so the updates below follow it.
        super.process();
        sameasUpdateSub("RELATEDSLA", "PARENTSLANUM", "PLUSPSERVAGREE", "SANUM");
        sameasUpdateSub("SLACOMMITMENTS", "SLANUM", "PLUSPSERVAGREE", "SANUM");
        sameasUpdateSub("RELATEDSLA", "CHILDSLANUM", "PLUSPSERVAGREE", "SANUM");
        sameasUpdateSub("SLAKPI", "SLANUM", "PLUSPSERVAGREE", "SANUM");
        sameasUpdateSub("SLAASSETLOC", "SLANUM", "PLUSPSERVAGREE", "SANUM");
        sameasUpdateSub("SLARECORDS", "SLANUM", "PLUSPSERVAGREE", "SANUM");
        sameasUpdateSub("SLACONTRACT", "SLANUM", "PLUSPSERVAGREE", "SANUM");
        sameasUpdateSub("SLACHANGESTATUS", "STATUS", "PLUSPSERVAGREE", "STATUS");
        // Only four tables are rebuilt here; SLARECORDS and SLACONTRACT, also updated above, are
        // rebuilt by V7110_204.
        rebuildTable("RELATEDSLA");
        rebuildTable("SLACOMMITMENTS");
        rebuildTable("SLAKPI");
        rebuildTable("SLAASSETLOC");
    }
}
