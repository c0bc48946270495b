/*
 * Grants the COPYADDR option of the PLUSPCUST application to groups that already hold READ on it,
 * and on the dbIn 2 path then resets maxreserved values in maxsequence. init only names the
 * script, and process does the work through the inherited con, dbIn and executeSql. process reads
 * the highest applicationauthid, lists the qualifying groups and queues one INSERT ... SELECT per
 * group. The id comes from a local counter when dbIn is 2 and from applicationauthseq when dbIn is
 * 1 or 3. The inserts run only after the reading Statement is closed, and the maxsequence updates
 * follow as a second batch.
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

public class V7110_33 extends AutoUpgradeTemplate
    implements UpgConstants
{

  /**
   * None of the three constructors adds logic; each hands the connection, and the optional
   * parameter map and output stream, to the matching superclass constructor.
   */
  public V7110_33(Connection conn)
    throws Exception
  {
    super(conn);
  }

  public V7110_33(Connection conn, PrintStream printStream)
    throws Exception
  {
    super(conn, printStream);
  }

  public V7110_33(Connection conn, HashMap hashmap, PrintStream printStream)
    throws Exception
  {
    super(conn, hashmap, printStream);
  }

  protected void init()
    throws Exception
  {
	// The literal matches the class name, so a copy of this class for a later step needs its own
	// literal here.
	this.scriptFileName = "V7110_33";
  }

  protected void process()
    throws Exception
  {
    int i = 0;
    Statement localStatement;
    ResultSet localResultSet;
    ArrayList localArrayList;
    localStatement = con.createStatement();
    localResultSet = null;
    localArrayList = new ArrayList();
    try {
    	try {
    		localResultSet = localStatement.executeQuery("select max(applicationauthid) from applicationauth");
    		localResultSet.next();
    		// The aggregate always yields one row; on an empty table max() is NULL, which getInt
    		// reads as 0, so i starts at 1. With a current maximum of 250, i becomes 251, and
    		// since each insert increments first, the queued rows get 252, 253 and so on.
    		i = localResultSet.getInt(1) + 1 ;
    	} finally {
    		if (localResultSet != null) {
    			localResultSet.close();
    		}
    	}
    		
    	try {
    		// Finds the id of each group that already has READ on PLUSPCUST; every row returned
    		// yields at most one queued insert.
    		localResultSet = localStatement.executeQuery("select maxgroupid "+
  	    		"FROM  maxgroup where   exists "+
  	    		"\t(  "+
  	    		"\tSELECT * "+
  	    		"\tFROM  applicationauth  "+
  	    		"\tWHERE"+
  	    		"\t applicationauth.groupname  = maxgroup.groupname"+
  	    		" \t AND\tapplicationauth.optionname  = 'READ'"+
  	    		" \t AND\tapplicationauth.app  = 'PLUSPCUST'"+
  	    		" \t)");
    		String maxGroupId = null;
    	    while (localResultSet.next()) {  
    	    	// The id is kept as text and appended without quotes to the INSERT's WHERE clause,
    	    	// so SQL reads it as a bare literal.
    	    	maxGroupId = localResultSet.getString(1).toUpperCase();
    	    	// SQL Server: ids are taken from a running counter
    	    	if (dbIn == 2) {
    	    		// The INSERT repeats the READ condition, narrowed to this single group, and
    	    		// copies groupname from maxgroup; the id is baked into the text when the
    	    		// string is built, not when it executes.
    	    		localArrayList.add("INSERT INTO  applicationauth     "+
			    		" ( app ,    optionname ,    groupname ,    applicationauthid ) "+
			    		" SELECT    'PLUSPCUST',    'COPYADDR',    groupname,    " +
			    		(i=i+1) + " FROM  maxgroup where   exists "+
			    		"\t(  " +
			    		"\tSELECT * "+
			    		"\tFROM  applicationauth  "+
			    		"\tWHERE"+
			    		"\t applicationauth.groupname  = maxgroup.groupname"+
			    		" \t AND\tapplicationauth.optionname  = 'READ'"+
			    		" \t AND\tapplicationauth.app  = 'PLUSPCUST'"+
			    		" \t) and maxgroupid = "+maxGroupId);

    	        // continue skips the remaining branches; a dbIn other than 1, 2 or 3 queues
    	        // nothing for the row.
    	        continue;
    	        }

    	        if (dbIn == 1) {
    	        	// The id here comes from applicationauthseq through the sequence.nextval form,
    	        	// and i is left unchanged.
    	        	localArrayList.add("INSERT INTO  applicationauth     "+
			    		" ( app ,    optionname ,    groupname ,    applicationauthid ) "+
			    		" SELECT    'PLUSPCUST',    'COPYADDR',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists "+
			    		"\t(  " +
			    		"\tSELECT * "+
			    		"\tFROM  applicationauth  "+
			    		"\tWHERE"+
			    		"\t applicationauth.groupname  = maxgroup.groupname"+
			    		" \t AND\tapplicationauth.optionname  = 'READ'"+
			    		" \t AND\tapplicationauth.app  = 'PLUSPCUST'"+
			    		" \t) and maxgroupid = "+maxGroupId);

    	        continue;
    	        }

    	        if (dbIn == 3) {
    	        	// Same insert using the 'nextval for applicationauthseq' form; as the final
    	        	// branch it needs no continue.
    	        	localArrayList.add("INSERT INTO  applicationauth     "+
			    		" ( app ,    optionname ,    groupname ,    applicationauthid ) "+
			    		" SELECT    'PLUSPCUST',    'COPYADDR',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists "+
			    		"\t(  " +
			    		"\tSELECT * "+
			    		"\tFROM  applicationauth  "+
			    		"\tWHERE"+
			    		"\t applicationauth.groupname  = maxgroup.groupname"+
			    		" \t AND\tapplicationauth.optionname  = 'READ'"+
			    		" \t AND\tapplicationauth.app  = 'PLUSPCUST'"+
			    		" \t) and maxgroupid = "+maxGroupId);
    	    		}


    	     }
    	} finally {
    		if (localResultSet != null) {
    			localResultSet.close();
    		}
    	}
    } finally {
    	// The Statement is closed before any write, so the inserts never run while one of its
    	// result sets is still open.
    	if (localStatement != null) {
    		localStatement.close();
    	}
    }
	      	
	  // With no qualifying group, or a dbIn that matched no branch, the list is empty and
	  // executeSql is skipped; clear lets the same list carry the second batch.
	  if (!localArrayList.isEmpty())
	    {
	      executeSql(localArrayList);
	      localArrayList.clear();
	    }
	      
	  // SQL Server: bring the reserved sequence values up to the current maximum ids
	  if (dbIn == 2)
	    {
	      // Each update assigns maxreserved the largest current id of its table, with isnull
	      // turning an empty table into 0; being a plain assignment, it can lower the value as
	      // well as raise it. Since it runs after the inserts, the APPLICATIONAUTH row includes
	      // the literal ids just written.
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
	      // This row uses the same name MAXATTRIBUTEID as the MAXATTRIBUTE row, so only tbname
	      // tells them apart; the other CFG rows work the same way.
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
	      localArrayList.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");

	      if (!localArrayList.isEmpty())
	        {
	          executeSql(localArrayList);
	          localArrayList.clear();
	        }
	     }
  }
}
