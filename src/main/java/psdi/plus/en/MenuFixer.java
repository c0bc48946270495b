/*
 * Upgrade script whose constructors hand the connection, optional parameters and log stream to the
 * base class; its master-script hook is empty and process() only runs fixISMenuXML.
 */
package psdi.plus.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class MenuFixer extends AutoUpgradeTemplateIS {

	public MenuFixer(Connection conn) throws Exception {
		super(conn);
	}

	public MenuFixer(Connection conn, PrintStream logStream) throws Exception {
		super(conn, logStream);
	}

	public MenuFixer(Connection conn, HashMap pars, PrintStream logStream) throws Exception {
		super(conn, pars, logStream);
	}

	@Override
	protected void doMasterScript() throws Exception {
	}

	protected void process() throws Exception {
		try {
			fixISMenuXML();
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after the stack trace so the failure still reaches the caller.
			throw e;
		}
	}

}
