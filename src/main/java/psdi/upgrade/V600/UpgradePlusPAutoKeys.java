/*
 * Ensures every organization has autokey rows for four fixed key names, inserting each missing
 * pair with seed 0 and language EN. How ids are made depends on getDbIn(): values 1 and 3 draw
 * from the autokeyseq sequence in two SQL syntaxes, while 2 counts up from the reserved maximum
 * stored in maxsequence and writes the new maximum back after all inserts. Other values insert
 * nothing.
 */
package psdi.upgrade.V600;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.configure.UpgTemplate;

public class UpgradePlusPAutoKeys extends UpgTemplate
	implements UpgConstants
{

	public UpgradePlusPAutoKeys(CommonShell commoninit)
		throws Exception
	{
		super(commoninit);
	}

	private void addAutoKeys()
		throws Exception
	{
		Connection connection = getDbConnection();
		List autoKeyNames = new ArrayList();
		autoKeyNames.add("PLUSPSONUM");
		autoKeyNames.add("PLUSPADDRCODE");
		autoKeyNames.add("PLUSPRPNUM");
		autoKeyNames.add("PLUSPSCHED");
		ResultSet orgs = null;
		Statement statement = null;
		boolean idsTaken = false;
		// Shared across every insert in branch 2; idsTaken records whether any id was consumed, so
		// maxsequence is rewritten only when needed.
		long lastId = 0L;
		try
		{
			statement = connection.createStatement();
			orgs = statement.executeQuery("select orgid from organization");
			if (getDbIn() == 2)
			{
				// ids are taken from the last reserved value of AUTOKEYSEQ
				Statement statement1 = connection.createStatement();
				statement1.execute("select maxreserved from maxsequence where sequencename = 'AUTOKEYSEQ'");
				ResultSet resultset = statement1.getResultSet();
				resultset.next();
				lastId = resultset.getInt(1);
				if (resultset != null)
					resultset.close();
				if (statement1 != null)
					statement1.close();
			}
			Statement statement2 = null;
			ResultSet resultset2 = null;
			try
			{
				statement2 = connection.createStatement();
				while (orgs.next())
				{
					for (Iterator iterator = autoKeyNames.iterator(); iterator.hasNext();)
					{
						String autoKeyName = (String)iterator.next();
						// Org ids are quote-escaped before being spliced into the SQL text; key
						// names are fixed constants.
						String orgId = escapeQuotes(orgs.getString(1));
						resultset2 = statement2.executeQuery("select 1 from autokey where autokeyname = '" + autoKeyName + "'" + " and orgid = '" + orgId + "'");
						// An existing row for the pair skips the insert, so rerunning the step
						// adds no duplicates.
						if (!resultset2.next())
							if (getDbIn() == 1)
								doSql("insert into autokey (seed, orgid, autokeyname, langcode, autokeyid) values (0, '" + orgId + "', '" + autoKeyName + "', 'EN', " + "autokeyseq.nextval)");
							else
							if (getDbIn() == 2)
							{
								// Each insert takes the next id, e.g. a stored maximum of 100 and
								// two orgs missing all four keys give ids 101 to 108.
								lastId++;
								doSql("insert into autokey (seed, orgid, autokeyname, langcode, autokeyid) values (0, '" + orgId + "', '" + autoKeyName + "', 'EN'," + lastId + ")");
								idsTaken = true;
							} else
							if (getDbIn() == 3)
								doSql("insert into autokey (seed, orgid, autokeyname, langcode, autokeyid) values (0, '" + orgId + "', '" + autoKeyName + "', 'EN', nextval for autokeyseq)");
					}
				}

				if (resultset2 != null)
					resultset2.close();
				if (statement2 != null)
					statement2.close();
			}
			finally
			{
				if (resultset2 != null)
					resultset2.close();
				if (statement2 != null)
					statement2.close();
			}
			// Runs after the loop so the stored maximum becomes the last id handed out, keeping
			// later sequence reservations above it.
			if (idsTaken)
			{
				PreparedStatement preparedstatement = connection.prepareStatement("update maxsequence set maxreserved = ? where sequencename = 'AUTOKEYSEQ'");
				try
				{
					preparedstatement.setLong(1, lastId);
					preparedstatement.execute();
				}
				finally
				{
					preparedstatement.close();
				}
			}
		}
		finally
		{
			if (orgs != null)
				orgs.close();
			if (statement != null)
				statement.close();
		}
	}

	// Doubles single quotes so a value can sit inside an SQL string literal
	private static String escapeQuotes(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	public boolean process()
		throws Exception
	{
		addAutoKeys();
		return true;
	}
}
