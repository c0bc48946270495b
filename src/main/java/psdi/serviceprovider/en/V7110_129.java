/*
 * Grants the APPLYRP option of PLUSPACTVT to each group that already holds READ on it. It reads
 * the matching maxgroupid values and queues one INSERT ... SELECT per group, in a form chosen by
 * dbIn. For dbIn 2 the new applicationauthid values are counted up in Java from the table's
 * current maximum. For 1 and 3 they come from applicationauthseq inside the SQL. The queued
 * inserts run through executeSql only after the query is closed, and for dbIn 2 the maxsequence
 * reserved values are then reset from the table maxima.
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

/**
 * Grants the APPLYRP option of PLUSPACTVT to every group that already has READ access to PLUSPACTVT.
 */
public class V7110_129
	extends AutoUpgradeTemplate 
	implements UpgConstants
{
    /**
     * Each constructor forwards unchanged to the matching AutoUpgradeTemplate constructor.
     */
    public V7110_129(Connection con) throws Exception
    {
        super(con);
    }

    public V7110_129(Connection con, PrintStream out) throws Exception
    {
        super(con, out);
    }

    public V7110_129(Connection con, HashMap params, PrintStream out) throws Exception
    {
        super(con, params, out);
    } 

    protected void init() throws Exception
    {
        scriptFileName = "V7110_129";
    }
	
	/**
	 * Work happens in three phases: read with one Statement, then write through executeSql, then
	 * resync. If either query fails, the finally blocks close the result set and statement, and no
	 * write runs.
	 */
	protected void process() throws Exception
	{
		// Holds the last id handed out on the SQL Server path; the max query overwrites the 0
		// before any use.
		int highestAppAuthId = 0;
		{
			// One Statement serves both queries. The first ResultSet is closed in its finally
			// block before rs is reused for the second query.
			Statement stmt = con.createStatement();
			ResultSet rs = null;
			// Raw list of SQL strings, filled by the loop below and later refilled with the resync
			// updates.
			ArrayList taskList = new ArrayList();
			
			try
			{
				try
				{
					rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
					
					// An aggregate without GROUP BY always returns exactly one row, even on an
					// empty table, so the result of next() is not checked.
					rs.next();
					
					// getInt returns 0 for a NULL max, so an empty table gives 1. A max of 40
					// gives 41, and with the pre-increment below the first SQL Server insert uses
					// 42 and the next 43.
					highestAppAuthId = rs.getInt(1) + 1;
				}
				finally
				{
					if (rs != null)
						rs.close();
				}
				
				try
				{
		        	String maxGroupId;		     	
		         	// Selects every group that has a READ row for PLUSPACTVT. Each INSERT repeats
		         	// the same EXISTS test, so the condition is checked again when the insert
		         	// runs.
		         	rs = stmt.executeQuery("select maxgroupid " +"FROM  maxgroup " +"where   exists " +"\t(  " +"\tSELECT * " +"\tFROM  applicationauth  " +"\tWHERE" +"\t applicationauth.groupname  = maxgroup.groupname " +"\t AND" +"\tapplicationauth.optionname  = 'READ' " +"\t AND" +"\tapplicationauth.app  = 'PLUSPACTVT' " +"\t)");
					
		         	while (rs.next())
		         	{
		         		// This text is placed unquoted at the end of the INSERT, which limits that
		         		// statement's SELECT to the group with this maxgroupid.
		         		maxGroupId = rs.getString(1).toUpperCase();
		         		
		         		// sql server: ids are assigned here from the current maximum
		         		if (dbIn == 2)
		         		{
		         		 	// The counter moves on each pass, so every queued statement carries a
		         		 	// distinct id even though all of them run later in one executeSql
		         		 	// call.
		         		 	taskList.add(""+
								"INSERT INTO  applicationauth " +
								"     ( " +
								"app , " +
								"   optionname , " +
								"   groupname , " +
								"   applicationauthid " +
								") " + 
								" SELECT " +
								"   'PLUSPACTVT', " +
								"   'APPLYRP', " +
								"   groupname, " +
								"   " + (++highestAppAuthId) + " " +
								"FROM  maxgroup " + 
								"where   exists " + 
								"\t(  " + 
								"\tSELECT * " + 
								"\tFROM  applicationauth  " + 
								"\tWHERE" + 
								"\t applicationauth.groupname  = maxgroup.groupname " + 
								"\t AND" + 
								"\tapplicationauth.optionname  = 'READ' " + 
								"\t AND" + 
								"\tapplicationauth.app  = 'PLUSPACTVT' " + 
								"\t) and maxgroupid = " + maxGroupId
		         		 		);
		         		}
		         		else if (dbIn == 1)
		         		{
		         		 	// The id is drawn from applicationauthseq.nextval when the statement
		         		 	// runs, so the Java counter plays no part on this path.
		         		 	taskList.add(""+
								"INSERT INTO  applicationauth " +
								"     ( " +
								"app , " +
								"   optionname , " +
								"   groupname , " +
								"   applicationauthid " +
								") " + 
								" SELECT " +
								"   'PLUSPACTVT', " +
								"   'APPLYRP', " +
								"   groupname, " +
								"   applicationauthseq.nextval " +
								"FROM  maxgroup " + 
								"where   exists " + 
								"\t(  " + 
								"\tSELECT * " + 
								"\tFROM  applicationauth  " + 
								"\tWHERE" + 
								"\t applicationauth.groupname  = maxgroup.groupname " + 
								"\t AND" + 
								"\tapplicationauth.optionname  = 'READ' " + 
								"\t AND" + 
								"\tapplicationauth.app  = 'PLUSPACTVT' " + 
								"\t) and maxgroupid = " + maxGroupId
		         		 		);
		         		}
		         		else if (dbIn == 3) 
		         		{
							// Same insert, with the sequence written as nextval for
							// applicationauthseq. A dbIn other than 1, 2 or 3 matches no branch
							// and queues nothing.
							taskList.add(""+
								"INSERT INTO  applicationauth " +
								"     ( " +
								"app , " +
								"   optionname , " +
								"   groupname , " +
								"   applicationauthid " +
								") " + 
								" SELECT " +
								"   'PLUSPACTVT', " +
								"   'APPLYRP', " +
								"   groupname, " +
								"   nextval for applicationauthseq " +
								"FROM  maxgroup " + 
								"where   exists " + 
								"\t(  " + 
								"\tSELECT * " + 
								"\tFROM  applicationauth  " + 
								"\tWHERE" + 
								"\t applicationauth.groupname  = maxgroup.groupname " + 
								"\t AND" + 
								"\tapplicationauth.optionname  = 'READ' " + 
								"\t AND" + 
								"\tapplicationauth.app  = 'PLUSPACTVT' " + 
								"\t) and maxgroupid = " + maxGroupId
		         		 		);
		         		}
		         	}
				}
				finally
				{
					if (rs != null)
						rs.close();
				}
			}
			finally
			{
				// The inserts below run only after this statement and its result set are closed.
				if (stmt != null)
					stmt.close();			
			}
	
			// The list is empty when no group has READ on PLUSPACTVT or dbIn matches no branch;
			// executeSql is then skipped.
			if (!taskList.isEmpty())
			{
				executeSql(taskList);
				// The clear is needed because the same list is refilled with the resync updates.
				// Without it, the inserts would be sent a second time.
				taskList.clear();
			}
	
			// Entered for dbIn 2 even when no inserts were queued.
			if (dbIn == 2)
			{
				//resync the reserved sequence values (sql server only)
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");				  
			 	// Runs after the inserts, so APPLICATIONAUTH's maxreserved becomes the highest id
			 	// just written, for example 43 after two inserts on a max of 40.
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");				  
			 	taskList.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");				  
	
				//execute all sql commands and clear the arraylist 
				if(!taskList.isEmpty())
				{
				   // Sends all 23 resync updates together.
				   executeSql(taskList);
				   taskList.clear();
				}
			}
		}
	}
}
