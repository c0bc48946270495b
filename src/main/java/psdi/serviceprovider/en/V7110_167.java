/*
 * Adds a menu option row through the base class, then adds applicationauth rows that give the
 * PLUSPVCPRT option of PLUSPSR to each group already holding READ on PLUSPSR. init records the
 * script name and queues the APPMENU row. process reads the highest applicationauthid, lists the
 * qualifying groups, and builds one INSERT per group, taking the id from a counter or a sequence
 * depending on dbIn. Both queries finish and their cursors close before any INSERT is sent, so the
 * group list reflects the data as it was before this step. When dbIn is 2, the maxsequence
 * reserved counters are then reset from the current table maxima.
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

public class V7110_167 extends AutoUpgradeTemplate implements UpgConstants
{

    /**
     * Each constructor passes its arguments unchanged to the matching AutoUpgradeTemplate
     * constructor.
     */
    public V7110_167(Connection connection) throws Exception
    {
        super(connection);
    }

    public V7110_167(Connection connection, PrintStream printstream) throws Exception
    {
        super(connection, printstream);
    }

    public V7110_167(Connection connection, HashMap hashmap, PrintStream printstream) throws Exception
    {
        super(connection, hashmap, printstream);
    }


    /**
     * Adds an OPTION row for PLUSPVCPRT under PLUSPPROB's APPMENU, at the position
     * menuGetNextPosition returns for that menu with "8". This menu entry belongs to PLUSPPROB,
     * while process writes authorisations under PLUSPSR.
     */
    protected void init() throws Exception
    {
        scriptFileName = "V7110_167";
        menuAddRow("APPMENU", "PLUSPPROB", "OPTION", "PLUSPVCPRT", menuGetNextPosition("APPMENU", "PLUSPPROB", "8"), "0", "MAIN");

    }

    protected void process() throws Exception
    {
        // After the first query, i is the highest existing applicationauthid plus one. Explicit
        // ids then pre-increment it, so with a maximum of 100 the first new row gets 102 and the
        // next 103.
        int i  = 0;
        // One Statement serves both queries. Each ResultSet is closed in its own finally before
        // the Statement runs the next query, and the outer finally closes the Statement even if a
        // query throws.
        Statement stmt = con.createStatement();
        ResultSet rs = null;
        // SQL is only collected here and sent after the Statement is closed, so no insert can
        // change what the group query returns.
        ArrayList sqlStrings = new ArrayList();
        try
        {
            try
            {
                rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
                // An aggregate without GROUP BY yields one row even on an empty table. MAX is then
                // NULL, getInt returns 0, and i becomes 1.
                rs.next();
                i = rs.getInt(1);
                i++;
            }
            finally
            {
                if(rs != null)
                    rs.close();
            }
                   
            
            try
            {
                // Selects the groups with READ on PLUSPSR. The same EXISTS test is repeated inside
                // each INSERT, so a group's row is added only if the condition still holds when
                // that statement runs.
                rs = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSR' 	)");
                while(rs.next())
                {
                    String maxGroupId = rs.getString(1).toUpperCase();
                    // Explicit ids where no sequence is used, sequence values otherwise
                    if (dbIn == 2)
                    {
                        // The id is a literal built into the string, and ++i runs as the string is
                        // built, so groups receive consecutive numbers in fetch order.
                        sqlStrings.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSR',    'PLUSPVCPRT',    groupname,    " + ++i + " FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSR' 	) and maxgroupid = " + maxGroupId );
                    } else if (dbIn == 1)
                    {
                        // Sequence written as name.nextval: the database assigns the id, and i
                        // stays unchanged.
                        sqlStrings.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSR',    'PLUSPVCPRT',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSR' 	) and maxgroupid = " + maxGroupId );
                    } else if (dbIn == 3)
                    {
                        // Sequence written as NEXTVAL FOR name. Any dbIn other than 1, 2 or 3 adds
                        // no statement for the group.
                        sqlStrings.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSR',    'PLUSPVCPRT',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSR' 	) and maxgroupid = " + maxGroupId );
                    }

                }
            }
            finally
            {
                if(rs != null)
                    rs.close();
            }

        }
        finally
        {
            if(stmt != null)
                stmt.close();
        }
 
        // Skipped when no group qualified or when dbIn matched none of the three branches.
        if(!sqlStrings.isEmpty())
        {
            executeSql(sqlStrings);
            // Cleared so the resync batch below does not resend the inserts through the same list.
            sqlStrings.clear();
        }

       // Resynchronize the reserved sequence values with the tables
       if(dbIn == 2)
       {
           // Each update sets maxreserved to its table's current highest id, and isnull turns an
           // empty table's NULL into 0. The APPLICATIONAUTH row picks up the ids just written with
           // ++i, and every other row applies the same rule to its own table.
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
           // Tables ending in CFG reuse their base table's id column name but keep a separate
           // counter row, selected by tbname.
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
           sqlStrings.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
           if(!sqlStrings.isEmpty())
           {
              executeSql(sqlStrings);
              sqlStrings.clear();
           }
        }
    }
}
