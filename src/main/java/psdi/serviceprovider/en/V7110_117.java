/*
 * Grants the VIEWSTHIST option of the PLUSPWO application to every group that already holds READ
 * on it. For dbIn 2 it then resets the maxsequence reservations. process reads the highest
 * applicationauthid and walks the ids of the groups with PLUSPWO READ rights, building one INSERT
 * ... SELECT per group. dbIn picks how the new applicationauthid is produced: an explicit counter
 * for 2, a sequence expression for 1 and 3, and no statement at all for any other value. The
 * statements collect in alSqls and go to the inherited executeSql once the JDBC Statement is
 * closed. The counter updates are a second batch that runs after the inserts.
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

public class V7110_117 extends AutoUpgradeTemplate implements UpgConstants
{
    /**
     * The three constructors only pass their arguments to the matching superclass constructors;
     * all script-specific work is in init and process.
     */
    public V7110_117(Connection connection) throws Exception
    {
        super(connection);
    }

    public V7110_117(Connection connection, PrintStream stream) throws Exception
    {
        super(connection, stream);
    }

    public V7110_117(Connection connection, HashMap hashmap, PrintStream stream) throws Exception
    {
        super(connection, hashmap, stream);
    }

    protected void init() throws Exception
    {
        scriptFileName = "V7110_117";
    }

    protected void process() throws Exception
    {
        // Starts at 0 and is replaced with max+1 by the first query; only the dbIn 2 branch reads
        // it afterwards.
        int nextAppAuthId = 0;
        // One Statement serves both queries; the first ResultSet is closed in its own finally
        // before the second query runs on the same Statement.
        Statement stmt= con.createStatement();
        ResultSet resultSet= null;
        ArrayList alSqls = new ArrayList();
        String insertSql="";
        try
        {
            try
            {
            	resultSet=stmt.executeQuery("select max(applicationauthid) from applicationauth");
                // MAX returns exactly one row, so next() is not checked; on an empty table the
                // value is SQL NULL, getInt returns 0 and nextAppAuthId becomes 1.
                resultSet.next();
            	nextAppAuthId = resultSet.getInt(1)+1;
             }
            finally
            {
            	if (resultSet != null) resultSet.close();
            }
              try
              {
                  // Returns the ids of the groups holding READ on PLUSPWO; every INSERT below
                  // repeats the same EXISTS condition, so its SELECT sees the same set of groups.
                  resultSet = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists " +
                    "\t(  " +
                    "\tSELECT * " +
                    "\tFROM  applicationauth  " +
                    "\tWHERE" +
                    "\t applicationauth.groupname  = maxgroup.groupname " +
                    "\t AND" +
                    "\tapplicationauth.optionname  = 'READ' " +
                    "\t AND" +
                    "\tapplicationauth.app  = 'PLUSPWO' " +
                    "\t)");
                    while (resultSet.next())
                    {
                        // The id is read as text and placed unquoted at the end of the INSERT's
                        // WHERE clause, narrowing that INSERT ... SELECT to the group from this
                        // row.
                        String str = resultSet.getString(1).toUpperCase();

                          if(dbIn==2)
                          {
                              // The counter is pre-incremented inside the string, so each group's
                              // statement carries its own literal id. Example: with a current
                              // maximum of 40, nextAppAuthId starts at 41, the first group's row
                              // gets 42 and the second group's row gets 43.
                              insertSql = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPWO',    'VIEWSTHIST',    groupname,    " + ++nextAppAuthId;
                              insertSql = insertSql +" FROM  maxgroup where   exists " +
                              "\t(  " +
                              "\tSELECT * " +
                              "\tFROM  applicationauth  " +
                              "\tWHERE" +
                              "\t applicationauth.groupname  = maxgroup.groupname " +
                              "\t AND" +
                              "\tapplicationauth.optionname  = 'READ' " +
                              "\t AND" +
                              "\tapplicationauth.app  = 'PLUSPWO' " +
                              "\t) and maxgroupid = " + str;
                              alSqls.add(insertSql);
                          }
                          else  if(dbIn==1)
                          {
                              // Here the database supplies the id from applicationauthseq via
                              // nextval, so nextAppAuthId is not used in this branch.
                              insertSql = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPWO',    'VIEWSTHIST',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists " +
                              "\t(  " +
                              "\tSELECT * " +
                              "\tFROM  applicationauth  " +
                              "\tWHERE" +
                              "\t applicationauth.groupname  = maxgroup.groupname " +
                              "\t AND" +
                              "\tapplicationauth.optionname  = 'READ' " +
                              "\t AND" +
                              "\tapplicationauth.app  = 'PLUSPWO' " +
                              "\t) and maxgroupid = " + str;
                              alSqls.add(insertSql);
                          }
                          else  if(dbIn==3)
                          {
                              // Same insert, using the "nextval for" form of the sequence
                              // expression. For a dbIn other than 1, 2 or 3 nothing is added and
                              // alSqls stays empty.
                              insertSql = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPWO',    'VIEWSTHIST',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists " +
                              "\t(  " +
                              "\tSELECT * " +
                              "\tFROM  applicationauth  " +
                              "\tWHERE" +
                              "\t applicationauth.groupname  = maxgroup.groupname " +
                              "\t AND" +
                              "\tapplicationauth.optionname  = 'READ' " +
                              "\t AND" +
                              "\tapplicationauth.app  = 'PLUSPWO' " +
                              "\t) and maxgroupid = " + str;
                              alSqls.add(insertSql);
                          }
                     }
              }
              finally
              {
                  if (resultSet != null) resultSet.close();
              }
         }
        finally
        {
            // The outer finally closes the Statement even when either query throws, and it does so
            // before any statement in alSqls is executed.
            if (stmt != null) stmt.close();
        }

        // This step is skipped when no group holds PLUSPWO READ. Clearing the list afterwards lets
        // it carry the second batch.
        if (!alSqls.isEmpty())
        {
            executeSql(alSqls);
            alSqls.clear();
        }
		// For dbIn 2 only, where the ids above were written as literals, each update sets one
		// maxsequence row's maxreserved to the highest id now in its table. isnull turns an empty
		// table's NULL maximum into 0. The batch runs after the inserts, so the new
		// applicationauthid values are counted.
		if(dbIn==2)
        { 
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
        	// MAXATTRIBUTEID is named by two maxsequence rows that differ only in tbname, and each
        	// takes its maximum from its own table; MAXOBJECTID and MAXVIEWCOLUMNID work the same
        	// way further down.
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
       	 	alSqls.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
       	 	alSqls.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
       	 	alSqls.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
       	 	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
       	 	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
       	 	alSqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
        	alSqls.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
        	 // The branch above always adds 23 statements, so this check never skips the batch
        	 // here.
        	 if (!alSqls.isEmpty())
        	 {
        	     executeSql(alSqls);
        	     alSqls.clear();
        	 }
        }
    }
}
