/*
 * Adds rows for the PLUSPSRV application to three menu groups (APPMENU, APPTOOL and SEARCHMENU)
 * through the inherited menuAddRow helper, then, only when dbIn is 2, resets the maxreserved
 * column of 23 maxsequence rows to the largest id now held in each matching table. The class
 * overrides init and process from its template base class, which supplies the connection state,
 * the dbIn value and executeSql. Inside process the menu additions run first and the sequence
 * reset runs last.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Upgrade step built on AutoUpgradeTemplateIS; beyond the script name set in init it keeps no
 * state of its own.
 */
public class V7110_06
  extends AutoUpgradeTemplateIS
  implements UpgConstants
{
  /**
   * Each of the three constructors passes its arguments unchanged to the matching base
   * constructor; they differ only in whether a settings map and an output stream are supplied.
   */
  public V7110_06(Connection connection)
    throws Exception
  {
    super(connection);
  }
  
  public V7110_06(Connection connection, PrintStream out) throws Exception {
    super(connection, out);
  }
  
  public V7110_06(Connection connection, HashMap settings, PrintStream out) throws Exception {
    super(connection, settings, out);
  }
  
  @Override
  protected void init() throws Exception {
    // The recorded name is the class's own simple name, V7110_06.
    this.scriptFileName = "V7110_06";
  }
  
  @Override
  protected void process() throws Exception {
    // APPMENU rows: the separator AM10 and the options BOOKMARK, DELETE, DUPLICATE and RUNREPORTS.
    // Each takes a numeric fifth argument (40, 30, 32, 31, 50) that does not follow the call
    // order, then 0, then either MAIN or ALL.
    menuAddRow("APPMENU", "PLUSPSRV", "SEP", "AM10", 40, 0, "ALL");
    menuAddRow("APPMENU", "PLUSPSRV", "OPTION", "BOOKMARK", 30, 0, "MAIN");
    menuAddRow("APPMENU", "PLUSPSRV", "OPTION", "DELETE", 32, 0, "MAIN");
    menuAddRow("APPMENU", "PLUSPSRV", "OPTION", "DUPLICATE", 31, 0, "MAIN");
    menuAddRow("APPMENU", "PLUSPSRV", "OPTION", "RUNREPORTS", 50, 0, "ALL");
    
    // APPTOOL rows use the nine-argument overload, which adds an image file name and a key
    // combination after the MAIN or ALL argument; each key combination is CTRL+ALT plus the first
    // letter of the option name.
    menuAddRow("APPTOOL", "PLUSPSRV", "OPTION", "CLEAR", 14, 0, "MAIN", "nav_icon_clear.gif", "CTRL+ALT+C");
    menuAddRow("APPTOOL", "PLUSPSRV", "OPTION", "INSERT", 12, 0, "ALL", "nav_icon_insertkey.gif", "CTRL+ALT+I");
    menuAddRow("APPTOOL", "PLUSPSRV", "OPTION", "NEXT", 23, 0, "MAIN", "nav_icon_next.gif", "CTRL+ALT+N");
    menuAddRow("APPTOOL", "PLUSPSRV", "OPTION", "PREVIOUS", 22, 0, "MAIN", "nav_icon_previous.gif", "CTRL+ALT+P");
    menuAddRow("APPTOOL", "PLUSPSRV", "OPTION", "SAVE", 13, 0, "MAIN", "nav_icon_save.gif", "CTRL+ALT+S");
    
    // The two HEADER rows pass null in the key-combination slot and add a display label as a tenth
    // argument; SEARCHBOOK uses the eight-argument form with only an image file.
    menuAddRow("SEARCHMENU", "PLUSPSRV", "HEADER", "SM10", 10, 0, "ALL", "atb_search.gif", null, "Advanced Search");
    menuAddRow("SEARCHMENU", "PLUSPSRV", "HEADER", "SM20", 20, 0, "ALL", "atb_save.gif", null, "Save Query");
    menuAddRow("SEARCHMENU", "PLUSPSRV", "OPTION", "SEARCHBOOK", 30, 0, "ALL", "atb_bookmark.gif");
    // These five rows pass their two numeric values as strings, so a different menuAddRow overload
    // is chosen. The first string is 10 or 20, the same values given as the fifth argument to the
    // SM10 and SM20 header rows.
    menuAddRow("SEARCHMENU", "PLUSPSRV", "OPTION", "SEARCHMORE", "10", "10", "ALL");
    menuAddRow("SEARCHMENU", "PLUSPSRV", "OPTION", "SEARCHWHER", "10", "20", "ALL");
    menuAddRow("SEARCHMENU", "PLUSPSRV", "OPTION", "SEARCHTIPS", "10", "30", "ALL");
    menuAddRow("SEARCHMENU", "PLUSPSRV", "OPTION", "SEARCHSQRY", "20", "10", "ALL");
    menuAddRow("SEARCHMENU", "PLUSPSRV", "OPTION", "SEARCHVMQR", "20", "20", "ALL");
    
    // Starts empty; when dbIn is anything other than 2 nothing is added to it and no SQL runs
    // after the menu rows.
    ArrayList sqlList = new ArrayList();
    // Bring the reserved sequence values in line with the current table maxima
    if (this.dbIn == 2) {
      // isnull makes the max of an empty table 0, so maxreserved is never set to NULL; for
      // example, a maxmenu table whose largest maxmenuid is 500 leaves the MAXMENU/MAXMENUID row
      // at 500. Three pairs share a column name across two tables (maxattribute/maxattributecfg,
      // maxobject/maxobjectcfg, maxviewcolumn/maxviewcolumncfg) and are told apart only by tbname.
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
      
      // All 23 updates go to executeSql in a single call, after which the list is cleared.
      if (!sqlList.isEmpty()) {
        executeSql(sqlList);
        sqlList.clear();
      }
    }
  }
}
