/*
 * Grants the OWNER option of the PLUSPSO application to each group that already holds READ on it,
 * by adding one applicationauth row per such group. process first reads the current highest
 * applicationauthid. It then scans the qualifying groups and queues one INSERT ... SELECT per
 * group, with the way the new ID is produced chosen by the inherited dbIn value (1, 2 or 3). The
 * inserts run as one executeSql batch. When dbIn is 2, a second batch then resets
 * maxsequence.maxreserved for a fixed list of tables to each table's current highest key.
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
 * con, dbIn, scriptFileName and executeSql are not declared here; process relies on them coming
 * from the inherited types.
 */
public class V7110_79 extends AutoUpgradeTemplate
    implements UpgConstants
{

    /**
     * Each constructor only forwards its arguments to the matching superclass constructor and sets
     * nothing itself.
     */
    public V7110_79(Connection connection)
        throws Exception
    {
        super(connection);
    }

    public V7110_79(Connection connection, PrintStream out)
        throws Exception
    {
        super(connection, out);
    }

    public V7110_79(Connection connection, HashMap hashmap, PrintStream out)
        throws Exception
    {
        super(connection, hashmap, out);
    }

    /**
     * Stores this step's name in the inherited scriptFileName field.
     */
    protected void init()
        throws Exception
    {
        scriptFileName = "V7110_79";
    }

    protected void process()
        throws Exception
    {
        // Counter for literal IDs, used only on the dbIn 2 path.
        int id = 0;
        Statement stmt = con.createStatement();
        ResultSet grs = null;
        ArrayList _sqls = new ArrayList();
        try
        {
            try
            {
                // Seeds the counter from the table's highest key; getInt returns 0 for a SQL NULL,
                // so an empty table gives id 1.
                grs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
                grs.next();
                // Worked example: a max of 40 gives id 41, and since each insert uses ++id, the
                // first group gets 42 and the second 43.
                id = grs.getInt(1) + 1;
            }
            finally
            {
                // Closes the first result set before the same Statement runs the group query.
                if(grs != null)
                    grs.close();
            }
            try
            {
                // Returns the maxgroupid of every group with READ on PLUSPSO; each returned row
                // queues exactly one INSERT for dbIn 1, 2 or 3.
                grs = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t)");
                while(grs.next())
                {
                    // Holds the maxgroupid value despite its name; it is upper-cased and appended
                    // to the INSERT filter below.
                    String groupname = grs.getString(1).toUpperCase();
                    // With dbIn 2 the ID is written as a literal from the local counter, which is
                    // why the maxsequence updates run later on this path only.
                    if(dbIn == 2)
                    {
                        // The INSERT repeats the READ/PLUSPSO EXISTS test and narrows it to this
                        // maxgroupid, so it copies that group's groupname into a new row with
                        // option OWNER.
                        _sqls.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'OWNER',    groupname,    " + ++id + " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t) and maxgroupid = " + groupname);
                        continue;
                    }
                    // For dbIn 1 and 3 the sequence applicationauthseq supplies the ID, each
                    // branch in its own syntax; any other dbIn value queues nothing for the row.
                    if(dbIn == 1)
                        _sqls.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'OWNER',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t) and maxgroupid = " + groupname);
                    else
                    if(dbIn == 3)
                        _sqls.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPSO',    'OWNER',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPSO' \t) and maxgroupid = " + groupname);
                }

            }
            finally
            {
                if(grs != null)
                    grs.close();
            }
            // Runs all queued inserts in one call while the Statement is still open, then clears
            // the list so it can be reused for the sequence updates.
            if(!_sqls.isEmpty())
            {
                executeSql(_sqls);
                _sqls.clear();
            }
        }
        finally
        {
            if(stmt != null)
                stmt.close();
        }
        // Each update sets maxreserved for one tbname/name pair to that table's highest key, or 0
        // when the table is empty; the APPLICATIONAUTH entry picks up the literal IDs inserted
        // above.
        if(dbIn == 2)
        {
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            _sqls.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            // Sends the 23 updates as a single batch.
            if(!_sqls.isEmpty())
            {
                executeSql(_sqls);
                _sqls.clear();
            }
        }
    }
}
