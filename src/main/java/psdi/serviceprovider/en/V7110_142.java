/*
 * Upgrade step that adds an option row to the PLUSPCHG application menu in init and, in process,
 * grants the APPLYPS option on PLUSPCHG to each group that already holds READ on that application.
 * process reads the current highest applicationauthid, queries the qualifying group ids, and
 * builds one INSERT ... SELECT per group for dbIn 1, 2 or 3. On SQL Server the new id comes from a
 * counter kept in Java; on the other two it comes from applicationauthseq. The inserts are
 * collected in sqlLis and run through executeSql only after the read statement is closed. On SQL
 * Server it then sets maxreserved in maxsequence for a fixed set of tables to each table's current
 * highest id.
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

public class V7110_142 extends AutoUpgradeTemplate implements UpgConstants
{
    /**
     * The three constructors only forward their arguments to AutoUpgradeTemplate; the class
     * declares no fields of its own.
     */
    public V7110_142(Connection con) throws Exception
    {
        super(con);
    }
    
    public V7110_142(Connection con, PrintStream out) throws Exception
    {
        super(con, out);
    }
    
    public V7110_142(Connection con, HashMap executableTransTable, PrintStream logStream) throws Exception
    {
        super(con, executableTransTable, logStream);
    }
    
    protected void init() throws Exception
    {
        // Names the step V7110_142, matching the class name.
        scriptFileName = "V7110_142";
        
        // add the APPLYRP option to the PLUSPCHG application menu
        String pos = menuGetNextPosition("APPMENU", "PLUSPCHG", "15");
        // pos is whatever menuGetNextPosition returns for APPMENU/PLUSPCHG with the value "15";
        // the new OPTION row is added at that position, with "0" and "MAIN" passed through as
        // given.
        menuAddRow("APPMENU", "PLUSPCHG", "OPTION", "APPLYRP", pos, "0", "MAIN");
        return;
    }
    
    protected void process() throws Exception
    {
        // One Statement serves both queries: the inner finally blocks close each ResultSet in
        // turn, and the outer finally closes the statement even when a query throws.
        Statement stmt = con.createStatement();
        ResultSet rs = null;
        // sqlLis holds SQL text to run later as one batch through executeSql; it is cleared and
        // reused for the sequence updates further down.
        ArrayList sqlLis = new ArrayList();
        try
        {
            // get the latest auth id
            int authId = 0;
            try
            {
                // MAX always yields exactly one row, so rs.next() lands on it even when
                // applicationauth is empty; the value is then SQL NULL, getInt returns 0 and
                // authId becomes 1. With a highest id of 40, authId becomes 41 here.
                rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
                rs.next();
                authId = rs.getInt(1);
                authId++;
            }
            finally
            {
                // rs is still null if executeQuery throws, and the check stops a
                // NullPointerException from replacing that exception.
                if (rs != null)
                {
                    rs.close();
                }
            }
            
            // loop through all group ids that have READ
            // authorization to the application
            try
            {
                // Each maxgroup id whose groupname has a READ row for PLUSPCHG in applicationauth
                // produces one INSERT below.
                rs = stmt.executeQuery("select maxgroupid "
                    + "FROM  maxgroup "
                    + "where   exists \t"
                    + "(  \t"
                    + "SELECT * \t"
                    + "FROM  applicationauth  \t"
                    + "WHERE\t applicationauth.groupname  = maxgroup.groupname \t"
                    + " AND\tapplicationauth.optionname  = 'READ' \t"
                    + " AND\tapplicationauth.app  = 'PLUSPCHG' \t"
                    + ")");
                // The loop only builds strings and writes nothing yet; a dbIn other than 1, 2 or 3
                // adds nothing. On SQL Server each row uses the pre-incremented authId, so from 41
                // the first group gets 42 and the next gets 43.
                while (rs.next())
                {
                    // The id is read as text and appended unquoted after "maxgroupid =", so each
                    // INSERT ... SELECT repeats the READ filter and narrows it to this one group.
                    String groupId = rs.getString(1).toUpperCase();
                    // insert an entry into applicationauth for
                    // each groupid
                    if (dbIn == 1)
                    {
                        // Oracle
                        sqlLis.add("INSERT INTO  "
                            + "applicationauth "
                            + "     ( app "
                            + ",    optionname "
                            + ",    groupname "
                            + ",    applicationauthid "
                            + ") "
                            + " SELECT "
                            + "   'PLUSPCHG'"
                            + ",    'APPLYPS'"
                            + ",    groupname"
                            + ",    applicationauthseq.nextval"
                            + " FROM  maxgroup where   exists \t"
                            + "(  \t"
                            + "SELECT * \t"
                            + "FROM  applicationauth  \t"
                            + "WHERE\t applicationauth.groupname  = maxgroup.groupname \t"
                            + " AND\tapplicationauth.optionname  = 'READ' \t"
                            + " AND\tapplicationauth.app  = 'PLUSPCHG' \t"
                            + ") and maxgroupid = " + groupId);
                    }
                    else if (dbIn == 2)
                    {
                        // SQL Server
                        sqlLis.add("INSERT INTO  "
                            + "applicationauth "
                            + "     ( app "
                            + ",    optionname "
                            + ",    groupname "
                            + ",    applicationauthid "
                            + ") "
                            + " SELECT "
                            + "   'PLUSPCHG'"
                            + ",    'APPLYPS'"
                            + ",    groupname"
                            + ",    " + (++authId)
                            + " FROM  maxgroup where   exists \t"
                            + "(  \t"
                            + "SELECT * \t"
                            + "FROM  applicationauth  \t"
                            + "WHERE\t applicationauth.groupname  = maxgroup.groupname \t"
                            + " AND\tapplicationauth.optionname  = 'READ' \t"
                            + " AND\tapplicationauth.app  = 'PLUSPCHG' \t"
                            + ") and maxgroupid = " + groupId);
                    
                    }
                    else if (dbIn == 3)
                    {
                        // DB2
                        sqlLis.add("INSERT INTO  "
                            + "applicationauth "
                            + "     ( app "
                            + ",    optionname "
                            + ",    groupname "
                            + ",    applicationauthid "
                            + ") "
                            + " SELECT "
                            + "   'PLUSPCHG'"
                            + ",    'APPLYPS'"
                            + ",    groupname"
                            + ",    nextval for applicationauthseq"
                            + " FROM  maxgroup where   exists \t"
                            + "(  \t"
                            + "SELECT * \t"
                            + "FROM  applicationauth  \t"
                            + "WHERE\t applicationauth.groupname  = maxgroup.groupname \t"
                            + " AND\tapplicationauth.optionname  = 'READ' \t"
                            + " AND\tapplicationauth.app  = 'PLUSPCHG' \t"
                            + ") and maxgroupid = " + groupId);
                    }
                }
            }
            finally
            {
                // If the second query throws, rs still refers to the first ResultSet, which is
                // already closed; under JDBC, closing a closed ResultSet does nothing.
                if (rs != null)
                {
                    rs.close();
                }
            }
        }
        finally
        {
            // The statement is closed before executeSql runs, so the inserts execute only after
            // both queries are finished.
            if (stmt != null)
            {
                stmt.close();
            }
        }
        // When no group holds READ on PLUSPCHG, or dbIn matches none of the branches, the list is
        // empty and executeSql is skipped; clearing it afterwards lets the same list carry the SQL
        // Server updates.
        if (!sqlLis.isEmpty())
        {
            executeSql(sqlLis);
            sqlLis.clear();
        }
        
        // ==========================================================
        // fix auto-key problems in SQL Server database on the tables
        // that are already in use
        // ==========================================================
        if (dbIn == 2)
        {
            // maxmenu
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            // applicationauth
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            // sigoption
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            // document
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            // maxapps
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            // maxgroup
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            // maxattribute
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            // MAXATTRIBUTEID names the entry for both maxattribute and maxattributecfg, so tbname
            // alone tells the two rows apart; each row gets the highest id of its own table, and
            // isnull turns an empty table into 0.
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            // organization
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            // maxobject
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            // MAXOBJECTID is handled the same way, with separate rows for maxobject and
            // maxobjectcfg, each set from its own table.
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            // contractdefault
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            // propertyassoc
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            // synonymdomain
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            // site
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            // classspec
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            // maxvars
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            // autokey
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            // maxviewcolumn
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            // The view column pair follows the same rule; a table with no rows sets its entry to
            // 0.
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            // PropertyDefault
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            // WorkType
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            // Contract Type
            sqlLis.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            
            // These updates run after the inserts above have executed, so the APPLICATIONAUTHID
            // entry includes the ids just written from authId.
            if (!sqlLis.isEmpty())
            {
                executeSql(sqlLis);
                sqlLis.clear();
            }
        }
    }
}
