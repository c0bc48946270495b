/*
 * Clones the MULTISITE application as PLUSPORG, adds one menu row for it, and then, only when dbIn
 * equals 2, realigns maxsequence values. The three constructors only forward to
 * AutoUpgradeTemplateIS, and init only sets the script name. process runs in a fixed order:
 * addClonedApp, then menuGetNextPosition feeding menuAddRow, then 23 update statements sent to
 * executeSql in one batch. The resync comes last, so the maxmenu maximum it reads is taken after
 * menuAddRow has run.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Has no fields of its own; scriptFileName and dbIn are inherited from the superclass or taken
 * from UpgConstants.
 */
public class V7110_124 extends AutoUpgradeTemplateIS implements UpgConstants{
	
	/**
	 * Each constructor passes its arguments straight to the matching AutoUpgradeTemplateIS
	 * constructor and adds nothing.
	 */
	public V7110_124(Connection connection)
	throws Exception
	{
		super(connection);
	}
	
	public V7110_124(Connection connection, PrintStream printstream)
	throws Exception
	{
		super(connection, printstream);
	}
	
	public V7110_124(Connection connection, HashMap hashmap, PrintStream printstream)
	throws Exception
	{
		super(connection, hashmap, printstream);
	}
	
	/**
	 * The only setting made here is scriptFileName, which equals this class's name.
	 */
	protected void init()
	throws Exception
	{
		 scriptFileName = "V7110_124";
	}

	@Override
	protected void process() throws Exception {
		// Local list of SQL strings that is filled only inside the dbIn branch below.
		ArrayList sqlCmds = new ArrayList();
		// Clone Organizations Application
		addClonedApp("MULTISITE","PLUSPORG","Organizations (SP)",true,false);
		
		// menuGetNextPosition is evaluated first and its result becomes the fifth argument of
		// menuAddRow. Both calls name APPMENU and the same PLUSPORG id that addClonedApp received
		// above, and both run after that call.
		menuAddRow("APPMENU", "PLUSPORG", "OPTION", "SERVICE", menuGetNextPosition("APPMENU", "PLUSPORG", "35"), "0","MAIN");
		// Resync the reserved sequence values with the current table maximums
		if (dbIn == 2) {
			// Each statement writes max(id column), or 0 via isnull when the table is empty, into
			// the maxsequence row whose tbname and name match. If maxmenu's highest maxmenuid is
			// 4301, that row's maxreserved becomes 4301.
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// MAXATTRIBUTECFG reuses the MAXATTRIBUTEID column name, so the tbname condition is
			// what selects this row rather than the MAXATTRIBUTE one.
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			// Inside this branch the list is never empty, so all 23 statements go to executeSql in
			// one call and the list is cleared afterwards.
			if (!sqlCmds.isEmpty()){
				executeSql(sqlCmds);
				sqlCmds.clear();
			}
		}
	}
}
