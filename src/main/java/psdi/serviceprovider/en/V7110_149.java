/*
 * Adds one menu entry, PLUSPEDESC as an OPTION, to the PLUSPESC application menu at the next
 * position menuGetNextPosition returns for "35". All the work happens in init, which runs no SQL
 * of its own.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_149 extends AutoUpgradeTemplate implements UpgConstants {
	
	public V7110_149(Connection con) throws Exception {
		super(con);
	}

	public V7110_149(Connection con, PrintStream stream) throws Exception {
		super(con, stream);
	}

	public V7110_149(Connection con, HashMap tableMap, PrintStream stream) throws Exception {
		super(con, tableMap, stream);
	}

	protected void init() throws Exception {
		
		scriptFileName = "V7110_149";


       
     
menuAddRow("APPMENU","PLUSPESC","OPTION","PLUSPEDESC",menuGetNextPosition("APPMENU","PLUSPESC","35"),"0","ALL");

	}
    
}
