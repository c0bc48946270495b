/*
 * Builds INSERT statements that give application PLUSPPBILL the option STATUS in applicationauth,
 * one for each maxgroup row already holding READ there, and runs them through the inherited
 * executeSql. Then, only when dbIn is 2, it resets maxreserved on the listed maxsequence rows. The
 * constructors and init merely pass arguments on and set scriptFileName, and process does
 * everything over con. It reads the highest applicationauthid and the qualifying group ids over
 * one Statement and closes it before executing the inserts. The maxsequence updates come last, so
 * their subqueries include the new rows.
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
 * Holds no fields of its own; con, dbIn, scriptFileName and executeSql are all taken from its
 * supertypes.
 */
public class V7110_52 extends AutoUpgradeTemplate implements UpgConstants
{
    /**
     * Each constructor hands its arguments straight to the AutoUpgradeTemplate constructor with
     * the matching parameter list and does nothing further.
     */
    public V7110_52(Connection conn) throws Exception
    {
        super(conn);
    }

    public V7110_52(Connection conn, PrintStream logPS) throws Exception
    {
        super(conn, logPS);
    }

    public V7110_52(Connection conn, HashMap valueMap, PrintStream logPS) throws Exception
    {
        super(conn, valueMap, logPS);
    }


    /**
     * Stores the script name string in the inherited scriptFileName; process carries out the
     * database changes.
     */
    protected void init() throws Exception
    {
        scriptFileName = "V7110_52";
    }


