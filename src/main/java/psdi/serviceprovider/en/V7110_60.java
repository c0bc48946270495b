/*
 * Grants the INSERT option of the PLUSPBILL application to each group that already has READ on it.
 * process takes the highest existing applicationauthid, collects the qualifying group ids and
 * queues one INSERT ... SELECT per group in the form dbIn selects. It runs the queue through the
 * inherited executeSql once both queries are closed. For dbIn 2 only, it afterwards runs a second
 * batch that sets maxreserved in maxsequence to each listed table's present maximum id, including
 * the ids just added.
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

public class V7110_60 extends AutoUpgradeTemplate
    implements UpgConstants
{

    public V7110_60(Connection con)
        throws Exception
    {
        super(con);
    }

    public V7110_60(Connection con, PrintStream out)
        throws Exception
    {
        super(con, out);
    }

    public V7110_60(Connection con, HashMap info, PrintStream out)
        throws Exception
    {
        super(con, info, out);
    }

    protected void init()
        throws Exception
    {
        // This is the only thing init does. process uses no value set here.
        scriptFileName = "V7110_60";
    }

    protected void process()
        throws Exception
    {
        // Both queries share this Statement. The first ResultSet is closed before the second query
        // runs, and the Statement is released before any SQL is executed.
        Statement stmt = con.createStatement();
        ResultSet rs = null;
        ArrayList arraylist = new ArrayList();
        int i = 0;
        int oauthid = 0;
        String strgroupid = "";
        try
        {
            try
            {
                rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");
                rs.next();
                // The aggregate always yields one row. A maximum of 800 makes oauthid 801. On an
                // empty table getInt maps the NULL maximum to 0, giving 1.
                oauthid = rs.getInt(1) + 1;
            }
            finally
            {
                if(rs != null)
                    rs.close();
            }
            try
            {
                // Lists groups with READ on PLUSPBILL. Each queued INSERT repeats this test, so a
                // group that lost READ before the batch runs gets no row.
                rs = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t)");
                while(rs.next())
                {
                    // The id text goes unquoted into the SQL, so it must be numeric. A NULL here
                    // would throw from toUpperCase.
                    strgroupid = rs.getString(1).toUpperCase();
                    // When dbIn is 2, ids are computed here. oauthid is pre-incremented before
                    // use, so from 801 the groups receive 802, 803 and so on, one per statement
                    // because of the maxgroupid filter. When dbIn is 1 or 3, applicationauthseq
                    // supplies the id in two sequence syntaxes. Other dbIn values queue nothing.
                    if(dbIn == 2)
                        arraylist.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'INSERT',    groupname,    " + ++oauthid + " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = " + strgroupid);
                    else if(dbIn == 1)
                        arraylist.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'INSERT',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = " + strgroupid);
                    else if(dbIn == 3)
                        arraylist.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'INSERT',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = " + strgroupid);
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
            if(stmt != null)
                stmt.close();
        }
        // Skipped when nothing was queued. Clearing the list lets it be reused for the resync
        // statements.
        if(!arraylist.isEmpty())
        {
            executeSql(arraylist);
            arraylist.clear();
        }
        // Literal ids do not advance maxreserved, so this block puts it back in line with the
        // table. It runs after the inserts so the APPLICATIONAUTH maximum counts them. isnull
        // turns an empty table's NULL maximum into 0. The other tables in the list get the same
        // reset, each row selected by tbname and name.
        if(dbIn == 2)
        {
        	// Resync the reserved values in maxsequence with the current table maxima
        	String updateMaxTblStr[] = {
					"update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'",
					"update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'",
        			"update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'",
					"update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'",
					"update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'",
					"update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'",
					"update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'",
					"update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'",
					"update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'",
					"update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'",
					"update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'",
					"update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'",
					"update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'",
					"update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'",
					"update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'",
					"update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'",
					"update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'",
					"update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'",
					"update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'",
					"update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'",
					"update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'",
        			"update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'",
        			"update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'",
					};
        	for (String updateSql:updateMaxTblStr) {
        		arraylist.add(updateSql);
        	}
            
            // The list now holds exactly the 23 statements from the array, so this batch always
            // runs on this path.
            if(!arraylist.isEmpty())
            {
                executeSql(arraylist);
                arraylist.clear();
            }
        }
    }
}
