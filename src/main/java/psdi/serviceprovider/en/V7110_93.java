/*
 * Adds an APPLYPS option entry to the APPMENU menu of PLUSPWO, at the position that
 * menuGetNextPosition returns for PLUSPWO and the text 69.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_93 extends AutoUpgradeTemplate implements UpgConstants
{
	public V7110_93(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_93(Connection con, PrintStream out) throws Exception
	{
		super(con, out);
	}

	public V7110_93(Connection con, HashMap storeMap, PrintStream out) throws Exception
	{
		super(con, storeMap, out);
	}

	protected void init() throws Exception
	{
		scriptFileName ="V7110_93";
	}

	protected void process() throws Exception
	{

		int menuId = 69;

		// The position must be fetched before menuAddRow, which receives it unchanged along with
		// "0" and "MAIN".
		String menuPos = menuGetNextPosition("APPMENU", "PLUSPWO", menuId+"");
		menuAddRow("APPMENU", "PLUSPWO", "OPTION", "APPLYPS", menuPos, "0", "MAIN");

	}
}
