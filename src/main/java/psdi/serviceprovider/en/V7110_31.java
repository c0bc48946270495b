/*
 * Adds the PLUSPCUST application's menu, toolbar and search-menu rows through a series of
 * menuAddRow calls, then grants its CREATECOMM option to each group that already holds READ on it.
 * The grant reads the highest applicationauthid, lists the qualifying maxgroupid values and builds
 * one INSERT ... SELECT per group, taking ids from a running counter when dbIn is 2 or from
 * applicationauthseq when it is 1 or 3. The inserts are run through executeSql once the shared
 * statement is closed. Only for dbIn 2 is a second batch then run that resets maxreserved in
 * maxsequence for a fixed set of tables, from each one's current highest id.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Relies on con, dbIn, menuAddRow and executeSql inherited from AutoUpgradeTemplateIS; its own
 * work is limited to init and process.
 */
public class V7110_31 extends AutoUpgradeTemplateIS implements UpgConstants 
{

	public V7110_31(Connection con) throws Exception {
		super(con);
	}
	
	public V7110_31(Connection con, PrintStream ps) throws Exception {
		super(con, ps);
	}

	/**
	 * All three constructors only pass their arguments on to the matching superclass constructor.
	 */
	public V7110_31(Connection con, HashMap params,PrintStream ps) throws Exception {
		super(con, params, ps);
	}

	@Override
	protected void init() throws Exception {
		scriptFileName = "V7110_31";
	}

