/*
 * Adds option LINESUMM for app PLUSPBILL to each group that already has READ on PLUSPBILL, as an
 * AutoUpgradeTemplate upgrade step. process reads the current top applicationauthid and queries
 * the matching maxgroupid values. It collects one INSERT per group into a list and runs the list
 * through executeSql after the statement is closed. When dbIn is 2, a second batch then brings
 * maxreserved in maxsequence up to the current maximum id of 23 tables.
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

public class V7110_65 extends AutoUpgradeTemplate
    implements UpgConstants
{

    public V7110_65(Connection con)
        throws Exception
    {
        super(con);
    }

    public V7110_65(Connection con, PrintStream logWriter)
        throws Exception
    {
        super(con, logWriter);
    }

    public V7110_65(Connection con, HashMap map, PrintStream logWriter)
        throws Exception
    {
        super(con, map, logWriter);
    }

    /**
     * Only records this script's name in the inherited scriptFileName field.
     */
    protected void init()
        throws Exception
    {
        scriptFileName = "V7110_65";
    }

    protected void process()
        throws Exception
    {
        int cnt = 0;
        // The same Statement runs both queries. Because it is closed before executeSql, all group
        // rows are read before any new applicationauth row exists.
        Statement stmt = con.createStatement();
        ResultSet rs = null;
        ArrayList statements = new ArrayList();
        try
        {
            String sql = "select max(applicationauthid) from applicationauth";
            int appAuth;
            try
            {
                rs = stmt.executeQuery(sql);
                rs.next();
                // A NULL maximum from an empty table reads as 0, giving a starting counter of 1.
                appAuth = rs.getInt(1);
                // The counter is pre-incremented again for each literal INSERT. If the max is 40,
                // the first group receives 42 and the second 43, while 41 is skipped.
                appAuth++;
            }
            finally
            {
                if(rs != null)
                    rs.close();
            }
            try
            {
            // Returns the maxgroupid of every group holding READ on PLUSPBILL; each one is turned
            // into a separate INSERT.
            sql = "select maxgroupid FROM  maxgroup where   exists ";
            sql += "	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPBILL' 	)";
            rs = stmt.executeQuery(sql);
            do
            {
                if(!rs.next())
                    break;
                String groupid = rs.getString(1);
                groupid = groupid.toUpperCase();
                // The dbIn value picks the id source for the new row. No branch matches values
                // outside 1 to 3, and those add no statement for the group.
                if(dbIn == 2)
                {
                    // The id is written into the SQL as a number from the Java counter. The EXISTS
                    // clause together with maxgroupid = groupid limits the SELECT to that single
                    // group, which receives LINESUMM.
                    sql = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'LINESUMM',    groupname,    ";
                    sql += ++appAuth;
                    sql += " FROM  maxgroup where   exists ";
                    sql += "	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPBILL' 	) and maxgroupid = ";
                    sql += groupid;
                    statements.add(sql);
                    continue;
                }
                if(dbIn == 1)
                {
                    // Same row, with the id from applicationauthseq in seq.nextval syntax.
                    sql = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'LINESUMM',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists ";
                    sql += "	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPBILL' 	) and maxgroupid = ";
                    sql += groupid;
                    statements.add(sql);
                    continue;
                }
                if(dbIn == 3)
                {
                    // Same row, with the id from the NEXTVAL FOR seq syntax.
                    sql = "INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'LINESUMM',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists ";
                    sql += "	(  	SELECT * 	FROM  applicationauth  	WHERE	 applicationauth.groupname  = maxgroup.groupname 	 AND	applicationauth.optionname  = 'READ' 	 AND	applicationauth.app  = 'PLUSPBILL' 	) and maxgroupid = ";
                    sql += groupid;
                    statements.add(sql);
                }
            } while(true);
            }
            finally {
            	if (rs != null) rs.close();
            }
        }
        finally
        {
            if(stmt != null)
                stmt.close();
        }
        // Executing the inserts before the maxsequence batch lets the APPLICATIONAUTH update below
        // see the newly added ids.
        if(!statements.isEmpty())
        {
            executeSql(statements);
            statements.clear();
        }
        // This batch runs only when ids were assigned as literals. Each update moves maxreserved
        // to the table's top id, falling back to 0 via isnull on an empty table. With the example
        // above, APPLICATIONAUTH ends at 43.
        if(dbIn == 2)
        {
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            statements.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
            if(!statements.isEmpty())
            {
                executeSql(statements);
                statements.clear();
            }
        }
    }
}
