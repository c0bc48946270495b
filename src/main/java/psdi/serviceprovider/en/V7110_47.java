/*
 * Grants READ on the PLUSPPBILL application to every row in maxgroup by adding one applicationauth
 * row per group, as an upgrade step that fills the init and process hooks of AutoUpgradeTemplate.
 * process reads the highest applicationauthid, then walks maxgroup and builds one INSERT per group
 * in the SQL dialect picked by dbIn. It closes the reading Statement before the batch goes to
 * executeSql. On SQL Server, where the ids are written as literals, a second batch then sets
 * maxsequence.maxreserved for a fixed list of tables to their current maximum ids.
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

public class V7110_47 extends AutoUpgradeTemplate implements UpgConstants
{

	/**
	 * Each of the three constructors only forwards its arguments to AutoUpgradeTemplate, and they
	 * differ only in whether fields and an output stream are supplied.
	 */
	public V7110_47(Connection con) throws Exception
	{
		super(con);
	}
	public V7110_47(Connection con, PrintStream out) throws Exception
	{
		super(con, out);
	}
	public V7110_47(Connection con, HashMap fields, PrintStream out) throws Exception
	{
		super(con, fields, out);
	}

	protected void init() throws Exception
	{
		// init sets nothing but this inherited script name.
		scriptFileName = "V7110_47";
	}

	protected void process() throws Exception
	{
		int updateCount = 0;
		// One Statement serves both queries. It is closed in the outer finally before any INSERT
		// runs, so all reading ends before the batch is executed.
		Statement stmt = con.createStatement();
		ResultSet rs2=null;
		ArrayList sqls = new ArrayList();
		int applicationauthid = 0;
		try
		{
		
			try
				{
				// MAX over an empty table still returns one row holding NULL, so next() finds a
				// row, getInt gives 0 and the counter starts from 1.
				rs2 = stmt.executeQuery("select max(applicationauthid) from applicationauth");
				rs2.next();
				applicationauthid=rs2.getInt(1);
				// The counter now sits one past the current maximum, and the SQL Server branch
				// pre-increments it again before each use: with a maximum of 100 the first
				// inserted id is 102, the next 103.
				applicationauthid++;
			}
			finally
			{
				if(rs2!=null)
				{
					rs2.close();
				}
			}
			
			String groupname="";
		
			try
			{	
				// Running a new query on stmt replaces the earlier result, which the finally above
				// has already closed.
				rs2 = stmt.executeQuery("select maxgroupid FROM  maxgroup");
					while(rs2.next())
				{
					// The id is read as text and appended unquoted to the INSERT, so it must read
					// as a numeric literal for the WHERE to match the one group row.
					groupname = rs2.getString(1).toUpperCase();
					// SQL Server: ids are assigned here
					if(dbIn==2){
						// Each INSERT...SELECT copies groupname from the single maxgroup row with
						// this id, giving one READ row per group. SQL Server takes the literal
						// counter, Oracle and DB2 draw from applicationauthseq, and any other dbIn
						// value adds nothing.
						sqls.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'READ',    groupname,    " + ++applicationauthid + " FROM  maxgroup where maxgroupid = "+groupname);
					}else if(dbIn==1)
					{
						// Oracle
						sqls.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'READ',    groupname,    applicationauthseq.nextval FROM  maxgroup where maxgroupid = "+groupname);
					}else
					if(dbIn==3){
						// DB2
						sqls.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'READ',    groupname,    nextval for applicationauthseq FROM  maxgroup where maxgroupid = "+groupname);
					}
				}
			}
			finally
			{
				if(rs2!=null)
					rs2.close();
			}
		}
		finally
		{
			// Because the Statement is closed here, every group id is collected before any
			// statement of the batch is executed.
			if(stmt!=null)
				stmt.close();
		}
        
      

		// The batch is empty when maxgroup has no rows or dbIn is not 1, 2 or 3, and then nothing
		// is executed.
		if(!sqls.isEmpty())
		{
			executeSql(sqls);
			// The list is emptied so it can carry the sequence updates without running the inserts
			// again.
			sqls.clear();
		}
		// SQL Server: resynchronize the reserved sequence values
		if(dbIn==2){
		 // Each update sets one maxsequence row's maxreserved to the highest id now in its table,
		 // with isnull turning an empty table into 0. The APPLICATIONAUTH row therefore takes in
		 // the literal ids inserted above.
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
		 // A cfg table shares the id column name of its base table, so tbname alone tells the two
		 // maxsequence rows apart.
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
		 sqls.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
		 
		 
		 if(!sqls.isEmpty())
			{		
				// All the updates go in a single call, and the list is then cleared as after the
				// inserts.
				executeSql(sqls);
				sqls.clear();
			}
	 	}
		
	}
	
	


}
