/*
 * Grants the BOOKMARK option of PLUSPPBILL to each group that already holds READ on PLUSPPBILL.
 * init sets only the script name. process first reads the current applicationauth maximum, then
 * lists the qualifying groups through the same Statement. It builds one insert per group, with the
 * id drawn from Java on SQL Server or from applicationauthseq on Oracle and DB2. The batch runs
 * after both are closed, and on SQL Server the maxreserved counters in maxsequence are resynced
 * afterwards.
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

public class V7110_151 extends AutoUpgradeTemplate implements UpgConstants {

	public V7110_151(Connection con) throws Exception {
		super(con);
	}

	public V7110_151(Connection con, PrintStream stream) throws Exception {
		super(con, stream);
	}

	public V7110_151(Connection con, HashMap tableMap, PrintStream stream) throws Exception {
		super(con, tableMap, stream);
	}

	protected void init() throws Exception {
		// No menu rows are placed here; all changes are made in process.
		scriptFileName = "V7110_151";


		

	}

	protected void process() throws Exception {
		// The Statement is closed before any insert runs; inserts are only built as strings while
		// its cursor is open.
		Statement stmt = con.createStatement();
		ResultSet rs=null;
		ArrayList sqllist=new ArrayList();
		String maxgroup;
		int appid=0;

		try{
			try {
				// max() always returns one row, so next() is called without a check; for an empty
				// table getInt turns the NULL result into 0 and appid becomes 1.
				rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
				rs.next();
				// The SQL Server branch pre-increments appid per group: with a maximum of 7, appid
				// is 8 and the first group's row gets 9, the next 10.
				appid = rs.getInt(1) + 1;
			}
			finally {
				if (rs != null) {
					rs.close();
				}
			}

			try
			{
				// Only groups with a READ row for PLUSPPBILL are returned; the embedded tabs are
				// just whitespace in the SQL text.
				rs=stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPBILL' \t)");
				while(rs.next())
				{
					// Each insert repeats the READ check beside the maxgroupid match, so a group
					// is granted BOOKMARK only if that READ row is still present when the batch
					// executes; on SQL Server ++appid runs as the string is built, so each listed
					// group consumes an id either way. dbIn values other than 1, 2 or 3 add no
					// statement.
					maxgroup=rs.getString(1).toUpperCase();
					// SQL Server: ids are assigned here
					if(dbIn==2)
						sqllist.add
						(
								"INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'BOOKMARK',    groupname,    "+(++appid)+" FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPBILL' \t) and maxgroupid = "+maxgroup
								);
					// Oracle
					else if(dbIn==1)
						sqllist.add
						(
								"INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'BOOKMARK',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPBILL' \t) and maxgroupid = "+maxgroup
								);
					// DB2
					else if(dbIn==3)
					sqllist.add
					(
							"INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'BOOKMARK',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPBILL' \t) and maxgroupid = "+maxgroup
							);

				}
			}
			finally {
				if (rs != null) {
					// If the group query threw, rs still refers to the first, already closed set,
					// and a second close on it does nothing under JDBC.
					rs.close();
				}
			}
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

			// An empty list, from no qualifying group or an unmatched dbIn, skips executeSql;
			// clearing the list lets it be refilled with the sequence updates.
			if(!sqllist.isEmpty()) {
				executeSql(sqllist);
				sqllist.clear();
			}
			// SQL Server: bring the reserved sequence values up to date
			if(dbIn==2)
			{
				// Each statement sets maxreserved to the highest id in its table, with isnull
				// giving 0 when the table is empty; this resyncs every listed table, not only
				// applicationauth, which is the only one these inserts change.
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
				sqllist.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
				// Having just received 23 statements, the list is never empty here.
				if(!sqllist.isEmpty())
				{
					executeSql(sqllist);
					sqllist.clear();
				}
			}
	}
}
