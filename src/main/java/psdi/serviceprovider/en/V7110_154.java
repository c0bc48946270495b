/*
 * Calls menuAddRow in init() to put an APPLYPS option row on the PLUSPINC application menu.
 * process() then inserts an applicationauth row for option PLUSPFC of app PLUSPINC for each group
 * that already holds READ on PLUSPINC. The new id is computed in Java from the highest
 * applicationauthid when dbIn is 2 and drawn from applicationauthseq when dbIn is 1 or 3. The
 * inserts run through the inherited executeSql only after the Statement is closed. For dbIn 2, a
 * second list then resets maxreserved in maxsequence to each listed table's current maximum id.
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
 * Upgrade step driven by AutoUpgradeTemplate: it supplies init() and process() and works through
 * con, dbIn and executeSql, none of which is declared in this class.
 */
public class V7110_154 extends AutoUpgradeTemplate implements UpgConstants {

    public V7110_154(Connection connection) throws Exception {
        super(connection);
    }

    public V7110_154(Connection connection, PrintStream printStream)
            throws Exception {
        super(connection, printStream);
    }

    public V7110_154(Connection connection, HashMap aPBeanMap,
            PrintStream printStream) throws Exception {
        super(connection, aPBeanMap, printStream);
    }

    /**
     * Sets the script name and also adds a menu row, so this step changes the PLUSPINC menu as
     * well as applicationauth.
     */
    protected void init() throws Exception {
        scriptFileName = "V7110_154";

        // Adds the APPLYPS option to the PLUSPINC application menu
        String strPosId = this.menuGetNextPosition("APPMENU", "PLUSPINC", "78");
        // The position string returned by menuGetNextPosition for APPMENU and PLUSPINC is passed
        // unchanged as menuAddRow's position, so that lookup has to come first; the remaining
        // arguments are fixed values.
        this.menuAddRow("APPMENU", "PLUSPINC", "OPTION",
                "APPLYPS", strPosId, "0", "MAIN");
    }

    /**
     * Collects every INSERT while the group query is still open but runs none of them until the
     * Statement is closed, so executeSql is never called while this method holds a cursor on con.
     */
    protected void process() throws Exception {
        // Seeded as the current maximum plus one and advanced only by the dbIn 2 branch, which
        // increments before each use: a maximum of 500 gives 501, so the first two groups get ids
        // 502 and 503.
        int lastMaxId;
        // Starts as null and is created inside the try, so if createStatement throws, the outer
        // finally sees null and skips the close.
        Statement stmt = null;
        ResultSet rs = null;
        ArrayList sqlList = new ArrayList();
        try {
            stmt = con.createStatement();
            try {
                rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
                // An aggregate without GROUP BY always yields exactly one row, so the result of
                // next() is not checked.
                rs.next();
                // On an empty table MAX is SQL NULL and getInt returns 0, so lastMaxId becomes 1
                // and the first explicit id is 2.
                lastMaxId = rs.getInt(1) + 1;
                // Closed here and again in the finally; JDBC treats closing an already closed
                // ResultSet as having no effect, so the second call does nothing.
                rs.close();
            } finally {
                if (rs != null)
                    rs.close();
            }

            try {
                rs = stmt
                        .executeQuery("select maxgroupid FROM  maxgroup where " +
                                      "  exists" +
                                      " \t(" +
                                      "  \tSELECT * \tFROM  applicationauth " +
                                      " \tWHERE\t applicationauth.groupname  = maxgroup.groupname" +
                                      " \t AND\tapplicationauth.optionname  = 'READ'" +
                                      " \t AND\tapplicationauth.app  = 'PLUSPINC' \t)");
                while (rs.next()) {
                    // Holds the maxgroupid of a group with READ on PLUSPINC; it is appended
                    // unquoted after maxgroupid = in each insert's where clause, where it acts as
                    // a numeric literal.
                    String groupName = rs.getString(1).toUpperCase();
                    // dbIn decides how applicationauthid is produced; for any value other than 1,
                    // 2 or 3, nothing is added for this group.
                    if (dbIn == 2) {
                        // No sequence available here, so ids are assigned explicitly
                        String insertStr = "INSERT INTO " +
                                                " applicationauth " +
                                                "     ( app , " +
                                                "   optionname , " +
                                                "   groupname , " +
                                                "   applicationauthid ) " +
                                                " SELECT " +
                                                "   'PLUSPINC'," +
                                                "    'PLUSPFC'," +
                                                "    groupname," +
                                                "    " + (++lastMaxId) +
                                                " FROM " +
                                                " maxgroup " +
                                                "where " +
                                                "  exists " +
                                                "\t(" +
                                                "  \tSELECT * \tFROM  applicationauth " +
                                                " \tWHERE\t applicationauth.groupname  = maxgroup.groupname" +
                                                " \t AND\tapplicationauth.optionname  = 'READ'" +
                                                " \t AND\tapplicationauth.app  = 'PLUSPINC' \t) and maxgroupid = " +
                                                groupName;
                        // The SELECT repeats the READ/PLUSPINC exists test and narrows it to this
                        // maxgroupid, copying groupname from maxgroup; the id is a literal fixed
                        // when the string is built, so ids follow the order in which the group
                        // query returns rows.
                        sqlList.add(insertStr);                    
                    } else if (dbIn == 1 || dbIn == 3) {
                        
                        // The database draws the id from applicationauthseq at insert time, using
                        // the sequence.nextval form when dbIn is 1 and the nextval for sequence
                        // form when it is 3; lastMaxId is left untouched.
                        String insertStr = "INSERT INTO " +
                                                " applicationauth " +
                                                "     ( app , " +
                                                "   optionname , " +
                                                "   groupname , " +
                                                "   applicationauthid ) " +
                                                " SELECT " +
                                                "   'PLUSPINC'," +
                                                "    'PLUSPFC'," +
                                                "    groupname," +
                                                ((dbIn == 1) ? "    applicationauthseq.nextval "
                                                             : "    nextval for applicationauthseq ") +
                                                "FROM " +
                                                " maxgroup " +
                                                "where " +
                                                "  exists " +
                                                "\t(" +
                                                "  \tSELECT * \tFROM  applicationauth " +
                                                " \tWHERE\t applicationauth.groupname  = maxgroup.groupname" +
                                                " \t AND\tapplicationauth.optionname  = 'READ'" +
                                                " \t AND\tapplicationauth.app  = 'PLUSPINC' \t) and maxgroupid = " +
                                                groupName;
                        sqlList.add(insertStr);
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when getString or a query throws;
                // the exception then propagates and none of the collected inserts is executed.
                if (rs != null)
                    rs.close();
            }
        } finally {
            if (stmt != null)
                stmt.close();
        }
        // Skipped when no group matched or dbIn is outside 1 to 3, leaving the list empty.
        if (!sqlList.isEmpty()) {
            executeSql(sqlList);
            sqlList.clear();
        }

        // Resynchronize the reserved sequence values with the current maximum ids
        if (dbIn == 2) {
            // Each update sets maxreserved for one tbname/name pair to the current maximum of that
            // table's id column, with isnull turning an empty table's NULL maximum into 0.
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            sqlList
                    .add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            if (!sqlList.isEmpty()) {
                executeSql(sqlList);
                sqlList.clear();
            }
        }
    }
}
