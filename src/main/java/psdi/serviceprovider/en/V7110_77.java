/*
 * Adds a PLUSPSONUM autokey with seed 1000 and language code EN for every organization. process
 * reads the highest autokeyid, then lists every organizationid. For each one it builds an INSERT
 * ... SELECT in the dialect that dbIn selects, copying orgid from that organization row. The
 * statements run after the query Statement is closed. On SQL Server, maxsequence.maxreserved is
 * then reset for a fixed list of tables.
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

public class V7110_77 extends AutoUpgradeTemplate implements UpgConstants
{
	public V7110_77(Connection con) throws Exception
	{
		super(con);
	}

	public V7110_77(Connection con, PrintStream outputStream_) throws Exception
	{
		super(con, outputStream_);
	}

	public V7110_77(Connection con, HashMap map_, PrintStream outputStream_) throws Exception
	{
		super(con, map_, outputStream_);
	}

	/**
	 * Sets the inherited scriptFileName to this class's own name.
	 */
	protected void init() throws Exception
	{
		scriptFileName = "V7110_77";
	}

	/**
	 * Collects one autokey insert per organization, runs the inserts, and on SQL Server updates
	 * maxsequence afterwards. Query failures propagate after the finally blocks close the result
	 * set and the Statement.
	 */
	protected void process() throws Exception
	{
		int retCount =0;
		Statement statement = con.createStatement();
		ResultSet resultSet = null;
		// Only SQL text is gathered while the organization rows are read. None of it executes
		// until the reading is finished.
		ArrayList sqlList = new ArrayList();

		try
		{
			int maxId;
			
			try
			{
				// The aggregate always returns one row. If autokey is empty, getInt reads the NULL
				// as 0 and maxId becomes 1.
				resultSet = statement.executeQuery("select max(autokeyid) from autokey");
				resultSet.next();
				// Worked example: if the largest autokeyid is 40, maxId is 41 here. The SQL Server
				// branch pre-increments it, so the first organization gets 42 and the next gets
				// 43.
				maxId = resultSet.getInt(1) + 1;
			}	
			finally
			{
				if (resultSet != null)
				{
					resultSet.close();
				}
			}  
			
			try
			{		
				
				// No filter is applied, so every organization row yields one insert. An empty
				// organization table yields none, and executeSql is skipped.
				resultSet = statement.executeQuery("select organizationid FROM  organization");
				
				while (resultSet.next())
				{
				
					// Concatenated unquoted into the WHERE clause below as a literal compared with
					// organizationid. A NULL organizationid would throw a NullPointerException
					// here.
					String orgId = (resultSet.getString(1)).toUpperCase();
					
					if(dbIn == SQLSERVER)
					{
						// On SQL Server the id is a literal baked into the string by ++maxId, one
						// value per organization. The seed is given as the quoted text '1000'.
						sqlList.add(
								"INSERT INTO  autokey      ( seed ," +
								"    orgid ," +
								"    autokeyname ," +
								"    langcode ," +
								"    autokeyid ) " +
								" SELECT" +
								"    '1000'," +
								"    orgid," +
								"    'PLUSPSONUM'," +
								"    'EN'," +
								"    " + (++maxId) +
								" FROM  organization where organizationid = "+orgId	
						);
					}
					else if (dbIn == ORACLE)
					{
						// Oracle takes the id from autokeyseq.nextval at execution time, so maxId
						// is not advanced here.
						sqlList.add(
								"INSERT INTO  autokey      ( seed ," +
								"    orgid ," +
								"    autokeyname ," +
								"    langcode ," +
								"    autokeyid ) "+
								" SELECT" +
								"    '1000'," +
								"    orgid," +
								"    'PLUSPSONUM'," +
								"    'EN'," +
								"    autokeyseq.nextval" +
								" FROM  organization where organizationid = "+orgId	);  
					}
					else if(dbIn == DB2)
					{
						// DB2 draws the id with NEXTVAL FOR autokeyseq. The seed is written as the
						// number 1000 rather than as quoted text.
						sqlList.add(
								"INSERT INTO  autokey      ( seed ," +
								"    orgid ," +
								"    autokeyname ," +
								"    langcode ," +
								"    autokeyid ) "+
								" SELECT" +
								"    1000," +
								"    orgid," +
								"    'PLUSPSONUM'," +
								"    'EN'," +
								"    nextval for autokeyseq" +
								" FROM  organization where organizationid = "+orgId	
						);
					}
				}			
			}
			finally
			{
				if (resultSet != null)
				{
					resultSet.close();
				}
			}   
			
			
			
						
		}	
		finally
		{
			if (statement != null)
			{
				statement.close();
			}
		}    
		
		
		
	
		// Runs the collected inserts, if any, through the inherited executeSql, then clears the
		// list for reuse.
		if (!sqlList.isEmpty())
		{
			executeSql(sqlList);
			sqlList.clear();
		}
		// Only the SQL Server path wrote literal ids. Each update sets maxreserved to the table's
		// highest id, or to 0 via isnull if the table is empty. The autokey row therefore reflects
		// the keys just added.
		if(dbIn == SQLSERVER)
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
			
			if (!sqlList.isEmpty())
			{
				executeSql(sqlList);
				sqlList.clear();
			}
		}
		
	}	
	
}
