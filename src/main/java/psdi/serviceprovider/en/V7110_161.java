/*
 * Upgrade step that adds one menu entry and grants a new option to existing security groups. init
 * adds an OPTION row APPLYPS under PLUSPPROB in APPMENU. process reads the highest
 * applicationauthid, then finds each maxgroup row whose group already holds READ on PLUSPSR. For
 * each such group it queues one INSERT that grants PLUSPFC on PLUSPSR, in one of three SQL forms
 * chosen by dbIn, and runs the batch through executeSql. Only when dbIn is 2, a second batch then
 * resets maxsequence.maxreserved from the current maximum ids, after the inserts so the new rows
 * are counted.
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
 * The fields con, dbIn and scriptFileName and the helpers menuAddRow, menuGetNextPosition and
 * executeSql are not declared here; they come from AutoUpgradeTemplate or UpgConstants.
 */
public class V7110_161 extends AutoUpgradeTemplate implements
		UpgConstants
{

	/**
	 * Each constructor only forwards its arguments to the matching superclass constructor.
	 */
	public V7110_161(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_161(Connection conn, PrintStream printstream) throws Exception
	{
		super(conn, printstream);
	}

	public V7110_161(Connection conn, HashMap hashmap, PrintStream printstream) throws Exception
	{
		super(conn, hashmap, printstream);
	}

	protected void init() throws Exception
	{
		scriptFileName = "V7110_161";

		// The position comes from menuGetNextPosition on the same menu and parent, given "78"; "0"
		// and "MAIN" pass through unchanged.
		menuAddRow("APPMENU", "PLUSPPROB", "OPTION", "APPLYPS",
				menuGetNextPosition("APPMENU", "PLUSPPROB", "78"), "0",
				"MAIN");
	}

	protected void process() throws Exception
	{
		// One Statement serves both queries and is closed in the outer finally; if a query or the
		// loop throws, executeSql is never reached and nothing queued is written.
		Statement stmt = con.createStatement();
		ResultSet rs = null;
		ArrayList mSql = new ArrayList();

		try
		{
		int applauthid = 0;
		String str = "select max(applicationauthid) from applicationauth";
		try
		{
			rs = stmt.executeQuery(str);
			// An aggregate MAX without GROUP BY yields one row, so next() is not checked; on an
			// empty table getInt reads SQL NULL as 0 and applauthid starts at 1, while a highest
			// id of 40 gives 41.
			rs.next();
			applauthid = rs.getInt(1) + 1;
		}
		finally
		{
			// Closing the first result here frees the statement before it runs the group query.
			if (rs != null)
				rs.close();
		}

		String sql = "select maxgroupid FROM  maxgroup where   exists \t( "
				+ " \tSELECT * \tFROM  applicationauth "
				+ " \tWHERE\t applicationauth.groupname  = "
				+ "maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' "
				+ "\t AND\tapplicationauth.app  = 'PLUSPSR' \t)";
        try {
            rs = stmt.executeQuery(sql);
            while (rs.next())
            {
                // The id is read as text, upper-cased and appended after maxgroupid =, so each
                // INSERT repeats the READ check but covers only this group.
                String groupid = rs.getString(1).toUpperCase();
                // For dbIn 2 the id is a literal from the pre-incremented counter: with applauthid
                // 41, the first group gets 42 and the next 43. For 1 it uses
                // applicationauthseq.nextval, for 3 nextval for applicationauthseq, and any other
                // value queues nothing.
                if (dbIn == 2)
                    mSql.add("INSERT INTO  applicationauth "
                             + "     ( app ,    optionname ,    groupname ,    applicationauthid ) "
                             + " SELECT    'PLUSPSR',    'PLUSPFC',    groupname,    "
                             + ++applauthid
                             + " FROM  maxgroup where   exists \t( "
                             + " \tSELECT * \tFROM  applicationauth "
                             + " \tWHERE\t applicationauth.groupname  = "
                             + "maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' "
                             + "\t AND\tapplicationauth.app  = 'PLUSPSR' \t) and maxgroupid = "
                             + groupid);
                else
                if (dbIn == 1)
                    mSql.add("INSERT INTO  applicationauth "
                             + "     ( app ,    optionname ,    groupname ,    applicationauthid ) "
                             + " SELECT    'PLUSPSR',    'PLUSPFC',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t( "
                             + " \tSELECT * \tFROM  applicationauth "
                             + " \tWHERE\t applicationauth.groupname  = "
                             + "maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' "
                             + "\t AND\tapplicationauth.app  = 'PLUSPSR' \t) and maxgroupid = "
                             + groupid);
                else
                if (dbIn == 3)
                    mSql.add("INSERT INTO  applicationauth "
                             + "     ( app ,    optionname ,    groupname ,    applicationauthid ) "
                             + " SELECT    'PLUSPSR',    'PLUSPFC',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t( "
                             + " \tSELECT * \tFROM  applicationauth "
                             + " \tWHERE\t applicationauth.groupname  = "
                             + "maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' "
                             + "\t AND\tapplicationauth.app  = 'PLUSPSR' \t) and maxgroupid = "
                             + groupid);
            }
        }
        finally
        {
            if (rs != null)
                rs.close();
        }
		}
		finally {
            if (stmt != null)
                stmt.close();
        }
		// Clearing after the run lets the same list carry the sequence updates without running the
		// inserts again.
		if (!mSql.isEmpty())
		{
			executeSql(mSql);
			mSql.clear();
		}
		// Only the branch that wrote literal ids resyncs maxsequence. Each update sets maxreserved
		// for one tbname and name pair to that column's current maximum, or 0 on an empty table
		// through isnull; with 42 as the new top applicationauthid, APPLICATIONAUTH gets 42.
		if (dbIn == 2)
		{
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// MAXATTRIBUTECFG shares the name MAXATTRIBUTEID with MAXATTRIBUTE, but each row is
			// set from its own table; the MAXOBJECT and MAXVIEWCOLUMN pairs below work the same
			// way.
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			mSql.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			if (!mSql.isEmpty())
			{
				// Runs all the maxsequence updates in one executeSql call, then empties the list.
				executeSql(mSql);
				mSql.clear();
			}
		}
	}
}
