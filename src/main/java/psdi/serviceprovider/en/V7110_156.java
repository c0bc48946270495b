/*
 * Adds applicationauth rows that give option PLUSPMODPS of app PLUSPINC to each maxgroup group
 * already holding a READ row for PLUSPINC, and adds a PLUSPVSTHT option row to the PLUSPINC
 * APPMENU. init names the script and adds the menu row. process reads the highest
 * applicationauthid, lists the qualifying group ids, builds one insert per group in the SQL form
 * that dbIn selects, and runs the batch through executeSql. When dbIn is 2 the ids are numbered by
 * hand, so the maxreserved values in maxsequence are then reset from the current column maxima.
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
 * Upgrade step on AutoUpgradeTemplate; con, dbIn, scriptFileName, executeSql and the menu helpers
 * all come from that base class, and each constructor only forwards its arguments to it.
 */
public class V7110_156 extends AutoUpgradeTemplate
    implements UpgConstants
{

    public V7110_156(Connection conn)
        throws Exception
    {
        super(conn);
    }

    public V7110_156(Connection conn, PrintStream progressStream)
        throws Exception
    {
        super(conn, progressStream);
    }

    public V7110_156(Connection conn, HashMap envMap, PrintStream progressStream)
        throws Exception
    {
        super(conn, envMap, progressStream);
    }

    protected void init()
        throws Exception
    {
        scriptFileName = "V7110_156";
        // The menu position is not fixed here: menuGetNextPosition computes it from the PLUSPINC
        // APPMENU and the "10" argument when init runs.
        menuAddRow("APPMENU", "PLUSPINC", "OPTION", "PLUSPVSTHT", menuGetNextPosition("APPMENU", "PLUSPINC", "10"), "0", "MAIN");
    }

    protected void process()
        throws Exception
    {
        // One Statement serves both queries; inserts are only collected and run through executeSql
        // after it is closed, so no write overlaps an open result set.
        Statement selectStmt = con.createStatement();
        ResultSet rs = null;
        ArrayList sqlList = new ArrayList();
        int maxId;
        try
        {
            try
            {
                // MAX without GROUP BY always yields one row, so next() needs no check; on an
                // empty table the value is NULL, getInt gives 0 and maxId becomes 1.
                rs = selectStmt.executeQuery("select max(applicationauthid) from applicationauth");
                rs.next();
                // Example: with a current maximum of 40, maxId is 41, and the pre-increment in
                // each dbIn 2 insert hands out 42, then 43, and so on.
                maxId = rs.getInt(1) + 1;
            }
            finally
            {
                // Closed before the second executeQuery reuses the same Statement.
                if(rs != null)
                    rs.close();
            }
            try
            {
                // The same EXISTS filter on a READ row for PLUSPINC is repeated inside every
                // insert built below.
                rs = selectStmt.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPINC' \t)");
                int i = 0;
                while(rs.next()) 
                {
                    // The id is appended to the SQL unquoted; toUpperCase throws
                    // NullPointerException if the column is NULL.
                    String maxgroupid = rs.getString(1).toUpperCase();
                    // dbIn picks how the new id is written: 2 takes the next hand-counted maxId, 1
                    // uses applicationauthseq.nextval, 3 uses nextval for applicationauthseq; any
                    // other value adds no statement. Each INSERT ... SELECT repeats the group
                    // filter narrowed to the current maxgroupid.
                    if(dbIn == 2)
                        sqlList.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPINC',    'PLUSPMODPS',    groupname,    " + ++maxId + " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPINC' \t) and maxgroupid = " + maxgroupid);
                    else
                    if(dbIn == 1)
                        sqlList.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPINC',    'PLUSPMODPS',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPINC' \t) and maxgroupid = " + maxgroupid);
                    else
                    if(dbIn == 3)
                        sqlList.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPINC',    'PLUSPMODPS',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPINC' \t) and maxgroupid = " + maxgroupid);
                }
            }
            finally
            {
                if(rs != null)
                    rs.close();
            }
        }
        finally
        {
            if(selectStmt != null)
                selectStmt.close();
        }
        // Clearing matters because the list is reused for the maxsequence updates; without it the
        // inserts would run a second time.
        if(!sqlList.isEmpty())
        {
            executeSql(sqlList);
            sqlList.clear();
        }
        // ids were assigned by hand above, so bring the reserved sequence values up to date
        if(dbIn == 2)
        {
            // Each update sets one table's maxreserved to the current maximum of its id column,
            // with isnull turning an empty table's NULL into 0; three id names appear for both a
            // base and a cfg table and are told apart by tbname.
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
            if(!sqlList.isEmpty())
            {
                // This second batch runs after the inserts, so the applicationauth maximum it
                // reads includes the new rows.
                executeSql(sqlList);
                sqlList.clear();
            }
        }
    }
}
