/*
 * Grants the APPLYPS option of PLUSPSR to every group that already holds READ on PLUSPSR, with one
 * INSERT per group, and runs them as a single batch through executeSql. The init method sets
 * scriptFileName and passes menuAddRow a PLUSPMODPS option row for the PLUSPSR APPMENU, placed at
 * the position returned by menuGetNextPosition. The process method uses one Statement for two
 * queries, the highest applicationauthid and the matching group ids, and closes it before any SQL
 * is run. It then reuses the same list for a second batch, built only when dbIn is 2, that resets
 * maxreserved rows in maxsequence.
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

public class V7110_164 extends AutoUpgradeTemplate implements UpgConstants
{
    /**
     * Each constructor only hands its arguments to the AutoUpgradeTemplate constructor of the same
     * shape and sets nothing of its own.
     */
    public V7110_164(Connection connection) throws Exception
    {
        super(connection);
    }

    public V7110_164(Connection connection, PrintStream out) throws Exception
    {
        super(connection, out);
    }

    public V7110_164(Connection connection, HashMap upgradeTracker, PrintStream out) throws Exception
    {
        super(connection, upgradeTracker, out);
    }

    protected void init() throws Exception
    {
        scriptFileName = "V7110_164";
        // The position argument is whatever menuGetNextPosition returns for the PLUSPSR APPMENU,
        // given "79" as a string; it is computed before menuAddRow runs.
        menuAddRow("APPMENU", "PLUSPSR", "OPTION", "PLUSPMODPS", menuGetNextPosition("APPMENU", "PLUSPSR", "79"), "0", "MAIN");
    }

    protected void process() throws Exception
    {
        // nextid is read only by the dbIn 2 branch, which has no sequence expression in its INSERT
        // and so needs literal ids.
        int nextid = 0;
        Statement stmt = con.createStatement();
        ResultSet rs = null;
        ArrayList regularList = new ArrayList();
        try{
	    try{
	            rs = stmt.executeQuery( "select max(applicationauthid) from applicationauth" );
	            // A max() query returns one row even on an empty table, so next() is not checked.
	            // A NULL maximum reads as 0 through getInt, which makes nextid 1.
	            rs.next();
	            nextid = rs.getInt(1) + 1;
		}
	    finally{
	    	if(rs!=null)  rs.close();
	    	}
	        
	    try{
	            // Each group id returned here becomes exactly one queued INSERT, so the number of
	            // grants equals the number of groups holding READ on PLUSPSR.
	            rs = stmt.executeQuery( "select maxgroupid FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSR' 	)" );
	
		    while( rs.next() )
		    {
		    // The id is concatenated unquoted into the INSERT. Its maxgroupid filter narrows the
		    // INSERT's SELECT to this one group, and its EXISTS repeats the READ test.
		    String str = rs.getString( 1 ).toUpperCase();
		    // When dbIn is 1 or 3, the id comes from applicationauthseq in two different sequence
		    // syntaxes. Any other dbIn value queues nothing, so no grants are made.
		    if(dbIn == 2)
		    {
		        // The pre-increment runs before the string is built. With a current maximum of
		        // 500, nextid starts at 501, so the first group gets id 502 and the next gets 503.
		        regularList.add( "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSR',    'APPLYPS',    groupname,    " + ++nextid + " FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSR' 	) and maxgroupid = " + str );
		    } else
		    if(dbIn == 1)
		        regularList.add( "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSR',    'APPLYPS',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSR' 	) and maxgroupid = " + str );
		    else
		    if(dbIn == 3)
		        regularList.add( "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSR',    'APPLYPS',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSR' 	) and maxgroupid = " + str );
		    }
	      }
	      finally{
	      	if(rs!=null)  rs.close();			
	  		}
      }
      finally{
      	// Closed in the outer finally, after both result sets, so a failing query still releases
      	// the statement before the exception leaves process.
      	if( stmt!=null) stmt.close();
      	}
	
	// When no group holds READ on PLUSPSR the list is empty and executeSql is not called.
	if(!(regularList.isEmpty()))
	{
    	executeSql(regularList); 
    	// Clearing is required because the list is reused for the maxsequence batch; without it
    	// the INSERTs would be sent again.
    	regularList.clear();
	}
    // Bring the reserved sequence values up to the current maximum ids
    if( dbIn == 2 )
        {
	        // Each UPDATE sets maxreserved to the table's highest id, or 0 when the table is empty
	        // because isnull maps the NULL maximum. The row is chosen by tbname and name together.
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'" );
	        // This row also covers the literal ids the dbIn 2 INSERTs above just wrote.
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'" );
	        // The cfg tables share the id name of their base table and are told apart only by
	        // tbname.
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'" );
	        regularList.add( "update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'" );	
            // Always true at this point, since the 23 UPDATEs above were just added.
            if(!regularList.isEmpty())
            {
                executeSql(regularList); 
                regularList.clear();
            }
        	}	        

    }
    
}
