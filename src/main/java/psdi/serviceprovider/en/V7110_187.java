/*
 * Adds view column rows for the view PLUSPPREBILLB, one per persistent attribute of object
 * PLUSPBILLBATCH, first into maxviewcolumn (from maxattribute) and then into maxviewcolumncfg
 * (from maxattributecfg). For each matching attribute id, process queues one INSERT ... SELECT
 * statement, and dbIn decides how maxviewcolumnid is filled: an id counted in Java, a sequence's
 * nextval, or "nextval for" a sequence. Each batch is run through the inherited executeSql. Only
 * when dbIn is 2, the maxsequence rows for a fixed list of tables are then reset to those tables'
 * current maximum ids.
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
 * Upgrade step run through AutoUpgradeTemplate; the constructors pass con, and optionally a mode
 * map and output stream, to the base class, and the base class supplies con and dbIn.
 */
public class V7110_187 extends AutoUpgradeTemplate implements UpgConstants
{

	/**
	 * Constructor, executes Auto-Upgrade script in implicit mode
	 */
	public V7110_187(Connection con) throws Exception
	{
		super(con);		
	}

	/**
	 * Constructor, executes Auto-Upgrade script
	 */
	public V7110_187(Connection con, PrintStream ostream) throws Exception
	{
		super(con, ostream);		
	}

	/**
	 * Constructor, executes Auto-Upgrade script
	 */
	public V7110_187(Connection con, HashMap modeMap, PrintStream ostream) throws Exception
	{
		super(con, modeMap, ostream);		
	}

	/**
	 * Initializes script
	 */
	@Override
	protected void init() throws Exception
	{
		// init only records the script name the base class uses for this step.
		scriptFileName = "V7110_187";
	}

