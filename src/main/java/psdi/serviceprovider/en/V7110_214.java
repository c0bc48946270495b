/*
 * Fills the newPColumns and newPNotNullColumns tables that the AutoUpgradeTemplateIS base reads.
 * After the base processing, it replaces the '<REPL>' ORGID placeholder in PLUSPWPGENBILL with the
 * orgid of each row's site.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

@SuppressWarnings({"serial","rawtypes","unchecked"})
public class V7110_214 extends AutoUpgradeTemplateIS implements UpgConstants {
	
	public V7110_214(Connection conn) throws Exception {
		super(conn);
	}

	public V7110_214(Connection conn, PrintStream outStream) throws Exception {
		super(conn, outStream);
	}

	public V7110_214(Connection conn, HashMap context, PrintStream outStream) throws Exception {
		super(conn, context, outStream);
	}

	@Override
	protected void init() throws Exception {		
		scriptFileName = "V7110_214"; //NLS //$NON-NLS-1$

	    newPColumns = new String[][]{{"PERSON", "PLUSPCOMPANYORGID", "ORGANIZATION", "ORGID"}}; //NLS //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	    newPNotNullColumns = new String[][] {
				{
				"PLUSPWPGENBILL", //NLS //$NON-NLS-1$ 
				"ORGID", 			//NLS //$NON-NLS-1$
				"'<REPL>'", 			//NLS //$NON-NLS-1$
				"ORGANIZATION", 		//NLS //$NON-NLS-1$ 
				"ORGID"				//NLS //$NON-NLS-1$ 
	    	}
		};
	}
	 
	@Override
	protected void process() throws Exception {
		super.process();
		// This runs after super.process(). It only rewrites rows still holding '<REPL>', and a row
		// whose siteid matches no site gets NULL from the subquery.
		executeSql("update pluspwpgenbill set orgid = (select orgid from site where site.siteid = pluspwpgenbill.siteid) where orgid = '<REPL>'"); //NLS //$NON-NLS-1$

	}

}
