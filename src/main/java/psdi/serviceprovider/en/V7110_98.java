/*
 * Adds an ASSOCFOLD option row for PLUSPPBILL in applicationauth for each group that already has a
 * READ row for PLUSPPBILL. process reads the highest applicationauthid and the matching group ids,
 * then closes its Statement. Only after that does it build one INSERT ... SELECT per group and
 * submit the batch through the inherited executeSql. The inherited dbIn decides how each new id is
 * made: a counted literal for 2, the applicationauthseq sequence for 1 and 3, and no insert for
 * any other value. For dbIn 2 a second batch then resets maxreserved in maxsequence for a fixed
 * list of tables.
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

public class V7110_98 extends AutoUpgradeTemplate
	implements psdi.configure.UpgConstants
{

	public V7110_98(Connection connection)
		throws Exception
	{
		super(connection);
	}

	public V7110_98(Connection connection, PrintStream printstream)
		throws Exception
	{
		super(connection, printstream);
	}

	public V7110_98(Connection connection, HashMap hashmap, PrintStream printstream)
		throws Exception
	{
		super(connection, hashmap, printstream);
	}

	protected void init()
		throws Exception
	{
		scriptFileName = "V7110_98";
	}

	protected void process()
		throws Exception
	{
		int i = 0;
		// The same Statement runs both reads and is closed before any write, so the inserts are
		// built entirely from what was read first.
		Statement statement = con.createStatement();
		ResultSet resultset = null;
		ArrayList arraylist = new ArrayList();
		try
		{
			// ids counted up from the current maximum where no sequence is used (dbIn == 2)
			int nextId;
			try
			{
				// MAX returns a single row even on an empty table, where it is NULL and getInt
				// yields 0, so one call to next() suffices.
				resultset = statement.executeQuery("select max(applicationauthid) from applicationauth");
				resultset.next();
				// Example: if the highest id is 40, nextId is 41, and the dbIn 2 branch
				// pre-increments it to give 42 to the first group and 43 to the second.
				nextId = resultset.getInt(1) + 1;
			}
			finally
			{
				if(resultset != null)
					resultset.close();
			}
			try
			{
				// The Statement runs this query only after the first result set has been closed;
				// the query returns the ids of the groups whose name has a READ row for
				// PLUSPPBILL.
				resultset = statement.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPBILL' \t)");
				while(resultset.next())
				{
					String maxGroupId = resultset.getString(1).toUpperCase();
					// With dbIn 2 each group gets the next counter value as a literal id, in the
					// order the rows are read.
					if(dbIn == 2)
					{
						// The INSERT ... SELECT repeats the EXISTS condition and restricts it to
						// this group's id, so the row is inserted only if the group still has READ
						// at execution time.
						arraylist.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'ASSOCFOLD',    groupname,    " + ++nextId + " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPBILL' \t) and maxgroupid = " + maxGroupId);
						continue;
					}
					if(dbIn == 1)
					{
						// With dbIn 1 the database supplies the id from applicationauthseq using
						// .nextval.
						arraylist.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'ASSOCFOLD',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPBILL' \t) and maxgroupid = " + maxGroupId);
						continue;
					}
					// dbIn 3 uses the "nextval for" form of the same sequence; other dbIn values
					// add nothing, so no insert runs.
					if(dbIn == 3)
						arraylist.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPPBILL',    'ASSOCFOLD',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t AND\tapplicationauth.app  = 'PLUSPPBILL' \t) and maxgroupid = " + maxGroupId);
				}

			}
			finally
			{
				if(resultset != null)
					resultset.close();
			}
		}
		finally
		{
			if(statement != null)
				statement.close();
		}
		// The inserts go out as one list through executeSql, and the list is then cleared so they
		// are not resubmitted with the maxsequence batch.
		if(!arraylist.isEmpty())
		{
			executeSql(arraylist);
			arraylist.clear();
		}
		// This step applies only to the counted-id path: maxreserved becomes each table's current
		// highest id, or 0 through isnull for an empty table.
		if(dbIn == 2)
		{
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			// This follows the inserts so their ids are included; in the example above with two
			// groups, the value becomes 43.
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// Updates match on tbname and name together, so MAXATTRIBUTE and MAXATTRIBUTECFG get
			// separate rows despite the same MAXATTRIBUTEID name.
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			arraylist.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			if(!arraylist.isEmpty())
			{
				executeSql(arraylist);
				arraylist.clear();
			}
		}
	}
}
