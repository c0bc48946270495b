/*
 * Adds the AM400 option of app PLUSPPBILL to every group that already has READ on PLUSPPBILL by
 * writing new applicationauth rows. process reads the current highest applicationauthid, collects
 * the maxgroupid of each such group, and builds one INSERT ... SELECT per group. The new key is a
 * running counter on MS SQL (dbIn 2) and applicationauthseq on Oracle (dbIn 1) or DB2 (dbIn 3); no
 * statement is built for other dbIn values. The collected inserts run only after the Statement is
 * closed, and on MS SQL the maxsequence reserved values are recomputed afterwards.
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

public class V7110_95 extends AutoUpgradeTemplate implements UpgConstants
{
	public V7110_95(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_95(Connection con, PrintStream out) throws Exception
	{
		super(con, out);
	}

	public V7110_95(Connection con, HashMap storeMap, PrintStream out) throws Exception
	{
		super(con, storeMap, out);
	}

	protected void init() throws Exception
	{
		scriptFileName ="V7110_95";
	}

	protected void process() throws Exception
	{
		// Seeds the MS SQL key counter; the Oracle and DB2 branches never read it.
		int maxAppAuth = 0;
		// Shared by both queries; the nested finally blocks close each ResultSet and then the
		// Statement even if a query or getInt throws.
		Statement stmt = con.createStatement();
		ResultSet rset = null;
		ArrayList sqlArr = new ArrayList();

		try {
			try {
				// getInt returns 0 for the NULL that max gives on an empty table, so maxAppAuth is
				// then 1; if the largest stored id is 250, it is 251.
				rset = stmt.executeQuery("select max(applicationauthid) from applicationauth");
		        rset.next();
		        maxAppAuth = rset.getInt(1) + 1;
			} finally {
				if (rset != null) rset.close();
			}

			try {
			    // Finds groups holding READ on PLUSPPBILL; each insert repeats this EXISTS test,
			    // so a group must still qualify when the batch runs.
			    rset = stmt.executeQuery("select maxgroupid "+
										  "FROM  maxgroup "+
										  "where   "+
										  "exists "+
										  "\t( "+
										  " "+
										  "\tSELECT * "+
										  "\tFROM  applicationauth  "+
										  "\tWHERE"+
										  "\t applicationauth.groupname  = maxgroup.groupname "+
										  "\t AND"+
										  "\tapplicationauth.optionname  = 'READ' "+
										  "\t AND"+
										  "\tapplicationauth.app  = 'PLUSPPBILL' "+
										  "\t)");

			    while (rset.next()) {

			    	// The id is spliced unquoted into each insert's maxgroupid filter, so only
			    	// numeric text yields valid SQL; toUpperCase does not alter digits.
			    	String groupname = rset.getString(1).toUpperCase();

			    	// Only the key expression varies between branches. On MS SQL the counter is
			    	// bumped before use: from 251 the first group receives 252 and the next 253.
			    	// Oracle writes applicationauthseq.nextval and DB2 writes nextval for
			    	// applicationauthseq, leaving maxAppAuth unchanged.
			    	if (dbIn == 2) {
			    			//MS SQL

			    		maxAppAuth++;
			    		// groupname is taken from the maxgroup row found by the SELECT, and the
			    		// maxgroupid filter confines each statement to the group of the current
			    		// loop pass.
			    		sqlArr.add("INSERT INTO  applicationauth "+
						     "     ( "+
						   "app , "+
						    "   optionname , "+
						     "   groupname , "+
						   "   applicationauthid "+
						    ")  "+
						 "SELECT "+
						  "   'PLUSPPBILL', "+
						   "   'AM400', "+
						   "   groupname, "+
						   "   "+maxAppAuth+" "+
						 "FROM  maxgroup "+
						"where   "+
						 "exists "+
						"\t( "+

						" "+

						"\tSELECT * "+
						"\tFROM  applicationauth  "+
						"\tWHERE"+
					"\t applicationauth.groupname  = maxgroup.groupname "+
						"\t AND"+
						"\tapplicationauth.optionname  = 'READ' "+
						"\t AND"+
						"\tapplicationauth.app  = 'PLUSPPBILL' "+
						"\t) "+
						"and maxgroupid = "+groupname
			    		);

			    	} else if (dbIn == 1) {
				//ORACLE

						sqlArr.add("INSERT INTO  applicationauth "+
					    "     ( "+
					  "app , "+
					   "   optionname , "+
					    "   groupname , "+
					  "   applicationauthid "+
					    ")  "+
					"SELECT "+
					 "   'PLUSPPBILL', "+
					  "   'AM400', "+
					  "   groupname, "+
					  "   applicationauthseq.nextval "+
					"FROM  maxgroup "+
					"where   "+
					"exists "+
					"\t( "+
					" "+
					"\tSELECT * "+
					"\tFROM  applicationauth  "+
					"\tWHERE"+
				    "\t applicationauth.groupname  = maxgroup.groupname "+
					"\t AND"+
					"\tapplicationauth.optionname  = 'READ' "+
					"\t AND"+
					"\tapplicationauth.app  = 'PLUSPPBILL' "+
					"\t) "+
					"and maxgroupid = "+groupname
					);
					}
			    	else if (dbIn == 3)
			    	{
			    		//DB2
			    		sqlArr.add("INSERT INTO  applicationauth "+
							      "     ( "+
							    "app , "+
							     "   optionname , "+
							      "   groupname , "+
							    "   applicationauthid "+
							      ")  "+
							 "SELECT "+
							  "   'PLUSPPBILL', "+
							   "   'AM400', "+
							   "   groupname, "+
							   "   nextval for applicationauthseq "+
							 "FROM  maxgroup "+
							 "where   "+
							 "exists "+
							 "\t( "+
							 " "+
							 "\tSELECT * "+
							 "\tFROM  applicationauth  "+
							 "\tWHERE"+
							 "\t applicationauth.groupname  = maxgroup.groupname "+
							 "\t AND"+
							 "\tapplicationauth.optionname  = 'READ' "+
							 "\t AND"+
							 "\tapplicationauth.app  = 'PLUSPPBILL' "+
							 "\t) "+
							 "and maxgroupid = "+groupname
							);
			    	}

			    }
			} finally {
				if (rset != null) rset.close();
			}
		} finally {
			// Closed before executeSql, so the insert batch runs with no open cursor from these
			// queries.
			if (stmt != null) stmt.close();
		}

		// Skipped when no group has READ on PLUSPPBILL or when dbIn is outside 1 to 3.
		if(!sqlArr.isEmpty())
	     {
	     	executeSql(sqlArr);
	     	sqlArr.clear();
	     }


		// MS SQL: resync the reserved sequence values
		if (dbIn == 2) {

		    // Must follow the inserts: the MS SQL keys were written as literals, so recomputing
		    // APPLICATIONAUTH's maxreserved from the table raises it to the last one written, 253
		    // in the example. The remaining 22 rows are reset the same way, to each table's
		    // maximum key or to 0 when the table is empty.
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
		    sqlArr.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");

		    if(!sqlArr.isEmpty()) {
		    	executeSql(sqlArr);
		    	sqlArr.clear();
		    }
		}

	}
}