    /**
     * Script processing.
     */
    protected void process() throws Exception
    {
        /**
         * Grants the STATUS option on PLUSPPBILL to every group that has READ on it.
         */
        Statement stmt = con.createStatement();
        // Reused for both queries. Setting it to null after each close means that if the second
        // executeQuery throws, the second finally skips the close and the first result set is not
        // closed twice.
        ResultSet rs = null;
        // Collects SQL text first for the inserts and then for the maxsequence updates. It is
        // cleared after each executeSql so no insert is sent again with the second batch.
        ArrayList sqlArray = new ArrayList();
        int appAuthId = 0;
        String group = null;
        try
        {
            try
            {
                // A bare MAX always produces one row, so next is not tested. When applicationauth
                // is empty the value is SQL NULL, and getInt gives 0.
                rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
                rs.next();
                appAuthId = rs.getInt(1);
                // Example: a maximum of 300 becomes 301 here, and the dbIn 2 insert pre-increments
                // before use, so group one gets 302 and group two 303. An empty table yields 2 for
                // the first group.
                appAuthId++;
            }
            finally
            {
                if (rs!=null)
                {
                    rs.close();
                    rs = null;
                }
            }
            try
            {
                // The EXISTS subquery is correlated through groupname, so each maxgroup row with
                // one or more READ entries for PLUSPPBILL is returned once.
                rs = stmt.executeQuery("select maxgroupid FROM  maxgroup " + 
                                       "where   exists " + 
                                       "\t( " + 
                                       " \tSELECT * " + 
                                       "\tFROM  applicationauth " + 
                                       " \tWHERE\t applicationauth.groupname  = maxgroup.groupname " + 
                                       "\t AND\tapplicationauth.optionname  = 'READ' " + 
                                       "\t AND\tapplicationauth.app  = 'PLUSPPBILL' " + 
                                       "\t)");
                while (rs.next())
                {
                    // Taken as text and concatenated without quotes after "maxgroupid =". If
                    // maxgroupid were NULL, getString would return null and toUpperCase would
                    // throw NullPointerException.
                    group = rs.getString(1).toUpperCase();
                    // ids are assigned here; the other databases use a sequence
                    if (dbIn == 2)
                    {
                        // The SELECT applies the READ test again and limits it to this maxgroupid.
                        // The literal id is fixed in the string, so any row the SELECT returns
                        // gets that same applicationauthid.
                        sqlArray.add("INSERT INTO  applicationauth " + 
                                     "     ( app , " + 
                                     "   optionname , " + 
                                     "   groupname , " + 
                                     "   applicationauthid ) " + 
                                     " SELECT " + 
                                     "   'PLUSPPBILL', " + 
                                     "   'STATUS', " + 
                                     "   groupname, " + 
                                     "   " + (++appAuthId) + " FROM  maxgroup where   exists " + 
                                     "\t( " + 
                                     " \tSELECT * " + 
                                     "\tFROM  applicationauth " + 
                                     " \tWHERE\t applicationauth.groupname  = maxgroup.groupname " + 
                                     "\t AND\tapplicationauth.optionname  = 'READ' " + 
                                     "\t AND\tapplicationauth.app  = 'PLUSPPBILL' " + 
                                     "\t) and maxgroupid = " + group);
                    }
                    else if (dbIn == 1)
                    {
                        // For dbIn 1 the id is drawn from applicationauthseq.nextval by the
                        // database for each row inserted, so the local counter is ignored.
                        sqlArray.add("INSERT INTO  applicationauth " + 
                                     "     ( app , " + 
                                     "   optionname , " + 
                                     "   groupname , " + 
                                     "   applicationauthid ) " + 
                                     " SELECT " + 
                                     "   'PLUSPPBILL', " + 
                                     "   'STATUS', " + 
                                     "   groupname, " + 
                                     "   applicationauthseq.nextval FROM  maxgroup where   exists " + 
                                     "\t( " + 
                                     " \tSELECT * " + 
                                     "\tFROM  applicationauth " + 
                                     " \tWHERE\t applicationauth.groupname  = maxgroup.groupname " + 
                                     "\t AND\tapplicationauth.optionname  = 'READ' " + 
                                     "\t AND\tapplicationauth.app  = 'PLUSPPBILL' " + 
                                     "\t) and maxgroupid = " + group );
                    }
                    else if (dbIn == 3)
                    {
                        // For dbIn 3 the sequence appears in NEXTVAL FOR form. Any other dbIn
                        // value queues nothing for this group.
                        sqlArray.add("INSERT INTO  applicationauth " + 
                                     "     ( app , " + 
                                     "   optionname , " + 
                                     "   groupname , " + 
                                     "   applicationauthid ) " + 
                                     " SELECT " + 
                                     "   'PLUSPPBILL', " + 
                                     "   'STATUS', " + 
                                     "   groupname, " + 
                                     "   nextval for applicationauthseq FROM  maxgroup where   exists " + 
                                     "\t( " + 
                                     " \tSELECT * " + 
                                     "\tFROM  applicationauth " + 
                                     " \tWHERE\t applicationauth.groupname  = maxgroup.groupname " + 
                                     "\t AND\tapplicationauth.optionname  = 'READ' " + 
                                     "\t AND\tapplicationauth.app  = 'PLUSPPBILL' " + 
                                     "\t) and maxgroupid = " + group);
                    }
                }
            }
            finally
            {
                if (rs!=null)
                {
                    rs.close();
                    rs = null;
                }
            }
        }
        finally
        {
            // Closed in the outer finally even if a query throws. The inserts execute only after
            // this, so no insert runs while the group result set is open.
            if (stmt!=null)
            {
                stmt.close();
                stmt = null;
            }
        }
        // Nothing executes when no group qualified or dbIn fit no branch. Emptying the list
        // prepares it for the maxsequence batch.
        if (!sqlArray.isEmpty())
        {
            executeSql(sqlArray);
            sqlArray.clear();
        }

        /**
         * Brings the MAXSEQUENCE reservations in line with the current table maxima.
         */
        if (dbIn == 2)
        {
            // Added only after the inserts have executed, so each subquery counts them. Every
            // statement sets maxreserved to the table's present highest id, and isnull replaces
            // the NULL of an empty table with 0.
            sqlArray
            .add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            // Example: once ids 302 and 303 are inserted and none higher exists,
            // APPLICATIONAUTH/APPLICATIONAUTHID gets maxreserved 303.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            // Because rows are matched on tbname and name together, this configuration table's
            // entry stays separate from MAXATTRIBUTE's despite the shared name MAXATTRIBUTEID.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            if (!sqlArray.isEmpty())
            {
                // Sends all queued updates to executeSql in one call after the insert batch, then
                // empties the list.
                executeSql(sqlArray);
                sqlArray.clear();
            }
        }
    }
}