	/**
	 * Main body of the Auto-Upgrade script
	 */
	@Override
	protected void process() throws Exception
	{
		Statement stmt = null;
		ResultSet rs = null;
		// Both counters are used only by the dbIn 2 branches, which write maxviewcolumnid values
		// themselves instead of drawing them from a sequence.
		int viewColumnId = 0;
		int viewColumnCfgId = 0;

		// One list is reused for every batch and cleared after each executeSql call, so no
		// statement is run twice.
		ArrayList sqlStmts = new ArrayList();
		
		try
		{
			stmt = con.createStatement();

			try
			{
				// On an empty table max returns NULL and getInt reads it as 0, so the counter
				// starts at 1; with a current max of 40 it starts at 41.
				rs = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumn");
				rs.next();
				viewColumnId = rs.getInt(1) + 1 ;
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
				// maxviewcolumncfg gets its own counter from its own maximum, because its ids are
				// numbered apart from maxviewcolumn's.
				rs = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
				rs.next();
				viewColumnCfgId = rs.getInt(1) + 1;
			}
			finally
			{
				if (rs != null)
				{
					rs.close();
				}
			}


			// populate maxviewcolumn
			try
			{
				// Only the attribute ids are read here; the INSERT statements select the other
				// column values again from maxattribute by id.
				rs = stmt.executeQuery("select maxattributeid " + "FROM  maxattribute where objectname  = 'PLUSPBILLBATCH'  " + "AND\tpersistent  = 1");

				while (rs.next())
				{
					// The id is concatenated into the WHERE clause of the queued INSERT, so each
					// statement copies the attribute row that has that id.
					String attributeid = rs.getString(1).toUpperCase();
					// If dbIn is not 1, 2 or 3, nothing is queued, the list stays empty and no
					// insert runs.
					if (dbIn == 2)
					{
						// The counter is pre-incremented before use, so with a starting value of
						// 41 the first row gets id 42, the next 43, and so on.
						sqlStmts.add("INSERT INTO  maxviewcolumn      ( " + "viewname ," + "    viewcolumnname ," + "    samestorageas ," + "    tablename ," + "    tablecolumnname ," + "    maxviewcolumnid )" + "  SELECT    " + "'PLUSPPREBILLB'," + "    attributename," + "    null," + "    entityname," + "    columnname," + "    " + ++viewColumnId +
							" FROM  maxattribute" + " where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1" + " and maxattributeid = " + attributeid);
					}
					else if (dbIn == 1)
					{
						// Here the database fills the id from maxviewcolumnseq.nextval, and
						// viewColumnId is not used.
						sqlStmts.add("INSERT INTO  maxviewcolumn      ( " + "viewname ," + "    viewcolumnname ," + "    samestorageas ," + "    tablename ," + "    tablecolumnname ," + "    maxviewcolumnid )" + "  SELECT    " + "'PLUSPPREBILLB'," + "    attributename," + "    null," + "    entityname," + "    columnname," + "    maxviewcolumnseq.nextval" +
							" FROM  maxattribute" + " where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1" + " and maxattributeid = " + attributeid);
					}
					else if (dbIn == 3)
					{
						// This form leaves samestorageas out of the column list, whereas the other
						// two forms set it to null explicitly.
						sqlStmts.add("INSERT INTO  maxviewcolumn      ( " + "viewname ," + "    viewcolumnname ," + "    tablename ," + "    tablecolumnname ," + "    maxviewcolumnid )" + "  SELECT    " + "'PLUSPPREBILLB'," + "    attributename," + "    entityname," + "    columnname," + "    nextval for maxviewcolumnseq" +
							" FROM  maxattribute" + " where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1" + " and maxattributeid = " + attributeid);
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

			// The maxviewcolumn inserts run before maxattributecfg is queried, and the list is
			// cleared so the cfg statements start in an empty batch.
			if (!sqlStmts.isEmpty())
			{
				executeSql(sqlStmts);
				sqlStmts.clear();
			}
            
			// populate maxviewcolumncfg
			try
			{
				rs = stmt.executeQuery("select maxattributeid " + "FROM  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  " + "AND\tpersistent  = 1");

				while (rs.next())
				{
					String attributeid = rs.getString(1).toUpperCase();
					if (dbIn == 2)
					{
						// The cfg rows also get changed set to 'N', and their ids are taken from
						// the separate viewColumnCfgId counter.
						sqlStmts.add("INSERT INTO  maxviewcolumncfg      ( " + "viewname ," + "    viewcolumnname ," + "    samestorageas ," + "    tablename ," + "    tablecolumnname ," + "    changed ," + "    maxviewcolumnid )" + "  SELECT    " + "'PLUSPPREBILLB'," + "    attributename," + "    null," + "    entityname," + "    columnname," + "    " + '\'' +
							"N" + '\'' + ",    " + ++viewColumnCfgId + " FROM  maxattributecfg" + " where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1" + " and maxattributeid = " + attributeid);
					}
					else if (dbIn == 1)
					{
						// The database fills the cfg id from maxviewcolumncfgseq, a sequence
						// separate from the one used for maxviewcolumn.
						sqlStmts.add("INSERT INTO  maxviewcolumncfg      ( " + "viewname ," + "    viewcolumnname ," + "    samestorageas ," + "    tablename ," + "    tablecolumnname ," + "    changed ," + "    maxviewcolumnid )" + "  SELECT    " + "'PLUSPPREBILLB'," + "    attributename," + "    null," + "    entityname," + "    columnname," + "    " + '\'' + "N" +
							'\'' + ",    maxviewcolumncfgseq.nextval" + " FROM  maxattributecfg" + " where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1" + " and maxattributeid = " + attributeid);
					}
					else if (dbIn == 3)
					{
						sqlStmts.add("INSERT INTO  maxviewcolumncfg      ( " + "viewname ," + "    viewcolumnname ," + "    tablename ," + "    tablecolumnname ," + "    changed ," + "    maxviewcolumnid )" + "  SELECT    " + "'PLUSPPREBILLB'," + "    attributename," + "    entityname," + "    columnname," + "    " + '\'' + "N" + '\'' + "," +
							"    nextval for maxviewcolumncfgseq" + " FROM  maxattributecfg" + " where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1" + " and maxattributeid = " + attributeid);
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
			// The statement is closed here even though the cfg batch has not run yet; that batch
			// runs through executeSql and does not use stmt.
			if (stmt != null)
			{
				stmt.close();
			}
		}

		if (!sqlStmts.isEmpty())
		{
			executeSql(sqlStmts);
			sqlStmts.clear();
		}
        
		if (dbIn == 2)
		{
			// Each update sets maxreserved to the table's current highest id, and isnull gives 0
			// when the table is empty. The MAXVIEWCOLUMN and MAXVIEWCOLUMNCFG entries pick up the
			// ids written by hand above; the other entries are reset the same way.
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// Two of these rows share the column name MAXATTRIBUTEID (and two others MAXOBJECTID);
			// tbname tells them apart, and each is set from its own table.
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			sqlStmts.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
         
			// The list is always non-empty at this point because it was just filled, so this batch
			// of maxsequence updates always runs when dbIn is 2.
			if (!sqlStmts.isEmpty())
			{
				executeSql(sqlStmts);
				sqlStmts.clear();
			}
		}

		return;
	}
}
