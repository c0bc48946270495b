/*
 * Adds five status variables to maxvars for each organization row: PLUSPBILLSTATSR,
 * PLUSPBILLSTATINC and PLUSPBILLSTATPROB are set to RESOLVED, PLUSPBILLSTATWO to COMP and
 * PLUSPBILLSTATSO to COMPLETE. process first reads the highest maxvarsid. It then runs five passes
 * over organization, and each pass builds one INSERT...SELECT per organization and hands that
 * batch to the inherited executeSql. The inherited dbIn field picks the branch, which decides
 * whether ids come from a local counter shared by all five passes or from the maxvarsseq sequence.
 * When explicit ids were used, the maxsequence reservations are then reset to each table's current
 * maximum.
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

// This upgrade script adds the default PLUSPBILL status variables to maxvars for every organization

public class V7110_181 extends AutoUpgradeTemplate implements UpgConstants
{
	/**
	 * Constructors only forward their arguments to the matching AutoUpgradeTemplate constructor.
	 */
	public V7110_181(Connection connection) throws Exception
	{
		super(connection);
	}

	public V7110_181(Connection connection, PrintStream outPrintStream) throws Exception
	{
		super(connection, outPrintStream);
	}

	public V7110_181(Connection connection, HashMap anOmdbParms, PrintStream outPrintStream) throws Exception
	{
		super(connection, anOmdbParms, outPrintStream);
	}

	/**
	 * Sets the inherited scriptFileName to the class's own name; nothing else is prepared here.
	 */
	protected void init() throws Exception
	{		
		scriptFileName = "V7110_181";
	}


	/**
	 * Each pass queues one insert per organization and flushes the queue before the next pass
	 * starts. Cleanup of stmt sits in the outer finally, so the last batch and the maxsequence
	 * updates run after stmt is already closed.
	 */
	protected void process() throws Exception
	{
		// Next explicit maxvarsid. Only the dbIn 2 branches read it, and it carries over through
		// all five passes, so ids never repeat within a run.
		int orgidNextPosi=0;
		// One Statement serves every query in this method, and each ResultSet is closed before the
		// next executeQuery reuses the Statement.
		Statement stmt = con.createStatement();
		ResultSet rs = null;
		// List of raw SQL strings, reused for each batch and cleared after every executeSql call.
		ArrayList statements=new ArrayList();

		try
		{
			//get max so far - for inserting into maxvarsid
			int curId = 0;
			try
			{
				// An aggregate without GROUP BY returns exactly one row, so next() is not checked.
				// On an empty maxvars the value is NULL, and getInt reads it as 0.
				rs = stmt.executeQuery("select max(maxvarsid) from maxvars");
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
			// Each insert pre-increments the counter, so the first explicit id is curId + 2. With
			// max(maxvarsid) = 500, orgidNextPosi becomes 501 and the first row gets 502.
			orgidNextPosi=curId+1;
					
			try
			{
				// Re-queried in every pass rather than cached, so each pass walks the organization
				// rows afresh.
				rs = stmt.executeQuery("select organizationid FROM  organization");

				while (rs.next()) 
				{
					// The upper-cased value is concatenated unquoted into the WHERE clause, so it
					// is compared with organizationid as a bare literal.
					String orgid = rs.getString(1).toUpperCase();

					// dbIn 2 takes explicit ids, 1 and 3 use the maxvarsseq sequence
					if (dbIn == 2)
					{
						// orgid is selected from the same organization row the filter picks. An id
						// is consumed even if the SELECT matches nothing. With three organizations
						// and a start of 502, this pass uses 502, 503 and 504.
						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATSR',    'RESOLVED',    orgid,    NULL,    "+ ++orgidNextPosi + " FROM  organization where organizationid = "+orgid);
					}
					else if (dbIn == 1)
      					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATSR',    'RESOLVED',    orgid,    NULL,    maxvarsseq.nextval FROM  organization where organizationid = "+orgid);
					}
					else if(dbIn == 3)
					{
      						// This variant leaves siteid out of the column list and uses the
      						// nextval for form of the sequence. Any dbIn other than 1, 2 or 3 adds
      						// nothing in any pass.
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    maxvarsid )  SELECT    'PLUSPBILLSTATSR',    'RESOLVED',    orgid,    nextval for maxvarsseq FROM  organization where organizationid = "+orgid);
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
			// Flushing per pass keeps each variable's inserts in their own executeSql call. An
			// empty list, from no organizations or an unmatched dbIn, skips the call.
			if (!statements.isEmpty())
			{
				executeSql(statements);
				statements.clear();
			}

			try
			{
				rs = stmt.executeQuery("select organizationid FROM  organization");

				while (rs.next()) 
				{
					String orgid = rs.getString(1).toUpperCase();

					if (dbIn == 2)
					{
						// The counter continues from the previous pass, so with three
						// organizations starting at 502, PLUSPBILLSTATINC gets 505 to 507.
						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATINC',    'RESOLVED',    orgid,    NULL,    "+ ++orgidNextPosi + " FROM  organization where organizationid = "+orgid);
					}
					else if (dbIn == 1)
      					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATINC',    'RESOLVED',    orgid,    NULL,    maxvarsseq.nextval FROM  organization where organizationid = "+orgid);
					}
					else if(dbIn == 3)
					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    maxvarsid )  SELECT    'PLUSPBILLSTATINC',    'RESOLVED',    orgid,    nextval for maxvarsseq FROM  organization where organizationid = "+orgid);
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
			if (!statements.isEmpty())
			{
				executeSql(statements);
				statements.clear();
			}

			try
			{
				rs = stmt.executeQuery("select organizationid FROM  organization");

				while (rs.next()) 
				{
					String orgid = rs.getString(1).toUpperCase();

					if (dbIn == 2)
					{
						// PLUSPBILLSTATPROB continues the same counter, for example 508 to 510.
						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATPROB',    'RESOLVED',    orgid,    NULL,    "+ ++orgidNextPosi + " FROM  organization where organizationid = "+orgid);
					}
					else if (dbIn == 1)
      					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATPROB',    'RESOLVED',    orgid,    NULL,    maxvarsseq.nextval FROM  organization where organizationid = "+orgid);
					}
					else if(dbIn == 3)
					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    maxvarsid )  SELECT    'PLUSPBILLSTATPROB',    'RESOLVED',    orgid,    nextval for maxvarsseq FROM  organization where organizationid = "+orgid);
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
			if (!statements.isEmpty())
			{
				executeSql(statements);
				statements.clear();
			}

			try
			{
				rs = stmt.executeQuery("select organizationid FROM  organization");

				while (rs.next()) 
				{
					String orgid = rs.getString(1).toUpperCase();

					if (dbIn == 2)
					{
						// PLUSPBILLSTATWO takes COMP rather than RESOLVED, and its ids continue,
						// for example 511 to 513.
						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATWO',    'COMP',    orgid,    NULL,    "+ ++orgidNextPosi + " FROM  organization where organizationid = "+orgid);
					}
					else if (dbIn == 1)
      					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATWO',    'COMP',    orgid,    NULL,    maxvarsseq.nextval FROM  organization where organizationid = "+orgid);
					}
					else if(dbIn == 3)
					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    maxvarsid )  SELECT    'PLUSPBILLSTATWO',    'COMP',    orgid,    nextval for maxvarsseq FROM  organization where organizationid = "+orgid);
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
			if (!statements.isEmpty())
			{
				executeSql(statements);
				statements.clear();
			}

			try
			{
				rs = stmt.executeQuery("select organizationid FROM  organization");

				while (rs.next()) 
				{
					String orgid = rs.getString(1).toUpperCase();

					if (dbIn == 2)
					{
						// PLUSPBILLSTATSO takes COMPLETE. With three organizations it ends the run
						// at 516, fifteen ids counted from 502.
						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATSO',    'COMPLETE',    orgid,    NULL,    "+ ++orgidNextPosi + " FROM  organization where organizationid = "+orgid);
					}
					else if (dbIn == 1)
      					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    siteid ,    maxvarsid )  SELECT    'PLUSPBILLSTATSO',    'COMPLETE',    orgid,    NULL,    maxvarsseq.nextval FROM  organization where organizationid = "+orgid);
					}
					else if(dbIn == 3)
					{
      						statements.add("INSERT INTO  maxvars      ( varname ,    varvalue ,    orgid ,    maxvarsid )  SELECT    'PLUSPBILLSTATSO',    'COMPLETE',    orgid,    nextval for maxvarsseq FROM  organization where organizationid = "+orgid);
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
			// The Statement is closed even if a query or an executeSql call fails, but the fifth
			// pass's batch has not been sent yet at this point.
			if(stmt != null)
				stmt.close();
		}
		

		// Sends the PLUSPBILLSTATSO inserts queued by the last pass, which the try block did not
		// flush.
		if (!statements.isEmpty())
		{
			executeSql(statements);
			statements.clear();
		}

		// explicit ids were used, so bring maxsequence reservations up to date
		if (dbIn == 2)
		{
			// Each update sets maxreserved to the current highest id in its table, and isnull
			// turns an empty table's NULL into 0. The MAXVARS row below picks up the explicitly
			// assigned ids, for example 516 in the trace above.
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

			// The list was cleared after the last flush, so here it holds only these 23 updates
			// and is never empty.
			if (!statements.isEmpty())
			{
				executeSql(statements);
				statements.clear();
			}

		}

	}
}
