/*
 * Grants the INSERT option in applicationauth on PLUSPBILL to the groups that already hold READ on
 * PLUSPBILL. Before that, init queues an UPDTQUOTE option and an AM40 separator for the PLUSPCHG
 * menu. process reads the highest applicationauthid, builds one INSERT ... SELECT per qualifying
 * maxgroupid in the SQL form chosen by dbIn, and runs them as a single batch after the query
 * statement is closed. When dbIn is 2, ids are hand-assigned from a local counter, so the method
 * ends by setting maxsequence.maxreserved for a fixed list of tables to each table's current
 * maximum id.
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

public class V7110_145 extends AutoUpgradeTemplate implements UpgConstants
{

    public V7110_145(Connection connection)
        throws Exception
    {
        super(connection);
    }

    public V7110_145(Connection connection, PrintStream p)
        throws Exception
    {
        super(connection, p);
    }

    public V7110_145(Connection connection, HashMap helpMap, PrintStream p)
        throws Exception
    {
        super(connection, helpMap, p);
    }

    protected void init()
        throws Exception
    {
        scriptFileName = "V7110_145";
        // Adds an OPTION row named UPDTQUOTE under APPMENU for PLUSPCHG. Its position comes from
        // menuGetNextPosition called with "35".
        menuAddRow("APPMENU", "PLUSPCHG", "OPTION", "UPDTQUOTE", menuGetNextPosition("APPMENU", "PLUSPCHG", "35"), "0", "MAIN");
        // Adds a SEP row named AM40 with "40" passed to menuGetNextPosition and "ALL" as its last
        // argument. The OPTION row above uses "MAIN" there.
        menuAddRow("APPMENU", "PLUSPCHG", "SEP", "AM40", menuGetNextPosition("APPMENU", "PLUSPCHG", "40"), "0", "ALL");
    }

    protected void process()
        throws Exception
    {
        // Local id counter used only on the dbIn == 2 path. It is seeded from the current table
        // maximum below.
        int maxapplicationauthid = 0;
        // Both result sets of this method come from this one statement, which the outer finally
        // closes.
        Statement stmt = con.createStatement();
        ResultSet rsAureg = null;
        String maxgroup = null;
        // Holds the grant statements until the batch runs, then is cleared and reused for the
        // maxsequence updates.
        ArrayList Sqls = new ArrayList();
        try
        {
            try
            {
                String getApplicationauthid = "select max(applicationauthid) from applicationauth";
                rsAureg = stmt.executeQuery(getApplicationauthid);
                // MAX over an empty table is NULL, which getInt reads as 0.
                rsAureg.next();
                maxapplicationauthid = rsAureg.getInt(1);
                // Combined with the pre-increment in the INSERT, the first literal id is two above
                // the maximum. For example, a maximum of 800 gives 802 for the first group and 803
                // for the next.
                maxapplicationauthid++;
            }
            finally
            {
                if(rsAureg != null)
                    rsAureg.close();
            }
            try
            {
                // Picks the groups that already hold READ on PLUSPBILL. Each one receives an
                // INSERT grant on the same application.
                String getAureg = "select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t)";
                rsAureg = stmt.executeQuery(getAureg);
                while(rsAureg.next()) 
                {
                    maxgroup = rsAureg.getString(1);
                    // The upper-cased id is appended unquoted to the INSERT's maxgroupid
                    // comparison.
                    maxgroup = maxgroup.toUpperCase();
                    // Values of dbIn other than 1, 2 or 3 add nothing, which leaves Sqls empty so
                    // no grant batch runs.
                    if(dbIn == 2)
                    {
                        // INSERT ... SELECT copies groupname for the single maxgroupid matched,
                        // under the same READ condition. The applicationauthid is the counter's
                        // next literal value.
                        String insertAppautSql = "INSERT INTO  applicationauth " +
                        "     ( app , " +
                        "   optionname , " +
                        "   groupname , " +
                        "   applicationauthid " +
                        ") " +
                        " SELECT " +
                        "   'PLUSPBILL', " +
                        "   'INSERT', " +
                        "   groupname, " +
                        "   " + ++maxapplicationauthid +
                        " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND" +
                        "\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = " + maxgroup;
                        Sqls.add(insertAppautSql);
                    } else
                    if(dbIn == 1)
                    {
                        // Same grant with the id drawn from applicationauthseq via the
                        // sequence.nextval form. The counter is not advanced here.
                        String insertAppautSql = "INSERT INTO  applicationauth " +
                        "     ( app , " +
                        "   optionname , " +
                        "   groupname , " +
                        "   applicationauthid " +
                        ") " +
                        " SELECT " +
                        "   'PLUSPBILL', " +
                        "   'INSERT', " +
                        "   groupname, " +
                        "   applicationauthseq.nextval" +
                        " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND" +
                        "\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = " + maxgroup;
                        Sqls.add(insertAppautSql);
                    } else
                    if(dbIn == 3)
                    {
                        // Same grant using the "nextval for applicationauthseq" form.
                        String insertAppautSql = "INSERT INTO  applicationauth " +
                        "     ( app , " +
                        "   optionname , " +
                        "   groupname , " +
                        "   applicationauthid " +
                        ") " +
                        " SELECT " +
                        "   'PLUSPBILL', " +
                        "   'INSERT', " +
                        "   groupname, " +
                        "   nextval for applicationauthseq" +
                        " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND" +
                        "\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = " + maxgroup;
                        Sqls.add(insertAppautSql);
                    }
                }
            }
            finally
            {
                // The result set is closed before the statement, inside the outer try.
                if(rsAureg != null)
                    rsAureg.close();
            }
        }
        finally
        {
            // Closing here also runs when the query throws, in which case no grants are executed.
            if(stmt != null)
                stmt.close();
        }
        // The grant batch runs only after the statement is closed and only if at least one group
        // qualified under a recognised dbIn.
        if(!Sqls.isEmpty())
        {
            executeSql(Sqls);
            Sqls.clear();
        }
        // Only the literal-id path realigns maxsequence. Each update sets maxreserved for a
        // tbname/name pair to that table's current maximum id, with isnull mapping an empty table
        // to 0.
        if(dbIn == 2)
        {
            String maxmenuidupdate = "update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'";
            Sqls.add(maxmenuidupdate);
            // Covers the ids just written. If the last grant used 803, the maxreserved value for
            // APPLICATIONAUTH becomes 803.
            String applicationauthidUpdate = "update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'";
            Sqls.add(applicationauthidUpdate);
            String sigoptionidUpdate = "update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'";
            Sqls.add(sigoptionidUpdate);
            String appdoctypeidUpdate = "update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'";
            Sqls.add(appdoctypeidUpdate);
            String maxapp2Update = "update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'";
            Sqls.add(maxapp2Update);
            String maxgroupidUpdate = "update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'";
            Sqls.add(maxgroupidUpdate);
            String maxattributeidUpdate = "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'";
            Sqls.add(maxattributeidUpdate);
            // The cfg tables keep their own maxsequence rows even though they share column names
            // with their base tables.
            String maxattributecfgUpdate = "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'";
            Sqls.add(maxattributecfgUpdate);
            String organizationidUpdate = "update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'";
            Sqls.add(organizationidUpdate);
            String maxobjectidUpdate = "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'";
            Sqls.add(maxobjectidUpdate);
            String maxobjectcfgUpdate = "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'";
            Sqls.add(maxobjectcfgUpdate);
            String contractdefaultidUpdate = "update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'";
            Sqls.add(contractdefaultidUpdate);
            String propertyassocidUpdate = "update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'";
            Sqls.add(propertyassocidUpdate);
            String synonymdomainidUpdate = "update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'";
            Sqls.add(synonymdomainidUpdate);
            String siteuidUpdate = "update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'";
            Sqls.add(siteuidUpdate);
            String classspecidUpdate = "update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'";
            Sqls.add(classspecidUpdate);
            String maxvarsidUpdate = "update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'";
            Sqls.add(maxvarsidUpdate);
            String autokeyidUpdate = "update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'";
            Sqls.add(autokeyidUpdate);
            String maxviewcolumnidUpdate = "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'";
            Sqls.add(maxviewcolumnidUpdate);
            String maxviewcolumncfgUpdate = "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'";
            Sqls.add(maxviewcolumncfgUpdate);
            String propertydefaultidUpdate = "update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'";
            Sqls.add(propertydefaultidUpdate);
            String worktypeidUpdate = "update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'";
            Sqls.add(worktypeidUpdate);
            String contracttypeuidUpdate = "update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'";
            Sqls.add(contracttypeuidUpdate);
            // The reset list runs as one batch and is then cleared.
            if(!Sqls.isEmpty())
            {
                executeSql(Sqls);
                Sqls.clear();
            }
        }
    }
}
