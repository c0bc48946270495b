/*
 * Copies the persistent attributes of object PLUSPSERVAGREE into view-column rows for view
 * PLUSPRESPPLAN, once in maxviewcolumn and once in maxviewcolumncfg, as an upgrade step built on
 * AutoUpgradeTemplate. process first reads the highest existing view-column ids. It then queues
 * one INSERT ... SELECT per attribute id, taking the new row id from a running counter when dbIn
 * is 2 or from a database sequence when dbIn is 1 or 3. Queued statements run through executeSql
 * in batches, and when dbIn is 2 the maxsequence reservations are afterwards raised to match the
 * new table maxima.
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

public class V7110_191 extends AutoUpgradeTemplate
	implements UpgConstants
{

	/**
	 * Each constructor hands its arguments straight to the template; setup specific to this script
	 * happens in init.
	 */
	public V7110_191(Connection con)
		throws Exception
	{
		super(con);
	}

	public V7110_191(Connection con, PrintStream out)
		throws Exception
	{
		super(con, out);
	}

	public V7110_191(Connection con, HashMap configMap, PrintStream out)
		throws Exception
	{
		super(con, configMap, out);
	}

	/**
	 * Gives this step its scriptFileName, a field held by the template.
	 */
	protected void init()
		throws Exception
	{
		scriptFileName = "V7110_191";
	}

	/**
	 * All queries run in order on one Statement, and each ResultSet is closed in its own finally
	 * before the next query reuses stmt.
	 */
	protected void process()
		throws Exception
	{
		String vcName = null;
		// viewColId and pos are running id counters that are read only when dbIn is 2; for the
		// other dbIn values the sequences supply the ids.
		int viewColId = 0;
		int pos = 0;
		Statement stmt = con.createStatement();
		ResultSet rs = null;
		ArrayList stmts = new ArrayList();
		try
		{
			try
			{
				rs = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumn");
				rs.next();
				// getInt returns 0 for an SQL NULL, so an empty maxviewcolumn starts the counter
				// at 1, while a current maximum of 500 starts it at 501.
				viewColId = rs.getInt(1) + 1;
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
				rs = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
				rs.next();
				// Same start rule for the cfg table, kept in pos.
				pos = rs.getInt(1) + 1;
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
				// Each row is one attribute id, and the INSERT re-selects the attribute by that id
				// with the same object and persistent filters.
				for (rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1"); rs.next();)
				{
					// The id is appended to the SQL without quotes, so it is read as a numeric
					// literal.
					vcName = rs.getString(1).toUpperCase();
					if (dbIn == 2)
					{
						// The counter is raised before it is appended, so a start value of 501
						// gives the first inserted row id 502 and the next row 503.
						stmts.add((new StringBuilder("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'PLUSPRESPPLAN',   attributename,    null,    entityname,    columnname,    ")).append(++viewColId).append(" FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = ").append(vcName).toString());
						continue;
					}
					// dbIn 1 uses the seq.nextval form of sequence call, while dbIn 3 uses the
					// nextval for form and leaves samestorageas out of the column list; any other
					// dbIn queues nothing.
					if (dbIn == 1)
					{
						stmts.add((new StringBuilder("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'PLUSPRESPPLAN',   attributename,    null,    entityname,    columnname,    maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = ")).append(vcName).toString());
						continue;
					}
					if (dbIn == 3)
					{
						stmts.add((new StringBuilder("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'PLUSPRESPPLAN',   attributename,    entityname,    columnname,    nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = ")).append(vcName).toString());
					}
				}

			}
			finally
			{
				if (rs != null)
				{
					rs.close();
				}
			}
			// View rows are written in their own batch before the cfg attributes are queried, and
			// an empty list skips the call.
			if (!stmts.isEmpty())
			{
				executeSql(stmts);
				stmts.clear();
			}
			try
			{
				// Mirrors the loop above against maxattributecfg, also setting changed to 'N' and
				// drawing ids from pos or maxviewcolumncfgseq.
				for (rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1"); rs.next();)
				{
					vcName = rs.getString(1).toUpperCase();
					if (dbIn == 2)
					{
						stmts.add((new StringBuilder("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPRESPPLAN',   attributename,    null,    entityname,    columnname,    'N',    ")).append(++pos).append(" FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = ").append(vcName).toString());
						continue;
					}
					if (dbIn == 1)
					{
						stmts.add((new StringBuilder("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPRESPPLAN',   attributename,    null,    entityname,    columnname,    'N',    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = ")).append(vcName).toString());
						continue;
					}
					if (dbIn == 3)
					{
						stmts.add((new StringBuilder("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPRESPPLAN',   attributename,    entityname,    columnname,    'N',    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND	persistent  = 1 and maxattributeid = ")).append(vcName).toString());
					}
				}

			}
			finally
			{
				if (rs != null)
				{
					rs.close();
				}
			}
		}
		finally
		{
			// Closing stmt in finally releases it even when a query throws; the cfg inserts queued
			// above still run afterwards through executeSql.
			if (stmt != null)
			{
				stmt.close();
			}
		}
		if (!stmts.isEmpty())
		{
			executeSql(stmts);
			stmts.clear();
		}
		// Only when dbIn is 2, where ids came from explicit counters and not sequences, each
		// maxsequence row's maxreserved is set to the current highest id of its table, so later
		// reservations start above the rows just inserted.
		if (dbIn == 2)
		{
			// isnull turns the NULL maximum of an empty table into 0, so maxreserved is never set
			// to NULL.
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			stmts.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			if (!stmts.isEmpty())
			{
				executeSql(stmts);
				stmts.clear();
			}
		}
	}
}
