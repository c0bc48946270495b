/*
 * Copies each persistent attribute of the PLUSPSERVAGREE object into the column definitions of the
 * SLA view. It writes once into maxviewcolumn from maxattribute, and once into maxviewcolumncfg
 * from maxattributecfg. process reads the current highest view-column ids, builds one INSERT ...
 * SELECT per attribute id, and runs each batch through the inherited executeSql. The inherited
 * dbIn value decides how each new row id is supplied: 2 numbers rows from the fetched maximum,
 * while 1 and 3 draw from database sequences. For dbIn 2 only, it then resets maxreserved in
 * maxsequence to the current highest id of a fixed list of tables.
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

public class V7110_193 extends AutoUpgradeTemplate  implements UpgConstants
{
	  /**
	   * Each constructor only passes its arguments to the AutoUpgradeTemplate constructor of the
	   * same shape.
	   */
	  public V7110_193(Connection con) throws Exception
	  {
		 super(con);
	  }
	  
	  public V7110_193(Connection con,PrintStream out) throws Exception
	  {
		 super(con, out);
	  }
	  public V7110_193(Connection con,HashMap re,PrintStream out) throws Exception
	  {
		 super(con, re, out);
	  }

	protected void init()  throws Exception
	{
	   // Sets the inherited scriptFileName to the class's own name; nothing else is initialised
	   // here.
	   scriptFileName = "V7110_193";
	}
	
	protected void process() throws Exception
	{
		String id;
		int newViewColumnId;
		// Starts at zero to satisfy definite assignment; the max query below overwrites it before
		// any use.
		int newViewColumnCfgId = 0;
		Statement stmt = con.createStatement();
		ResultSet rs = null;
		// One list of SQL strings is reused for every batch and cleared after each run, so no
		// statement is executed twice.
		ArrayList al = new ArrayList();
		try
		{
			try
			{
				// max returns NULL on an empty table, which getInt reads as 0, so the counter then
				// starts at 1. Only the dbIn 2 branch uses this counter.
				rs = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumn");
				rs.next();
				// Because the insert below pre-increments, the first new row gets max plus 2: with
				// a current max of 10 this sets 11 and the first insert uses 12.
				newViewColumnId = rs.getInt(1) + 1;
			}
			finally
			{
				if(rs != null)
					rs.close();
			}
			try
			{
				// Same seeding for the cfg table, whose id column is also named maxviewcolumnid.
				rs = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
				rs.next();
				newViewColumnCfgId = rs.getInt(1) + 1;
			}
			finally
			{
				if(rs != null)
					rs.close();
			}
			try
			{
				// Only ids are read here. Each INSERT ... SELECT re-reads its own row by
				// maxattributeid, so viewcolumnname, tablename and tablecolumnname are taken from
				// attributename, entityname and columnname.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1");
				while(rs.next())
				{
					id = rs.getString(1).toUpperCase();
					// For dbIn 2 the id is written literally from the counter. For 1 and 3 it
					// comes from maxviewcolumnseq in two different sequence syntaxes, and the dbIn
					// 3 form leaves samestorageas out instead of setting it to null. Any other
					// dbIn adds nothing, so the list stays empty and no insert runs.
					if(dbIn == 2)
						al.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'SLA',    attributename,    null,    entityname,    columnname,    " + ++newViewColumnId + " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
					else
					if(dbIn == 1)
						al.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'SLA',    attributename,    null,    entityname,    columnname,    maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
					else
					if(dbIn == 3)
						al.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'SLA',    attributename,    entityname,    columnname,    nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
				}

			}
			finally
			{
				if(rs != null)
					rs.close();
			}
			// Runs the maxviewcolumn inserts before the cfg query, so the cleared list can be
			// refilled with cfg statements.
			if(!al.isEmpty())
			{
				executeSql(al);
				al.clear();
			}
			try
			{
				// Same per-attribute scheme as above, but cfg rows also set changed to 'N' and use
				// the cfg counter or maxviewcolumncfgseq.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1");
				while(rs.next())
				{
					id = rs.getString(1).toUpperCase();
					if(dbIn == 2)
						al.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'SLA',    attributename,    null,    entityname,    columnname,    'N',    " + ++newViewColumnCfgId + " FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
					else
					if(dbIn == 1)
						al.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'SLA',    attributename,    null,    entityname,    columnname,    'N',    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
					else
					if(dbIn == 3)
						al.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'SLA',    attributename,    entityname,    columnname,    'N',    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1 and maxattributeid = " + id);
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
			// The statement is closed before the cfg inserts run; executeSql receives only the SQL
			// strings, not this statement.
			if(stmt != null)
				stmt.close();
		}
		// Executes the maxviewcolumncfg batch built in the loop above.
		if(!al.isEmpty())
		{
			executeSql(al);
			al.clear();
		}
		// Only the dbIn 2 path wrote ids without a sequence, and only it realigns maxsequence.
		// Each update sets maxreserved to the table's highest id, with isnull turning an empty
		// table's NULL max into 0.
		if(dbIn == 2)
		{
			al.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			// These two rows cover the tables this script inserted into, including the ids
			// numbered from the counters above.
			al.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			al.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			if(!al.isEmpty())
			{
				executeSql(al);
				al.clear();
			}
		}
	}
}
