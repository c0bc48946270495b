/*
 * Upgrade step with no changes of its own: it forwards each connection, output-stream and map
 * argument to the inherited template and sets only scriptFileName in init().
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_22 extends AutoUpgradeTemplate implements UpgConstants 
{
    public V7110_22(Connection c) throws Exception
    {
        super(c);
    }
    
    public V7110_22(Connection c, PrintStream o) throws Exception
    {
        super(c, o);
    }
    
    public V7110_22(Connection c, HashMap who, PrintStream o) throws Exception
    {
        super(c, who, o);
    }

    protected void init() throws Exception 
    {
        scriptFileName = "V7110_22";        
    }
    
}
