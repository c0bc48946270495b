/*
 * Adds a MANAGEFOLD OPTION row under PLUSPSRV in APPMENU during init. During process it grants
 * ASSOCFOLD on PLUSPSRV to each group that already holds READ on it. process reads the highest
 * applicationauth id, walks the qualifying groups on one Statement building one INSERT ... SELECT
 * per group, then closes the Statement and runs the batch with executeSql. For dbIn 2 a later
 * batch resets a fixed set of maxsequence rows to each table's current maximum id; since it runs
 * after the inserts, the APPLICATIONAUTH counter includes the new ids.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

public class V7110_179 extends AutoUpgradeTemplate implements UpgConstants {
    /**
     * All constructors forward to AutoUpgradeTemplate unchanged; process relies on con and dbIn
     * supplied through the supertypes.
     */
    public V7110_179(Connection dbConnection) throws Exception {
        super(dbConnection);
    }

    public V7110_179(Connection dbConnection, PrintStream logStream) throws Exception {
        super(dbConnection, logStream);
    }

    public V7110_179(Connection dbConnection, HashMap systemConfig, PrintStream logStream) throws Exception {
        super(dbConnection, systemConfig, logStream);
    }

    protected void init() throws Exception {
        scriptFileName="V7110_179";
    	String pos;
      	// pos is fetched before menuAddRow because the same value is passed to it and to
      	// menuGetNextSubposition.
      	pos = menuGetNextPosition("APPMENU", "PLUSPSRV", "20");
    	// The subposition argument is evaluated before menuAddRow runs, with the same pos and 20
    	// as its last argument, so both values are read from the menu before this row exists.
    	menuAddRow("APPMENU", "PLUSPSRV", "OPTION", "MANAGEFOLD", pos, menuGetNextSubposition("APPMENU", "PLUSPSRV", pos, "20"), "ALL");

   }

    protected void process() throws Exception {
		// Read only by the dbIn 2 branch, which embeds it as a literal id; the other branches draw
		// ids from a sequence.
		int applicationauthid=0;
		Statement stmt = con.createStatement();
		ResultSet rs = null;
		ArrayList vctUpdScripts = new ArrayList();
		try
		{
			try
			{
				rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
				rs.next();
				int i=0;
				// getInt yields 0 for the NULL max of an empty table, so the counter starts at 1.
				// With a maximum of 120 it starts at 121, and the pre-increment in the loop gives
				// the first row 122 and the second 123.
				applicationauthid = rs.getInt(++i) + 1;
			}finally
			{
				// Closed before the group query because re-executing on this Statement would close
				// the open result set.
				if (rs != null) {rs.close();}
			}
	
			
			try
			{
				// Only SQL strings are built while these rows are read; writing waits until the
				// result set and Statement are closed.
				rs = stmt.executeQuery("select maxgroupid FROM  maxgroup "+ 
				 "where   exists "+ 
				"\t(  "+
				"\tSELECT * "+
				"\tFROM  applicationauth  "+
				"\tWHERE"+
				"\t applicationauth.groupname  = maxgroup.groupname "+
				"\t AND"+
				"\tapplicationauth.optionname  = 'READ' "+
				"\t AND"+
				"\tapplicationauth.app  = 'PLUSPSRV' "+
				"\t)");
				// every group that may read PLUSPSRV gets the new option
				while(rs.next())
				{
					// Each INSERT ... SELECT repeats the loop query's EXISTS test plus the
					// maxgroupid filter, so it takes only the current group's name. A dbIn outside
					// 1, 2 and 3 adds no statement.
					int i=0;
					// The value is concatenated into the SQL text without quotes, so the filter
					// compares maxgroupid with it as a literal.
					String maxgroupid = rs.getString(++i).toUpperCase();
					// SQL Server numbers the rows here, Oracle and DB2 take them from the sequence
					if(dbIn == 2)
						vctUpdScripts.add( "INSERT INTO  applicationauth  "+
"    ( app ,  "+
"  optionname ,  "+
"  groupname ,  "+
"  applicationauthid )  "+
"SELECT    "+
"'PLUSPSRV',    "+
"'ASSOCFOLD',    "+
"groupname,    " + ++applicationauthid + 
" FROM  maxgroup "+
"where   exists "+
"\t(  "+
"\tSELECT * "+
"\tFROM  applicationauth  "+
"\tWHERE"+
"\t applicationauth.groupname  = maxgroup.groupname "+
"\t AND"+
"\tapplicationauth.optionname  = 'READ' "+
"\t AND"+
"\tapplicationauth.app  = 'PLUSPSRV' "+
"\t) and maxgroupid = " + maxgroupid);
else if(dbIn == 1)
vctUpdScripts.add( "INSERT INTO  applicationauth  "+
	"    ( app ,  "+
	"  optionname ,  "+
	"  groupname ,  "+
	"  applicationauthid )  "+
	"SELECT    "+
	"'PLUSPSRV',    "+
	"'ASSOCFOLD',    "+
	"groupname,    "+
	"applicationauthseq.nextval FROM  maxgroup "+
	"where   exists "+
	"\t(  "+
	"\tSELECT * "+
	"\tFROM  applicationauth  "+
	"\tWHERE"+
	"\t applicationauth.groupname  = maxgroup.groupname "+
	"\t AND"+
	"\tapplicationauth.optionname  = 'READ' "+
	"\t AND"+
	"\tapplicationauth.app  = 'PLUSPSRV' "+
	"\t) and maxgroupid = " + maxgroupid);
else if(dbIn == 3)
vctUpdScripts.add( "INSERT INTO  applicationauth  "+
	"    ( app ,  "+
	"  optionname ,  "+
	"  groupname ,  "+
	"  applicationauthid )  "+
	"SELECT    "+
	"'PLUSPSRV',    "+
	"'ASSOCFOLD',    "+
	"groupname,    "+
	"nextval for applicationauthseq FROM  maxgroup "+
	"where   exists "+
	"\t(  "+
	"\tSELECT * "+
	"\tFROM  applicationauth  "+
	"\tWHERE"+
	"\t applicationauth.groupname  = maxgroup.groupname "+
	"\t AND"+
	"\tapplicationauth.optionname  = 'READ' "+
	"\t AND"+
	"\tapplicationauth.app  = 'PLUSPSRV' "+
	"\t) and maxgroupid = " + maxgroupid);
				}
			}finally
			{
				// Closes the group rows even if building a statement throws, before the outer
				// finally closes the Statement.
				if (rs != null) {rs.close();}
			}
		}finally
		{
			if (stmt != null) {stmt.close();}
		}
		// Nothing is executed when no group holds READ on PLUSPSRV or when dbIn matched no branch.
		if (!vctUpdScripts.isEmpty())
		{
			executeSql(vctUpdScripts);
			// Cleared so the list can gather the maxsequence updates without repeating the
			// inserts.
			vctUpdScripts.clear();
		}
		// Only dbIn 2 resets maxsequence; any other value leaves the list empty, so the final
		// block is skipped.
		if(dbIn == 2)
		{
			// Each statement sets maxreserved for one tbname/name row to its table's current
			// maximum id, using isnull to give 0 for an empty table. The MAXATTRIBUTECFG,
			// MAXOBJECTCFG and MAXVIEWCOLUMNCFG rows are reset from their own tables.
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			// Runs after the grant batch, so in the earlier example this becomes at least 122.
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			vctUpdScripts.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
		}
		if (!vctUpdScripts.isEmpty())
		{
			// Runs the maxsequence updates as a separate executeSql call once the grants are in
			// place.
			executeSql(vctUpdScripts);
			vctUpdScripts.clear();
		}
	}
}
