/*
 * Gives each maxgroup row an applicationauth row with app PLUSPRESP and option UPDATE, then, when
 * dbIn is 2, brings maxsequence reserved values up to the ids now in use. process reads the
 * highest applicationauthid, walks maxgroup and queues one INSERT...SELECT per group. On dbIn 2
 * the new id comes from a counter; on dbIn 1 and 3 it comes from applicationauthseq, written in
 * one of two sequence syntaxes. The statement and its result sets are closed before executeSql,
 * inherited from AutoUpgradeTemplate, runs the queue. The maxsequence updates run last so they
 * count the new rows.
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

public class V7110_12 extends AutoUpgradeTemplate
  implements UpgConstants
{
  public V7110_12(Connection connection)
    throws Exception
  {
    super(connection);
  }

  public V7110_12(Connection connection, PrintStream stream)
    throws Exception
  {
    super(connection, stream);
  }

    public V7110_12(Connection connection, HashMap map, PrintStream stream) throws Exception
    {
        super(connection, map, stream);
    }

  protected void init()
    throws Exception
  {
    // scriptFileName is set to the class's own simple name.
    this.scriptFileName = "V7110_12";
  }

  protected void process()
    throws Exception
  {
    int nextId = 0;
    Statement statement = this.con.createStatement();
    ResultSet resultSet = null;
    // Holds SQL text to run later: first the inserts, then, after being cleared, the maxsequence
    // updates.
    ArrayList list = new ArrayList();
    try
    {
      try
      {
        // MAX over an empty applicationauth gives SQL NULL, which getInt reads as 0, so nextId
        // starts at 1. MAX without GROUP BY returns exactly one row, so the unchecked next() lands
        // on it.
        resultSet = statement.executeQuery("select max(applicationauthid) from applicationauth");
        resultSet.next();
        // Each dbIn 2 insert increments the counter before using it. From a max of 40 (nextId 41),
        // three groups get ids 42, 43 and 44.
        nextId = resultSet.getInt(1) + 1;
      }
      finally
      {
        // resultSet is reused for the group query, so this one is closed here before it is
        // reassigned.
        if (resultSet != null) {
          resultSet.close();
        }
      }
      try
      {
        resultSet = statement.executeQuery("select maxgroupid FROM  maxgroup");
        while (resultSet.next())
        {
          // The id is spliced unquoted into the INSERT...SELECT's WHERE clause, so each statement
          // copies groupname from the group row it was read from.
          String groupId = resultSet.getString(1).toUpperCase();
          // SQL Server takes explicit ids; Oracle and DB2 draw them from the sequence
          if (this.dbIn == 2)
            list.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPRESP',    'UPDATE',    groupname,    " + 
              ++nextId + " FROM  maxgroup where maxgroupid = " + groupId);
          else if (this.dbIn == 1)
            list.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPRESP',    'UPDATE',    groupname,    applicationauthseq.nextval FROM  maxgroup where maxgroupid = " + 
              groupId);
          else if (this.dbIn == 3) {
            // With any dbIn other than 1, 2 or 3, nothing is queued and the insert step below is
            // skipped.
            list.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPRESP',    'UPDATE',    groupname,    nextval for applicationauthseq FROM  maxgroup where maxgroupid = " + 
              groupId);
          }
        }
      } finally {
        if (resultSet != null)
          resultSet.close();
      }
    }
    finally
    {
      // The statement is closed even if either query fails, and before any queued SQL runs.
      if (statement != null) {
        statement.close();
      }
    }
    // Skipped when nothing was queued, as with an empty maxgroup.
    if (!list.isEmpty())
    {
      executeSql(list);
      list.clear();
    }
    // Only the branch that wrote literal ids resyncs maxsequence. Each update sets maxreserved to
    // the current highest id of one table, with isnull turning an empty table's NULL into 0.
    if (this.dbIn == 2)
    {
      list.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
      // Runs after the inserts, so in the example above maxreserved for APPLICATIONAUTH becomes
      // 44.
      list.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
      // maxattributecfg shares the MAXATTRIBUTEID name with maxattribute, so tbname tells the two
      // rows apart. MAXOBJECTCFG and MAXVIEWCOLUMNCFG follow the same pattern.
      list.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
      list.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
      if (!list.isEmpty())
      {
        executeSql(list);
        list.clear(); }
    }
  }
}
