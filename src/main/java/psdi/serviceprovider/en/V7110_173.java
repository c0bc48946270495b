/*
 * Upgrade script that grants the MANAGELIB option in app PLUSPCUST to each group that already has
 * READ on PLUSPCUST. init only sets the script name. process finds the highest applicationauthid
 * and collects one INSERT ... SELECT per matching group. After closing its statement, it runs the
 * batch through the inherited executeSql. When dbIn is 2, it also rewrites maxreserved in
 * maxsequence for a fixed list of tables, so the stored values match each table's current highest
 * id.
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
 * Relies on the base template for con, dbIn and executeSql; the constructors hand their arguments
 * straight to it.
 */
public class V7110_173 extends AutoUpgradeTemplate
  implements UpgConstants
{
  public V7110_173(Connection connection)
    throws Exception
  {
    super(connection);
  }

  public V7110_173(Connection connection, PrintStream printStream) throws Exception
  {
    super(connection, printStream);
  }

  public V7110_173(Connection connection, HashMap upgParams, PrintStream upgParamp) throws Exception
  {
    super(connection, upgParams, upgParamp);
  }

  protected void init()   throws Exception
  {
    // Only the script name is set here, and no menu row is added.
    this.scriptFileName = "V7110_173";
  }

  protected void process()
    throws Exception
  {
    // A single Statement runs both queries; the outer finally closes it even if a query fails, and
    // each ResultSet closes in its own finally.
    Statement stmt = this.con.createStatement();
    ResultSet rs = null;
    ArrayList sql = new ArrayList();
    try
    {
      // Read only by the dbIn 2 branch, which writes literal ids rather than drawing on a database
      // sequence.
      int tempsequenceforauth;
      try
      {
        rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
        // MAX over the whole table yields exactly one row, and an empty table gives SQL NULL,
        // which getInt turns into 0.
        rs.next();
        tempsequenceforauth = rs.getInt(1);
        // Example: a max of 80 becomes 81 here, and the pre-increment inside the dbIn 2 insert
        // moves it again, so the first group receives 82, the second 83.
        tempsequenceforauth++;
      }    finally
      {
        if (rs != null) rs.close();
      }

      try
      {
        // Returns the id of every group that has a READ row for app PLUSPCUST; each one yields one
        // insert.
        rs = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPCUST' \t)");
        while (rs.next())
        {
          // The value is a maxgroupid despite the variable's name, and it is concatenated into the
          // WHERE clause so the insert copies only that group's row; a null id would make
          // toUpperCase throw.
          String groupname = rs.getString(1).toUpperCase();
          // dbIn selects how the new id is produced: 2 uses the Java counter, 1 uses Oracle-style
          // applicationauthseq.nextval, and 3 uses NEXTVAL FOR syntax; other values add no
          // statement.
          if (this.dbIn == 2)
          { sql.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPCUST',    'MANAGELIB',    groupname,    " + 
              ++tempsequenceforauth + 
              " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPCUST' \t) and maxgroupid = " + groupname); }
          else if (this.dbIn == 1)
            sql.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPCUST',    'MANAGELIB',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPCUST' \t) and maxgroupid = " + groupname);
          else if (this.dbIn == 3) {
            sql.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPCUST',    'MANAGELIB',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPCUST' \t) and maxgroupid = " + groupname);
          }
        }
      }    finally
      {
        if (rs != null) rs.close();
      }
    }
    finally {
      if (stmt != null) stmt.close();
    }

    // Execution waits until the read statement is closed and sends every insert in one call; an
    // empty list, as when no group has READ on PLUSPCUST, skips it.
    if (!sql.isEmpty()) {
      executeSql(sql);
      sql.clear();
    }
    // Because dbIn 2 assigned ids in Java, these updates set each listed maxsequence row's
    // maxreserved to its table's highest id (0 via isnull when empty), including the
    // applicationauth ids just written.
    if (this.dbIn == 2)
    {
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
      sql.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
      // The 23 updates just queued run together, and the list is emptied afterward.
      if (!sql.isEmpty()) {
        executeSql(sql);
        sql.clear();
      }
    }
  }
}
