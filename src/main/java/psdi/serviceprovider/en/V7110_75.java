/*
 * Grants the PLUSPSO option STATUS to each security group that already holds READ on PLUSPSO.
 * process reads the highest applicationauthid, queries the qualifying maxgroupid values, and
 * builds one INSERT ... SELECT per group, deciding the id source from the inherited dbIn field.
 * The statement and result sets are closed before executeSql receives the inserts. When dbIn is 2,
 * a second batch then sets maxreserved in a fixed list of maxsequence rows to each table's current
 * maximum id.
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

public class V7110_75 extends AutoUpgradeTemplate implements UpgConstants
{

    /**
     * Each constructor just forwards its arguments to the matching superclass constructor.
     */
    public V7110_75(Connection connection)
        throws Exception
    {
        super(connection);
    }

    public V7110_75(Connection connection, PrintStream logger)
        throws Exception
    {
        super(connection, logger);
    }

    public V7110_75(Connection connection, HashMap params, PrintStream logger)
        throws Exception
    {
        super(connection, params, logger);
    }

    @Override
    protected void init()
        throws Exception
    {
    	this.scriptFileName = "V7110_75";
    }

    @Override
    protected void process()
        throws Exception
    {
    	// Running counter for explicit applicationauthid values, consumed only when dbIn is 2.
    	int nid = 0;
        Statement stmt = con.createStatement();
        ResultSet rs = null;
        ArrayList sqls = new ArrayList();
        // The applicationauthid expression is appended after the trailing comma, then a space and
        // lastSQL complete the statement.
        String INSERTSQL = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'STATUS',    groupname,    ";
        // The EXISTS clause keeps the insert limited to groups holding READ on PLUSPSO, and the
        // appended maxgroupid picks a single group.
        String lastSQL = "FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t) and maxgroupid = ";
        try {
        	// get max id in applicationauth nid
        	try {
    	    	// MAX always returns one row, so a single next() is enough; for an empty table
    	    	// getInt turns the NULL into 0 and nid starts at 1.
    	    	rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
    	    	rs.next();
    	    	nid = rs.getInt(1) + 1;	    	  
        	}finally
            {
                if(rs != null)
                    rs.close();
            }
        	
        	// build the insert statements for applicationauth
    	    try {
        		rs = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t)");
            	String groupid = "";
            	while(rs.next()){
            		groupid = rs.getString(1).toUpperCase();
            		if(dbIn == 2){
            			// nid is raised before each use: a maximum of 40 makes nid 41, so the
            			// groups get 42, 43 and so on, e.g. "42 FROM maxgroup ... and maxgroupid =
            			// 7".
            			sqls.add(INSERTSQL +(++nid) + " " + lastSQL + groupid);
            		}else if(dbIn == 1){
            			// dbIn 1 and 3 take the id from applicationauthseq, each in its own
            			// syntax; an unmatched dbIn leaves the list untouched.
            			sqls.add(INSERTSQL + "applicationauthseq.nextval " + lastSQL + groupid);
            		}else if(dbIn == 3){
            			sqls.add(INSERTSQL + "nextval for applicationauthseq " + lastSQL + groupid);
            		}
            	}
            	
        	}finally
            {
                if(rs != null)
                    rs.close();
            }
     	    
        }finally
        {
            // Closed ahead of executeSql so no cursor of this statement is open during the
            // inserts.
            if(stmt != null)
                stmt.close();
        }
    	 
        // Nothing runs when no group qualified or no dbIn branch matched; the clear frees the list
        // for the sequence updates.
        if (!sqls.isEmpty())
        {
    	    executeSql(sqls);
    	    sqls.clear();
    	 }
        
        // Follows the inserts so the APPLICATIONAUTH reservation covers the ids just added; isnull
        // gives 0 for an empty table.
        if (dbIn == 2)
        {
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            
            sqls.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            // maxviewcolumncfg shares the id column with maxviewcolumn but keeps its own
            // maxsequence row, chosen by tbname.
            sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            sqls.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            
            // The list was just filled, so this always fires, as a second executeSql batch after
            // the inserts.
            if (!sqls.isEmpty())
            {
        	    executeSql(sqls);
        	    sqls.clear();
        	 }
        }
    }
    
}
