/*
 * Grants the PLUSPSO application's SELECTPS option in applicationauth to each group that already
 * has READ on PLUSPSO, as an AutoUpgradeTemplate upgrade step. process reads the largest
 * applicationauthid, walks the matching maxgroup rows and builds one INSERT ... SELECT per group
 * in the form chosen by the inherited dbIn. The statements are gathered first and passed to the
 * inherited executeSql once the query Statement is closed. When dbIn is 2, a later batch of
 * updates brings maxsequence's maxreserved values in line with the current table maxima.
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

public class V7110_89 extends AutoUpgradeTemplate
  implements UpgConstants
{
  public V7110_89(Connection con)
    throws Exception
  {
    super(con);
  }

  public V7110_89(Connection con, PrintStream out)
    throws Exception
  {
    super(con, out);
  }

  public V7110_89(Connection con, HashMap paramMap, PrintStream out)
    throws Exception
  {
    super(con, paramMap, out);
  }

  protected void init()
    throws Exception
  {
    // Puts the script's name, identical to the class name, into the inherited scriptFileName
    // field.
    this.scriptFileName = "V7110_89";
  }

  protected void process()
    throws Exception
  {
    int runId = 0;
    // A single Statement runs both lookups and is closed in the outer finally before any generated
    // SQL is executed.
    Statement s = this.con.createStatement();
    ResultSet rs = null;
    // Buffer of SQL strings: first the inserts, then, after clearing, the maxsequence updates.
    ArrayList before = new ArrayList();

    String sql = "";
    try
    {
      int applicationAuthId = 0;
      try
      {
        sql = "select max(applicationauthid) from applicationauth";
        rs = s.executeQuery(sql);
        rs.next();
        // Starting point for literal ids under dbIn 2. An empty applicationauth gives SQL NULL,
        // read by getInt as 0, so counting starts at 1; a maximum of 37 starts it at 38.
        applicationAuthId = rs.getInt(1) + 1;
      } finally {
        if (rs != null) {
          rs.close();
        }

      }

      // Finds the id of every group with a READ row for PLUSPSO; each insert below repeats the
      // same EXISTS condition and adds a match on this id.
      sql = "select maxgroupid FROM  maxgroup where   exists ";
      sql = sql + "\t(  ";
      sql = sql + "\tSELECT * ";
      sql = sql + "\tFROM  applicationauth  ";
      sql = sql + "\tWHERE\t applicationauth.groupname  = maxgroup.groupname ";
      sql = sql + "\t AND\tapplicationauth.optionname  = 'READ' ";
      sql = sql + "\t AND\tapplicationauth.app  = 'PLUSPSO' ";
      sql = sql + "\t)";
      try
      {
        rs = s.executeQuery(sql);
        while (rs.next()) {
          // Appended without quotes to the insert's WHERE clause, which narrows each INSERT ...
          // SELECT to the group row just fetched.
          String groupIdColumn = rs.getString(1).toUpperCase();
          String insert = null;
          // Literal-id form. The pre-increment comes first, so with a start of 38 the first group
          // is given 39 and the next 40.
          if (this.dbIn == 2)
          {
            insert = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'SELECTPS',    groupname,    " + ++applicationAuthId + " FROM  maxgroup where   exists ";
            insert = insert + "\t(  ";
            insert = insert + "\tSELECT * ";
            insert = insert + "\tFROM  applicationauth  ";
            insert = insert + "\tWHERE\t applicationauth.groupname  = maxgroup.groupname ";
            insert = insert + "\t AND\tapplicationauth.optionname  = 'READ' ";
            insert = insert + "\t AND\tapplicationauth.app  = 'PLUSPSO' ";
            insert = insert + "\t) and maxgroupid = " + groupIdColumn;
          }
          else if (this.dbIn == 1)
          {
            // Sequence form using applicationauthseq.nextval; the id is drawn by the database, so
            // applicationAuthId stays unchanged.
            insert = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'SELECTPS',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists ";
            insert = insert + "\t(  ";
            insert = insert + "\tSELECT * ";
            insert = insert + "\tFROM  applicationauth  ";
            insert = insert + "\tWHERE\t applicationauth.groupname  = maxgroup.groupname ";
            insert = insert + "\t AND\tapplicationauth.optionname  = 'READ' ";
            insert = insert + "\t AND\tapplicationauth.app  = 'PLUSPSO' ";
            insert = insert + "\t) and maxgroupid = " + groupIdColumn;
          }
          else if (this.dbIn == 3)
          {
            // Same sequence read through NEXTVAL FOR syntax.
            insert = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'SELECTPS',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists ";
            insert = insert + "\t(  ";
            insert = insert + "\tSELECT * ";
            insert = insert + "\tFROM  applicationauth  ";
            insert = insert + "\tWHERE\t applicationauth.groupname  = maxgroup.groupname ";
            insert = insert + "\t AND\tapplicationauth.optionname  = 'READ' ";
            insert = insert + "\t AND\tapplicationauth.app  = 'PLUSPSO' ";
            insert = insert + "\t) and maxgroupid = " + groupIdColumn;
          }

          // insert stays null when dbIn is not 1, 2 or 3; those runs add no rows.
          if (insert != null) {
            before.add(insert);
          }
        }
      } finally {
        if (rs != null) {
          rs.close();
        }

      }

    }
    finally
    {
      if (s != null)
      {
        s.close();
      }
    }
    // Executed only after the scan is fully closed; the clear stops these inserts from being
    // re-run with the maxsequence batch.
    if (!before.isEmpty()) {
      executeSql(before);
      before.clear();
    }
    // Limited to dbIn 2, the only path that assigned ids itself. Each statement copies a table's
    // current maximum id into maxreserved, with isnull turning an empty table into 0. Running
    // after the inserts makes the APPLICATIONAUTH entry reflect the new rows.
    if (this.dbIn == 2) {
      before.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
      before.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
    }
    // With dbIn 1 or 3 the list is empty here and executeSql is not called.
    if (!before.isEmpty())
      executeSql(before);
    before.clear();
  }
}
