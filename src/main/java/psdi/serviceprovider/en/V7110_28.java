/*
 * Adds menu entries for app PLUSPAGREE through seventeen calls to the inherited menuAddRow. Then,
 * only when dbIn is 2, it sets maxreserved in maxsequence to the current maximum id of 23 tables.
 * The menu calls come first and the sequence updates second, so the maxima read by the updates
 * include any rows the menu calls have written by then. For other dbIn values only the menu calls
 * run.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_28 extends AutoUpgradeTemplateIS implements UpgConstants
{
/**
 * Each constructor only forwards its arguments to the superclass, which holds the connection used
 * by menuAddRow and executeSql.
 */
public V7110_28(final Connection con) throws Exception{ super(con); }
public V7110_28(final Connection con, final PrintStream out) throws Exception{ super(con, out); }
public V7110_28(final Connection con, final HashMap msgMap, final PrintStream out) throws Exception{ super(con, msgMap, out); }

/**
 * Records scriptFileName for the inherited template; the value matches the class name.
 */
@Override
protected void init() throws Exception { scriptFileName = "V7110_28"; }

@Override
protected void process() throws Exception 
{
	// Calls are grouped by the first argument: APPMENU rows, then APPTOOL rows, then SEARCHMENU
	// rows. The argument count differs between groups, so each group may resolve to a different
	// menuAddRow overload.
	menuAddRow("APPMENU",        "PLUSPAGREE", "SEP", "AM10", 40, 0, "ALL");
	menuAddRow("APPMENU",        "PLUSPAGREE", "OPTION", "BOOKMARK",30, 0, "MAIN");
	menuAddRow("APPMENU",        "PLUSPAGREE", "OPTION", "DUPLICATE", 31, 0, "MAIN");
	menuAddRow("APPMENU",        "PLUSPAGREE", "OPTION", "RUNREPORTS", 50, 0, "ALL");
	// The APPTOOL calls append two strings, an image file name and a key combination, to the seven
	// arguments used by the APPMENU calls.
	menuAddRow("APPTOOL",        "PLUSPAGREE", "OPTION", "CLEAR", 14, 0, "MAIN", "nav_icon_clear.gif", "CTRL+ALT+C");
	menuAddRow("APPTOOL",        "PLUSPAGREE", "OPTION", "INSERT", 12, 0, "ALL", "nav_icon_insert.gif", "CTRL+ALT+I");
	menuAddRow("APPTOOL",        "PLUSPAGREE", "OPTION", "NEXT", 23, 0, "MAIN", "nav_icon_next.gif", "CTRL+ALT+N");
	menuAddRow("APPTOOL",        "PLUSPAGREE", "OPTION", "PREVIOUS", 22, 0, "MAIN", "nav_icon_previous.gif", "CTRL+ALT+P");
	menuAddRow("APPTOOL",        "PLUSPAGREE", "OPTION", "SAVE", 13, 0, "MAIN", "nav_icon_save.gif", "CTRL+ALT+S");
	// These two HEADER calls pass null in the ninth position and a text label in the tenth, giving
	// ten arguments in all.
	menuAddRow("SEARCHMENU",     "PLUSPAGREE", "HEADER",  "SM10", 10, 0,  "ALL", "atb_search.gif",   null,  "Advanced Search");
	menuAddRow("SEARCHMENU",     "PLUSPAGREE", "HEADER",  "SM20", 20, 0,  "ALL", "atb_save.gif",     null,  "Save Query");
	menuAddRow("SEARCHMENU",     "PLUSPAGREE", "OPTION", "SEARCHBOOK", 30, 0, "ALL", "atb_bookmark.gif");
	// These five calls pass the two position values as String literals instead of ints, which in
	// Java selects an overload with String parameters there. Their first value, 10 or 20, matches
	// the number passed for the SM10 and SM20 headers above.
	menuAddRow("SEARCHMENU",     "PLUSPAGREE", "OPTION", "SEARCHMORE", "10",    "10", "ALL");
	menuAddRow("SEARCHMENU",     "PLUSPAGREE", "OPTION", "SEARCHWHER", "10",    "20", "ALL");
	menuAddRow("SEARCHMENU",     "PLUSPAGREE", "OPTION", "SEARCHTIPS", "10",    "30", "ALL");
	menuAddRow("SEARCHMENU",     "PLUSPAGREE", "OPTION", "SEARCHSQRY", "20",    "10", "ALL");
	menuAddRow("SEARCHMENU",     "PLUSPAGREE", "OPTION", "SEARCHVMQR", "20",    "20", "ALL");
	
  // The list is filled only on the dbIn == 2 branch; for any other value it stays empty and
  // nothing is executed.
  ArrayList sqlToExec = new ArrayList();
  if(dbIn == 2) {/* Only on SQL Server */
    // Each statement sets one tbname/name row of maxsequence to the current maximum of that
    // table's id column, with isnull mapping an empty table's NULL to 0. A missing maxsequence row
    // means the update changes nothing. The MAXMENU value is read after the menuAddRow calls
    // above.
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
    sqlToExec.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
    // Always non-empty here, since 23 statements were just added; the batch goes to the inherited
    // executeSql in list order.
    if (!sqlToExec.isEmpty()) {
      this.executeSql(sqlToExec);
      sqlToExec.clear();
    }
  }
}
}
