/*
 * Upgrade step that gives the PLUSPSO option AM400 to each group that already has READ on PLUSPSO,
 * adding one applicationauth row per group when dbIn is 1, 2 or 3. process first reads the highest
 * applicationauthid. It then reads the matching maxgroupid values and queues one INSERT for each,
 * picking how the new key is made from dbIn. The inserts run through executeSql after the query
 * statement is closed. Only when dbIn is 2 does a second batch then reset the maxreserved counters
 * in maxsequence from the current largest key of each listed table.
 */
package psdi.serviceprovider.en;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.AutoUpgradeTemplate;

/**
 * con, dbIn, scriptFileName and executeSql are not declared here; they come from the extended
 * template or the implemented constants interface, and this class only fills in init and process.
 */
public class V7110_108 extends AutoUpgradeTemplate implements UpgConstants
{
    /**
     * Each constructor passes its arguments straight to the matching template constructor; the
     * overloads differ only in whether a map and a print stream are also given.
     */
    public V7110_108(java.sql.Connection p_con) throws Exception 
    {
       super(p_con);
    }
    
    public V7110_108(java.sql.Connection p_con, java.io.PrintStream ps) throws Exception
    {
       super(p_con, ps);
    }
    
    public V7110_108(java.sql.Connection p_con, HashMap hm, java.io.PrintStream ps) throws Exception 
    {
       super(p_con, hm, ps);
    }


    /**
     * Names this step after its own class.
     */
    protected void init() throws Exception
    {
       scriptFileName = "V7110_108";
    }
    
  


    /**
     * Reads first, then writes: all SQL text is built into al while the result sets are open, and
     * nothing is executed until the statement is closed.
     */
    protected void process() throws Exception
    {
       // One statement serves both queries, so the first result set must be closed before the
       // second executeQuery reuses it.
       Statement stmnt = con.createStatement();
       ResultSet rsSql = null;
       // Seed for literal keys; only the dbIn 2 branch reads it.
       int id = 0;
       ArrayList al = new ArrayList();
       try
       {
          try
          {
                // An aggregate with no GROUP BY always returns one row, so next() is not checked;
                // on an empty table MAX is NULL, getInt returns 0 and id becomes 1, otherwise a
                // max of 500 gives id 501.
                rsSql = stmnt.executeQuery("select max(applicationauthid) from applicationauth");
                rsSql.next();
                id = rsSql.getInt(1) + 1;
          }
          finally
          {
             if (rsSql != null) 
                rsSql.close();
          }
            
          try
          {
                // Picks the groups to grant to; the INSERTs below repeat the same EXISTS test and
                // add a maxgroupid filter, so each statement only touches the group of this
                // iteration.
                rsSql = stmnt.executeQuery("select maxgroupid FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSO' 	)");
                while (rsSql.next())
                {
                   // The value is joined into the SQL without quotes, so it must form a valid
                   // literal for the maxgroupid comparison.
                   String groupid = rsSql.getString(1).toUpperCase();

                   // Literal key: ++id increments before use, so with id 501 the first group gets
                   // 502 and the next 503; keys stay distinct because the maximum was read once,
                   // before the loop.
                   if (dbIn == 2)
                   {
                      al.add("INSERT INTO  applicationauth      " +
                             "( app ,    optionname ,    groupname ,    applicationauthid )  " +
                             "SELECT    'PLUSPSO',    'AM400',    groupname,    " + (++id) + " FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSO' 	) and maxgroupid = " + groupid);
                   }
                   else if (dbIn == 1)
                   {
                      // Here the database sequence supplies the key and id is ignored.
                      al.add("INSERT INTO  applicationauth      " +
                             "( app ,    optionname ,    groupname ,    applicationauthid )  " +
                             "SELECT    'PLUSPSO',    'AM400',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSO' 	) and maxgroupid = " + groupid);
                   }
                
                   else if (dbIn == 3)
                   {
                      // Same sequence, written as a NEXT VALUE expression; for any dbIn other than
                      // 1, 2 or 3 nothing is queued, al stays empty and no insert runs.
                      al.add("INSERT INTO  applicationauth      " +
                             "( app ,    optionname ,    groupname ,    applicationauthid )  " +
                             "SELECT    'PLUSPSO',    'AM400',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists 	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPSO' 	) and maxgroupid = " + groupid);
                   }
                   
                  
                }
             }
             finally
             {
                if (rsSql != null) 
                   rsSql.close();
             }
            
          }
          finally
          {
             // The statement is closed whether or not a query failed, and before executeSql, so
             // the batch does not run while this statement is still open.
             if (stmnt != null) 
                stmnt.close();
          }
          
          // Skipped when no group has READ on PLUSPSO.
          if (!al.isEmpty())
          {
             executeSql(al);
             // Emptied so the same list can carry the maxsequence batch without re-running the
             // inserts.
             al.clear();
          }

          //SQLServer Sequences      
          if (dbIn == 2)
          {
             // Runs after the inserts so that MAX(applicationauthid) includes the keys just
             // assigned literally; isnull turns the NULL max of an empty table into 0.
             al.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
             // MAXATTRIBUTEID appears for two tables; matching on both tbname and name keeps each
             // row's counter tied to its own table.
             al.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'"); 
             al.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
             al.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
     
             // At this point al always holds the 23 updates above, so this batch always runs when
             // dbIn is 2.
             if (!al.isEmpty())
             {
                executeSql(al);
                al.clear();
             }
          }


 
    }
}
