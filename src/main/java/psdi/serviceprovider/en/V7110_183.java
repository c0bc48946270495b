/*
 * Grants the PLUSPBILL application's STATUSHIST option to every security group that already holds
 * its STATUS option, then, when dbIn is 2, re-aligns maxsequence reserved counters with the
 * current column maxima. process first reads the highest applicationauthid and then lists the
 * qualifying groups. It builds one INSERT...SELECT per group into a reusable list and hands that
 * list to the inherited executeSql after the Statement is closed. The list is then cleared and
 * reused for the counter updates. init only names the script, and the constructors pass the
 * connection and logging settings to the template.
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
 * Upgrade step run through AutoUpgradeTemplate, which supplies con, dbIn, scriptFileName and
 * executeSql used below.
 */
public class V7110_183 extends AutoUpgradeTemplate implements UpgConstants
{

    protected void init() throws Exception
    {
        scriptFileName = "V7110_183";
    }

    /**
     * Reads through one Statement and queues the SQL in temp, so no write runs until both queries
     * and their result sets are closed.
     */
    protected void process() throws Exception
    {
        String maxgroupid = null;
        // The next free applicationauthid for the branch that computes ids in Java; it is advanced
        // once per queued insert.
        int maxapid = 0;

        Statement stmt = con.createStatement();
        ResultSet rs = null;
        // Holds the SQL strings for one executeSql batch and is cleared after each batch so the
        // second batch starts empty.
        ArrayList temp = new ArrayList();
        try
        {
            try
            {
                rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
                rs.next();
                // max() always yields one row, so next() is not checked. On an empty table the
                // value is SQL NULL, getInt returns 0, and maxapid becomes 1.
                maxapid = rs.getInt(1) + 1;
            }
            finally
            {
                if (rs != null)
                {
                    rs.close();
                }
            }

            try
            {
                // Picks the groups that already have STATUS on PLUSPBILL. The same EXISTS test is
                // repeated inside each generated insert.
                rs = stmt
                        .executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'STATUS' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t)");

                while (rs.next())
                {
                    // Each returned group yields exactly one queued insert. That insert's SELECT
                    // is narrowed to this maxgroupid, so it copies only that group's name.
                    maxgroupid = rs.getString(1).toUpperCase();

                    // The id source differs by dbIn. Branch 2 embeds a literal number, while
                    // branches 1 and 3 call applicationauthseq with two different sequence
                    // syntaxes. Any other dbIn value queues nothing.
                    if (dbIn == 2)
                    {
                        // ++maxapid increments before it is used. If the current max is 10,
                        // maxapid starts at 11, so the first group gets 12 and the second gets 13.
                        temp.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  " + "SELECT    'PLUSPBILL',    'STATUSHIST',    groupname,    " + (++maxapid)
                                + " FROM  maxgroup where   exists " + "\t(  " + "\tSELECT * " + "\tFROM  applicationauth  " + "\tWHERE" + "\t applicationauth.groupname  = maxgroup.groupname "
                                + "\t AND\tapplicationauth.optionname  = 'STATUS' " + "\t AND\tapplicationauth.app  = 'PLUSPBILL' " + "\t) and " + "maxgroupid = " + maxgroupid);
                    }
                    else if (dbIn == 1)
                    {
                        // The id comes from applicationauthseq via the nextval form, so maxapid is
                        // read but left unused on this branch.
                        temp.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  " + "SELECT    'PLUSPBILL',    'STATUSHIST',    groupname,    "
                                + "" + "applicationauthseq.nextval" + " FROM  maxgroup where   exists " + "\t(  " + "\tSELECT * " + "\tFROM  applicationauth  " + "\tWHERE"
                                + "\t applicationauth.groupname  = maxgroup.groupname " + "\t AND\tapplicationauth.optionname  = 'STATUS' " + "\t AND\tapplicationauth.app  = 'PLUSPBILL' " + "\t) and " + "maxgroupid = " + maxgroupid);
                    }
                    else if (dbIn == 3)
                    {
                        // Same insert as the branch above, but the sequence is called with the
                        // nextval for form.
                        temp.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  " + "SELECT    'PLUSPBILL',    'STATUSHIST',    groupname,    "
                                + "" + "nextval for applicationauthseq" + " FROM  maxgroup where   exists " + "\t(  " + "\tSELECT * " + "\tFROM  applicationauth  " + "\tWHERE"
                                + "\t applicationauth.groupname  = maxgroup.groupname " + "\t AND\tapplicationauth.optionname  = 'STATUS' " + "\t AND\tapplicationauth.app  = 'PLUSPBILL' " + "\t) and " + "maxgroupid = " + maxgroupid);
                    }
                }
            }
            finally
            {
                // Closes the group result set even when building a string throws, before the
                // Statement itself is closed.
                if (rs != null)
                {
                    rs.close();
                }

            }
        }
        finally
        {
            // Runs after both inner blocks, so the Statement is released whether either query
            // succeeds or fails.
            if (stmt != null)
            {
                stmt.close();
            }

        }
        // execute sql
        if (!temp.isEmpty())
        {
            // Skipped when no group qualified, so executeSql is never given an empty list.
            executeSql(temp);
            temp.clear();
        }

        /*************************************************************************************************
         * reset maxsequence reserved values to the current maxima
         *************************************************************************************************/
        if (dbIn == 2)
        {
            // Each update sets maxreserved to the highest id currently in that table, with isnull
            // giving 0 for an empty table. For example, if applicationauth now tops out at 13,
            // APPLICATIONAUTHID is reserved up to 13.
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            // This row reflects the literal ids just inserted on this same dbIn branch.
            temp.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            // The cfg tables share a column name with their base tables, so each row is matched by
            // tbname as well as name.
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            temp.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");

            // execute sql
            if (!temp.isEmpty())
            {
                // Runs the counter updates as a second batch, after the inserts are already
                // applied.
                executeSql(temp);
                temp.clear();
            }
        }
    }

    /**
     * Takes the argument map in addition to the connection and log stream, all stored by the
     * superclass.
     */
    public V7110_183(Connection con, HashMap argMap, PrintStream logStream) throws Exception 
    {
        super(con, argMap, logStream);
    }

    /**
     * Variant that supplies no argument map.
     */
    public V7110_183(Connection con, PrintStream logStream) throws Exception 
    {
        super(con, logStream);
    }

    /**
     * Variant that supplies only the connection.
     */
    public V7110_183(Connection con) throws Exception 
    {
        super(con);
    }
}
