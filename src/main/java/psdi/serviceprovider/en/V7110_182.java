/*
 * Grants the PLUSPBILL ADVTOAPPR option in applicationauth to each maxgroup row whose group
 * already holds the PLUSPBILL STATUS option. process reads the highest applicationauthid and
 * queries the maxgroupid values that qualify. For each group it builds one INSERT...SELECT that
 * repeats the same EXISTS test and narrows the match to that maxgroupid. The batch goes to the
 * inherited executeSql once the Statement is closed. When the dbIn branch used explicit ids, the
 * maxsequence reservations are then reset to each table's current maximum.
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

// This upgrade script adds the 'ADVTOAPPR' option to applicationauth for groups that have the PLUSPBILL 'STATUS' option

public class V7110_182 extends AutoUpgradeTemplate implements UpgConstants
{
	/**
	 * Constructors only forward their arguments to the matching AutoUpgradeTemplate constructor.
	 */
	public V7110_182(Connection connection) throws Exception
	{
		super(connection);
	}

	public V7110_182(Connection connection, PrintStream outPrintStream) throws Exception
	{
		super(connection, outPrintStream);
	}

	public V7110_182(Connection connection, HashMap anOmdbParms, PrintStream outPrintStream) throws Exception
	{
		super(connection, anOmdbParms, outPrintStream);
	}

	/**
	 * Sets the inherited scriptFileName to the class's own name.
	 */
	protected void init() throws Exception
	{		
		scriptFileName = "V7110_182";
	}


	/**
	 * Unlike V7110_181, all inserts come from a single query pass and are sent as one batch after
	 * the Statement is closed. For dbIn 2 the maxsequence refresh follows.
	 */
	protected void process() throws Exception
	{
		// Next explicit applicationauthid, read only by the dbIn 2 branch.
		int nextId=0;
		Statement stmt = con.createStatement();
		ResultSet rs = null;
		ArrayList statements=new ArrayList();

		try
		{
			//get max so far
			int curId = 0;
			try
			{
				rs = stmt.executeQuery("select max(applicationauthid) from applicationauth");

				// max() without GROUP BY returns one row; an empty applicationauth yields NULL,
				// which getInt reads as 0.
				rs.next();
				curId = rs.getInt(1);

			}
			finally
			{
				if(rs!=null)
				{
					rs.close();
				}
			}
			// The pre-increment makes the first id curId + 2. With max(applicationauthid) = 1200,
			// nextId is 1201 and the first new row gets 1202.
			nextId=curId+1;
					
			try
			{
				// Selects groups that already hold STATUS for PLUSPBILL, matching applicationauth
				// to maxgroup by groupname.
				rs = stmt.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'STATUS' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t)");

				while (rs.next()) 
				{
					// maxgroupid is concatenated unquoted into each INSERT's WHERE clause.
					String groupid = rs.getString(1).toUpperCase();

					// dbIn 2 takes explicit ids, 1 and 3 use the applicationauthseq sequence
					if (dbIn == 2)
					{
						// The INSERT...SELECT repeats the EXISTS test and also narrows to this
						// maxgroupid, so a row is added only if the group still qualifies when the
						// batch runs. groupname comes from the maxgroup row. Two qualifying groups
						// would get 1202 and 1203.
						statements.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'ADVTOAPPR',    groupname,    "+ ++nextId + " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'STATUS' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = "+groupid);
					}
					else if (dbIn == 1)
      					{
      						statements.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'ADVTOAPPR',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'STATUS' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = "+groupid);
					}
					else if(dbIn == 3)
					{
      						// Same insert using the nextval for form of the sequence. A dbIn
      						// outside 1 to 3 queues nothing.
      						statements.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL',    'ADVTOAPPR',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'STATUS' \t AND\tapplicationauth.app  = 'PLUSPBILL' \t) and maxgroupid = "+groupid);
					}
				}
			}
			finally
			{
				if(rs!=null)
				{
					rs.close();
				}
			}
		}
		finally
		{
			// Closes the query Statement whether or not the queries succeed; the inserts are sent
			// afterwards.
			if(stmt != null)
				stmt.close();
		}
		

		// If no group qualifies, the list is empty and executeSql is skipped.
		if (!statements.isEmpty())
		{
			executeSql(statements);
			statements.clear();
		}

		// explicit ids were used, so bring maxsequence reservations up to date
		if (dbIn == 2)
		{
			// Each update resets maxreserved to its table's current highest id, with isnull giving
			// 0 for an empty table. The APPLICATIONAUTH row picks up the explicitly assigned ids,
			// for example 1203.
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

			// The list holds only these 23 updates, because any insert batch was cleared after it
			// was sent.
			if (!statements.isEmpty())
			{
				executeSql(statements);
				statements.clear();
			}

		}

	}
}
