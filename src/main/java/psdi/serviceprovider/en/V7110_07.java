/*
 * Adds one autokey row named PLUSPADDRCODE, with seed 1 and langcode EN, for every organization,
 * then, only when dbIn is 2, resets maxreserved for 23 maxsequence rows from the current table
 * maxima. process first reads max(autokeyid), then reads every organizationid and builds one
 * INSERT per organization into a list. The autokeyid value comes from a local counter in the dbIn
 * 2 branch and from the autokeyseq sequence in the dbIn 1 and 3 branches. Both reads finish and
 * the statement is closed before executeSql runs the inserts, and the maxsequence reset comes
 * last.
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
 * Upgrade step built on AutoUpgradeTemplate; apart from the script name it holds no fields, and
 * all work happens in process.
 */
public class V7110_07
  extends AutoUpgradeTemplate
  implements UpgConstants
{
  /**
   * Each of the three constructors passes its arguments unchanged to the matching base
   * constructor.
   */
  public V7110_07(Connection connection)
    throws Exception
  {
    super(connection);
  }
  
  public V7110_07(Connection connection, PrintStream out)
    throws Exception
  {
    super(connection, out);
  }
  
  public V7110_07(Connection connection, HashMap settings, PrintStream out) throws Exception
  {
    super(connection, settings, out);
  }
  
  @Override
  protected void init() throws Exception
  {
    // The recorded name is the class's own simple name, V7110_07.
    this.scriptFileName = "V7110_07";
  }
  
  @Override
  protected void process()
    throws Exception
  {
    // Counter for explicit autokeyid values; only the dbIn 2 branch uses it, though the max query
    // runs whatever dbIn is.
    int nextId = 0;
    // One Statement serves both queries. The first ResultSet is closed in its own finally block
    // before the second executeQuery, and the outer finally closes the statement even when a query
    // throws.
    Statement statement = this.con.createStatement();
    ResultSet resultSet = null;
    ArrayList sqlList = new ArrayList();
    try {
      try {
        // An aggregate max query always yields exactly one row, so next() is called without a
        // check. With no autokey rows the max is SQL NULL, getInt returns 0, and nextId becomes 1.
        resultSet = statement.executeQuery("select max(autokeyid) from autokey");
        resultSet.next();
        nextId = resultSet.getInt(1);
        // Combined with the pre-increment inside the loop, the first id used is the max plus 2.
        // With a max of 40, nextId is 41 here, the first organization gets 42 and the second 43.
        nextId++;
      }
      finally {
        if (resultSet != null) {
          resultSet.close();
        }
      }
      try
      {
        resultSet = statement.executeQuery("select organizationid FROM  organization");
        
        while (resultSet.next())
        {
          // The id is read as a string, upper-cased and concatenated without quotes, so each
          // INSERT filters organization by a bare literal and copies the matching row's orgid.
          String orgKey = resultSet.getString(1);
          orgKey = orgKey.toUpperCase();
          
          // Explicit ids where no sequence is used; sequences otherwise
          if (this.dbIn == 2) {
            // The INSERT ... SELECT adds one autokey row for each organization row matching the
            // id. Because the counter rises once per statement, each statement gets a single id.
            sqlList.add("INSERT INTO  autokey      ( seed ,    orgid ,    autokeyname ,    langcode ,    autokeyid )  SELECT    '1',    orgid,    'PLUSPADDRCODE',    'EN',    " + ++nextId + " FROM  organization where organizationid = " + orgKey);
          }
          else if (this.dbIn == 1) {
            sqlList.add("INSERT INTO  autokey      ( seed ,    orgid ,    autokeyname ,    langcode ,    autokeyid )  SELECT    '1',    orgid,    'PLUSPADDRCODE',    'EN',    autokeyseq.nextval FROM  organization where organizationid = " + orgKey);
          }
          else if (this.dbIn == 3) {
            // This branch passes seed as the number 1, where the other two pass the string '1'.
            sqlList.add("INSERT INTO  autokey      ( seed ,    orgid ,    autokeyname ,    langcode ,    autokeyid )  SELECT    1,    orgid,    'PLUSPADDRCODE',    'EN',    nextval for autokeyseq FROM  organization where organizationid = " + orgKey);
          }
          
        }
      }
      finally
      {
        if (resultSet != null) {
          resultSet.close();
        }
      }
    }
    finally {
      if (statement != null)
        statement.close();
    }
    // The inserts run only after the statement is closed. If dbIn is not 1, 2 or 3, no INSERT is
    // built and this step is skipped.
    if (!sqlList.isEmpty()) {
      executeSql(sqlList);
      sqlList.clear();
    }
    // Bring the reserved sequence values in line with the current table maxima
    if (this.dbIn == 2) {
      // Placed after the inserts so that max(autokeyid) includes the rows just added. In the
      // example above with two organizations, AUTOKEY's maxreserved becomes 43, and an empty table
      // maps to 0 through isnull.
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
      sqlList.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
      
      // The 23 updates run in one executeSql call.
      if (!sqlList.isEmpty()) {
        executeSql(sqlList);
        sqlList.clear();
      }
    }
  }
}
