/*
 * Upgrade script that runs the inherited template processing and then calls the inherited
 * copyAuthorizationsIfNeeded for 31 name pairs, each pairing an existing name with a
 * PLUSP-prefixed name. The constructors only hand the connection, the optional symbol table and
 * the output stream to the base class. Any state or checks come from that base class.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class ProductEnabler extends AutoUpgradeTemplateIS
{
	/**
	 * Each constructor only delegates to the matching base constructor, so all setup is done
	 * there.
	 */
	public ProductEnabler(Connection conn) throws Exception
	{
		super(conn);
	}

	public ProductEnabler(Connection conn, PrintStream output) throws Exception
	{
		super(conn, output);
	}

	public ProductEnabler(Connection conn, HashMap symbolTable, PrintStream output) throws Exception
	{
		super(conn, symbolTable, output);
	}
	
	/**
	 * The empty body means this class adds no master-script work of its own.
	 */
	@Override
	protected void doMasterScript() throws Exception
	{
	}
	
	/**
	 * Only delegates to the base init, so any extra setup would go after this call.
	 */
	protected void init() throws Exception 
	{
		super.init();
		
	}

	protected void process() throws Exception
	{
	    // Base processing runs first, before any of the copy calls below.
	    super.process();

	    // The first argument is the existing name and the second is its PLUSP counterpart. The
	    // calls run one at a time in the order written.
	    copyAuthorizationsIfNeeded("WOTRACK", "PLUSPWO");
	    copyAuthorizationsIfNeeded("ACTIVITY", "PLUSPACTVT");
	    copyAuthorizationsIfNeeded("CHANGE", "PLUSPCHG");
	    copyAuthorizationsIfNeeded("ASSETCAT", "PLUSPCLAS");
	    copyAuthorizationsIfNeeded("ESCALATION", "PLUSPESC");
	    copyAuthorizationsIfNeeded("INCIDENT", "PLUSPINC");
	    copyAuthorizationsIfNeeded("LOCATION", "PLUSPLOC");
	    copyAuthorizationsIfNeeded("MULTISITE", "PLUSPORG");
	    copyAuthorizationsIfNeeded("PERSON", "PLUSPPER");
	    copyAuthorizationsIfNeeded("PROBLEM", "PLUSPPROB");
	    copyAuthorizationsIfNeeded("RELEASE", "PLUSPRLS");
	    copyAuthorizationsIfNeeded("SR", "PLUSPSR");
	    copyAuthorizationsIfNeeded("ASSET", "PLUSPASSET");
	    copyAuthorizationsIfNeeded("CI", "PLUSPCI");
	    copyAuthorizationsIfNeeded("RECONTASK", "PLUSPRTASK");
	    copyAuthorizationsIfNeeded("RCNTSKFLTR", "PLUSPRTFLT");
	    copyAuthorizationsIfNeeded("RCNLNKRULE", "PLUSPLNKRL");
	    copyAuthorizationsIfNeeded("RCNCMPRULE", "PLUSPCMPRL");
	    copyAuthorizationsIfNeeded("RCNASTLINK", "PLUSPASTLK");
	    copyAuthorizationsIfNeeded("RCNASTRSLT", "PLUSPASTRR");
	    copyAuthorizationsIfNeeded("RCNCILINK", "PLUSPCILNK");
	    copyAuthorizationsIfNeeded("RCNCIRSLT", "PLUSPCIRST");
	    copyAuthorizationsIfNeeded("DPLDASSET", "PLUSPDPAST");
	    copyAuthorizationsIfNeeded("NDASSET", "PLUSPNDAST");
	    copyAuthorizationsIfNeeded("NPASSET", "PLUSPNPAST");
	    copyAuthorizationsIfNeeded("SECURGROUP", "PLUSPSECGR");
	    copyAuthorizationsIfNeeded("ITEM", "PLUSPITEM");
	    copyAuthorizationsIfNeeded("SRVITEM", "PLUSPSRVIT");
	    copyAuthorizationsIfNeeded("DOMAINADM", "PLUSPDMADM");
	    copyAuthorizationsIfNeeded("BBOARD", "PLUSPBBRD");
	    copyAuthorizationsIfNeeded("SOLUTION", "PLUSPSOLUT");
	    
	}

}
