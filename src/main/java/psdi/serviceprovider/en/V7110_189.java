/*
 * Upgrade step that copies every persistent attribute of object PLUSPBILLLINE into view
 * PLUSPPREBILLO. It does this twice: once into maxviewcolumn from maxattribute, and once into
 * maxviewcolumncfg from maxattributecfg. process() first reads the highest existing view column
 * ids. It then walks each attribute list, building one INSERT...SELECT per attribute whose id
 * source depends on dbIn, and hands each batch to the inherited executeSql. Only when dbIn is 2,
 * where ids are counted in Java, does it then reset maxsequence.maxreserved for a fixed set of
 * tables to their current maximum ids.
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
 * The constructors only forward their arguments to AutoUpgradeTemplate, while init and process
 * supply this script's name and its work.
 */
public class V7110_189 extends AutoUpgradeTemplate implements UpgConstants
{

	public V7110_189(Connection con)
		throws Exception
	{
		super(con);
	}

	public V7110_189(Connection con, PrintStream out)
		throws Exception
	{
		super(con, out);
	}

	public V7110_189(Connection con, HashMap params, PrintStream out)
		throws Exception
	{
		super(con, params, out);
	}

	protected void init()
		throws Exception
	{
		scriptFileName = "V7110_189";
	}

	protected void process()
		throws Exception
	{
		int retval = 0;
		int iProgress = 0;
		// One Statement serves every query below, so each ResultSet is closed before the next
		// executeQuery replaces it, and the outer finally closes the Statement even when a query
		// throws.
		Statement stmt = con.createStatement();
		ResultSet results = null;
		ArrayList sqlList = new ArrayList();
		try
		{
			int maxId1 = 0;
			try
			{
				// An aggregate MAX always returns exactly one row, so a single next() reaches it;
				// on an empty table the value is SQL NULL and getInt returns 0.
				results = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumn");
				results.next();
				maxId1 = results.getInt(1);
			}
			finally
			{
				if(results != null)
					results.close();
			}
			// The counter is raised here and again by the pre-increment before each use, so the
			// first id written is the old maximum plus two: a maximum of 40 makes maxId1 41, and
			// the first insert gets 42, the next 43. Only the dbIn 2 branch reads it.
			maxId1++;
			int maxId2 = 0;
			try
			{
				results = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
				results.next();
				maxId2 = results.getInt(1);
			}
			finally
			{
				if(results != null)
					results.close();
			}
			maxId2++;
			try
			{
				// Each persistent PLUSPBILLLINE attribute yields one statement. Its id is read as
				// text, upper-cased and appended unquoted to the WHERE clause, so each
				// INSERT...SELECT copies just that attribute's row.
				results = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND\tpersistent  = 1");
				while(results.next())
				{
					String maxattrid = results.getString(1).toUpperCase();
					String insertViewColumn = null;
					// dbIn picks the id source. 2 writes the Java counter as a literal, 1 uses the
					// sequence.nextval form, and 3 uses the NEXTVAL FOR form and leaves
					// samestorageas out of the column list. Any other value builds nothing, and
					// the null check below then adds no statement.
					if( dbIn == 2)
						insertViewColumn = (new StringBuilder( "INSERT INTO  maxviewcolumn " )).append("     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid ) ").append(" SELECT    'PLUSPPREBILLO',    attributename,    null,    entityname,    columnname,    ").append(++maxId1).append(" FROM  maxattribute where objectname  = 'PLUSPBILLLINE' ").append(" AND\tpersistent  = 1 and maxattributeid = ").append(maxattrid).toString();
					else
					if( dbIn == 1)
						insertViewColumn = (new StringBuilder( "INSERT INTO  maxviewcolumn " )).append("     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid ) ").append(" SELECT    'PLUSPPREBILLO',    attributename,    null,    entityname,    columnname,    ").append("maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'PLUSPBILLLINE' ").append(" AND\tpersistent  = 1 and maxattributeid = ").append(maxattrid).toString();
					else
					if( dbIn == 3)
						insertViewColumn = (new StringBuilder( "INSERT INTO  maxviewcolumn " )).append("     ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid ) ").append(" SELECT    'PLUSPPREBILLO',    attributename,    entityname,    columnname,    ").append("nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'PLUSPBILLLINE' ").append(" AND\tpersistent  = 1 and maxattributeid = ").append(maxattrid).toString();
					if(insertViewColumn != null)
						sqlList.add(insertViewColumn);
				}
			}
			finally
			{
				if(results != null)
					results.close();
			}
			// The maxviewcolumn inserts run and the list is cleared before the cfg query, so the
			// same list can be refilled with the cfg statements.
			if(!sqlList.isEmpty())
			{
				executeSql(sqlList);
				sqlList.clear();
			}
			try
			{
				// Same pattern against the configuration copy: rows go to maxviewcolumncfg with
				// changed set to 'N', and ids come from maxId2 or from maxviewcolumncfgseq.
				results = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND\tpersistent  = 1");
				while(results.next())
				{
					String cfg_maxattrid = results.getString(1).toUpperCase();
					String insertViewColumnCfg = null;
					if( dbIn == 2)
						insertViewColumnCfg = (new StringBuilder( "INSERT INTO  maxviewcolumncfg " )).append("     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid ) ").append(" SELECT    'PLUSPPREBILLO',    attributename,    null,    entityname,    columnname,    'N',    ").append(++maxId2).append(" FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE' ").append(" AND\tpersistent  = 1 and maxattributeid = ").append(cfg_maxattrid).toString();
					else
					if( dbIn == 1)
						insertViewColumnCfg = (new StringBuilder( "INSERT INTO  maxviewcolumncfg " )).append("     ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid ) ").append(" SELECT    'PLUSPPREBILLO',    attributename,    null,    entityname,    columnname,    'N',    ").append("maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE' ").append(" AND\tpersistent  = 1 and maxattributeid = ").append(cfg_maxattrid).toString();
					else
					if( dbIn == 3)
						insertViewColumnCfg = (new StringBuilder( "INSERT INTO  maxviewcolumncfg " )).append("     ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid ) ").append(" SELECT    'PLUSPPREBILLO',    attributename,    entityname,    columnname,    'N',    ").append("nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE' ").append(" AND\tpersistent  = 1 and maxattributeid = ").append(cfg_maxattrid).toString();
					if(insertViewColumnCfg != null)
						sqlList.add(insertViewColumnCfg);
				}
			}
			finally
			{
				if(results != null)
					results.close();
			}
		}
		finally
		{
			if(stmt != null)
				stmt.close();
		}
		// The cfg batch runs only after the Statement is closed; if a query above throws, the cfg
		// statements already collected are never executed, though the first batch may already have
		// run.
		if(!sqlList.isEmpty())
		{
			executeSql(sqlList);
			sqlList.clear();
		}
		// Only the branch that wrote ids from Java counters resyncs maxsequence. Each update sets
		// maxreserved to the table's highest id, or 0 through isnull when the table is empty; for
		// example, maxviewcolumn with top id 43 gets maxreserved 43.
		if( dbIn == 2)
		{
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
				executeSql(sqlList);
				sqlList.clear();
			}
		}
    }
}