	@Override
	protected void process() throws Exception {
		Statement stmt = null;
		ResultSet rs = null;
		ArrayList<String> al = new ArrayList<String>();		//Add sqls in this list and execute them in blocks
		
		try {
			// Created inside the try, so if createStatement throws, stmt is still null and the
			// finally skips the close.
			stmt = con.createStatement();
			//UPGRADE START - Menu navigation entries
			// PLUSPCUST
		
			menuAddRow("APPMENU", "PLUSPCUST", "SEP", "AM10", 40, 0, "ALL");
			
			// The seven-argument form: menu kind, application, row type, key, two integers and a
			// scope of MAIN or ALL.
			menuAddRow("APPMENU", "PLUSPCUST", "OPTION", "BOOKMARK", 30, 0, "MAIN");
			menuAddRow("APPMENU", "PLUSPCUST", "OPTION", "DELETE", 32, 0, "MAIN");
			menuAddRow("APPMENU", "PLUSPCUST", "OPTION", "DUPLICATE", 31, 0, "MAIN");	
			menuAddRow("APPMENU", "PLUSPCUST", "OPTION", "RUNREPORTS", 50, 0, "ALL");


			// tool bar entries with keyboard shortcuts
			menuAddRow("APPTOOL", "PLUSPCUST", "OPTION", "CLEAR", 14, 0, "MAIN", "nav_icon_clear.gif", "CTRL+ALT+C");
			// Toolbar rows add an image file name and a CTRL+ALT key combination; each of the five
			// uses a different letter.
			menuAddRow("APPTOOL", "PLUSPCUST", "OPTION", "INSERT", 12, 0, "ALL", "nav_icon_insert.gif", "CTRL+ALT+I");
			menuAddRow("APPTOOL", "PLUSPCUST", "OPTION", "NEXT", 23, 0, "MAIN" ,"nav_icon_next.gif", "CTRL+ALT+N" );
			menuAddRow("APPTOOL", "PLUSPCUST", "OPTION", "PREVIOUS", 22, 0, "MAIN","nav_icon_previous.gif" , "CTRL+ALT+P");
			menuAddRow("APPTOOL", "PLUSPCUST", "OPTION", "SAVE", 13, 0, "MAIN", "nav_icon_save.gif", "CTRL+ALT+S");	

			// Search menu entries
	
			menuAddRow("SEARCHMENU", "PLUSPCUST","HEADER", "SM10", 10, 0, "ALL", "atb_search.gif", null, "Advanced Search");
			// Header rows pass null in the key-combination slot and add a trailing text label.
			menuAddRow("SEARCHMENU", "PLUSPCUST","HEADER", "SM20", 20, 0, "ALL", "atb_save.gif", null, "Save Query");
			// An eight-argument form carrying an image name but no key combination or label.
			menuAddRow("SEARCHMENU", "PLUSPCUST","OPTION", "SEARCHBOOK", 30, 0, "ALL", "atb_bookmark.gif");
			// These calls pass the two position values as strings. The first, 10, matches the
			// number given to header SM10, and the second steps 10, 20, 30 across the three
			// options.
			menuAddRow("SEARCHMENU", "PLUSPCUST","OPTION", "SEARCHMORE", "10", "10", "ALL");
			menuAddRow("SEARCHMENU", "PLUSPCUST","OPTION", "SEARCHWHER", "10", "20", "ALL");
			menuAddRow("SEARCHMENU", "PLUSPCUST","OPTION", "SEARCHTIPS", "10", "30", "ALL");
	
			// A first position value of 20 pairs these two options with header SM20.
			menuAddRow("SEARCHMENU", "PLUSPCUST","OPTION", "SEARCHSQRY", "20", "10", "ALL");
			menuAddRow("SEARCHMENU", "PLUSPCUST","OPTION", "SEARCHVMQR" , "20", "20", "ALL");
			//UPGRADE END
			//***************************************
			
			//add CREATECOMM to the application auth table
			//for all groups that have READ access to the application
			int applicationauthid = 0;
			try {
				rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
				rs.next();
				// getInt returns 0 for an SQL NULL max, so an empty table starts the counter at 1.
				// Only the dbIn 2 branch uses it, and it pre-increments: with a current maximum of
				// 100 the counter is 101, the first new row gets 102 and the next 103.
				applicationauthid = rs.getInt(1) + 1;
			}
			finally {
				if (rs != null)
					rs.close();
			}
			
			try {
				// Lists the groups holding READ on PLUSPCUST; the same EXISTS test is repeated
				// inside every generated INSERT.
				rs = stmt.executeQuery(
							"select maxgroupid " + 
							"FROM  maxgroup where " +
							"  exists \t(  " +
							"\tSELECT * " +
							"\tFROM  applicationauth  " +
							"\tWHERE\t applicationauth.groupname  = maxgroup.groupname " +
							"\t AND\tapplicationauth.optionname  = 'READ' " +
							"\t AND\tapplicationauth.app  = 'PLUSPCUST' \t)"
							);

				String groupId;
				while (rs.next()) {
					groupId = rs.getString(1).toUpperCase();
					// Each branch restricts its INSERT ... SELECT to one maxgroupid, so a
					// statement adds at most one row and the dbIn 2 branch can number each row
					// itself. A dbIn other than 1, 2 or 3 adds no statement.
					if ( dbIn == 2 ) {
						// no sequence objects here, ids are assigned explicitly
						al.add(	"INSERT INTO  applicationauth " +
								"     ( app , " +
								"   optionname , " +
								"   groupname , " +
								"   applicationauthid ) " +
								" SELECT " +
								"   'PLUSPCUST', " +
								"   'CREATECOMM', " +
								"   groupname, " +
								"   " + ++applicationauthid + 
								" FROM  maxgroup where " +
								"  exists \t(  " +
								"\tSELECT * " +
								"\tFROM  applicationauth  " +
								"\tWHERE\t applicationauth.groupname  = maxgroup.groupname " +
								"\t AND\tapplicationauth.optionname  = 'READ' " +
								"\t AND\tapplicationauth.app  = 'PLUSPCUST' \t) and maxgroupid = " + groupId);
					}
					else if ( dbIn == 1 ) {
						// The id comes from applicationauthseq in the sequence.nextval form, so
						// the counter read above goes unused.
						al.add(	"INSERT INTO  applicationauth " +
								"     ( app , " +
								"   optionname , " +
								"   groupname , " +
								"   applicationauthid ) " +
								" SELECT " +
								"   'PLUSPCUST', " +
								"   'CREATECOMM', " +
								"   groupname, " +
								"   applicationauthseq.nextval" +
								" FROM  maxgroup where " +
								"  exists \t(  " +
								"\tSELECT * " +
								"\tFROM  applicationauth  " +
								"\tWHERE\t applicationauth.groupname  = maxgroup.groupname " +
								"\t AND\tapplicationauth.optionname  = 'READ' " +
								"\t AND\tapplicationauth.app  = 'PLUSPCUST' \t) and maxgroupid = " + groupId);
					}
					else if ( dbIn == 3 ) {
						// Same insert, with the "nextval for sequence" form of the next value.
						al.add(	"INSERT INTO  applicationauth " +
								"     ( app , " +
								"   optionname , " +
								"   groupname , " +
								"   applicationauthid ) " +
								" SELECT " +
								"   'PLUSPCUST', " +
								"   'CREATECOMM', " +
								"   groupname, " +
								"   nextval for applicationauthseq" +
								" FROM  maxgroup where " +
								"  exists \t(  " +
								"\tSELECT * " +
								"\tFROM  applicationauth  " +
								"\tWHERE\t applicationauth.groupname  = maxgroup.groupname " +
								"\t AND\tapplicationauth.optionname  = 'READ' " +
								"\t AND\tapplicationauth.app  = 'PLUSPCUST' \t) and maxgroupid = " + groupId);
					}
					
				}
			}
			finally {
				// This ResultSet is closed here; the statement itself is closed by the outer
				// finally.
				if (rs != null)
					rs.close();
			}
			
		}
		finally {
			// Reached even when a menuAddRow call or a query throws, so the statement is released
			// on every path.
			if (stmt != null)
				stmt.close();
		}
		
		// The inserts run before the maxsequence batch so that max(applicationauthid) read there
		// already counts the new rows.
		if (!al.isEmpty()) {
			executeSql(al);
			al.clear();
		}
		
		/***********************************************************************************
		 * update sequence near the end of this script
		 ***********************************************************************************/
	    
		if (dbIn == 2) {
			//update table sequences
			al.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			// Brings the reserved applicationauthid up to the explicit ids just inserted, e.g. to
			// 103 after rows 102 and 103. isnull turns an empty table's NULL into 0.
			al.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// Each update matches on both tbname and name, because MAXATTRIBUTE and
			// MAXATTRIBUTECFG share the MAXATTRIBUTEID column name yet keep separate counters.
			al.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'" );
			al.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'" );
			al.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'" );
			al.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'" );
			al.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'" );
			al.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'" );
			al.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'" );
			al.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'" );
			al.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			
			al.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			
			// The list holds the 23 updates just added, so this check always passes here.
			if (!al.isEmpty()) {
				executeSql(al);
				al.clear();
			}
		}
		
	}

}
