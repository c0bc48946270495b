/*
 * Grants the ASSOCCUST option on the PLUSPRESP app to every security group that already has READ
 * on PLUSPRESP, as an AutoUpgradeTemplate upgrade step. process reads the highest
 * applicationauthid, then, for each qualifying maxgroupid, queues an INSERT ... SELECT whose id
 * column follows the inherited dbIn value. The queued SQL runs through executeSql only after the
 * query Statement has been closed. For dbIn 2, a second batch then brings maxreserved in
 * maxsequence up to each listed table's current maximum id.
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

public class V7110_25 extends AutoUpgradeTemplate implements UpgConstants
{

    /**
     * Every constructor simply forwards to the matching AutoUpgradeTemplate constructor.
     */
    public V7110_25(Connection connection) throws Exception
    {
        super(connection);
    }

    public V7110_25(Connection connection, PrintStream printstream)
        throws Exception
    {
        super(connection, printstream);
    }

    public V7110_25(Connection connection, HashMap hashmap, PrintStream printstream)
        throws Exception
    {
        super(connection, hashmap, printstream);
    }

    protected void init() throws Exception
    {
        scriptFileName = "V7110_25";
    }

    protected void process() throws Exception
    {
        // Next literal id for the dbIn 2 inserts; it is unused by the other branches.
        int i = 0;
       	// This Statement runs both queries in turn and is closed before any queued SQL executes,
       	// so no query is still open during the writes.
       	Statement statement = con.createStatement();
		ResultSet resultset = null;
		// Holds the pending SQL text for one executeSql call, then is reused for the maxsequence
		// updates.
		ArrayList alSql = new ArrayList();
		try {
			try {

				String qry = "select max(applicationauthid) from applicationauth";
				resultset = statement.executeQuery(qry);
				// MAX always yields one row, so next() is not tested; when applicationauth is
				// empty, getInt turns the NULL into 0 and i starts at 1.
				resultset.next();
				// With a maximum of 7, i becomes 8, and because of the pre-increment the first
				// inserted id is 9, then 10.
				i = resultset.getInt(1) + 1;
			} finally {
				if (resultset != null) {
					resultset.close();
					// Nulling the reference keeps the later finally from closing this
					// already-closed result set when the second query fails.
					resultset = null;
				}
			}

			try {
				// Lists the groups with a READ row on app PLUSPRESP; the loop queues one insert
				// per returned maxgroupid.
				String qry = "select maxgroupid " + "FROM  maxgroup where " + "  exists "
						+ "	(  " + "	SELECT * " + "	FROM  applicationauth  "
						+ "	WHERE" + "	 applicationauth.groupname  = maxgroup.groupname "
						+ "	 AND" + "	applicationauth.optionname  = 'READ' " + "	 AND"
						+ "	applicationauth.app  = 'PLUSPRESP' " + "	)";
				resultset = statement.executeQuery(qry);
				while (resultset.next()) {

					// Each queued INSERT takes the group's groupname, sets app to PLUSPRESP and
					// option to ASSOCCUST, and repeats the READ test plus maxgroupid = key, with
					// the key spliced in as text. The branches differ only in the id value: dbIn 2
					// uses the literal ++i, dbIn 1 uses applicationauthseq.nextval, dbIn 3 uses
					// nextval for applicationauthseq, and any other dbIn adds nothing.
					String resultsetkey = resultset.getString(1).toUpperCase();
					// 02
					if (dbIn == 2)
							alSql.add("INSERT INTO  applicationauth " + "     ( app "
								+ ",    optionname " + ",    groupname "
								+ ",    applicationauthid ) " + " SELECT   "
								+ " 'PLUSPRESP'," + "    'ASSOCCUST'," + "    groupname,   "
								+ " " + (++ i) + " FROM  maxgroup where " + "  exists "
								+ "	(  " + "	SELECT * " + "	FROM  applicationauth  "
								+ "	WHERE" + "	 applicationauth.groupname  = maxgroup.groupname "
								+ "	 AND" + "	applicationauth.optionname  = 'READ' " + "	 AND"
								+ "	applicationauth.app  = 'PLUSPRESP' " + "	)" + " and maxgroupid = "
							+ resultsetkey) ;
					
					// 01
					if (dbIn == 1)
							alSql.add("INSERT INTO  applicationauth "
								+ "     ( app " + ",    optionname "
								+ ",    groupname " + ",    applicationauthid ) "
								+ " SELECT   " + " 'PLUSPRESP'," + "    'ASSOCCUST'," + "    groupname,   "
								+ " applicationauthseq.nextval FROM  maxgroup where " + "  exists "
								+ "	(  " + "	SELECT * " + "	FROM  applicationauth  "
								+ "	WHERE" + "	 applicationauth.groupname  = maxgroup.groupname "
								+ "	 AND" + "	applicationauth.optionname  = 'READ' " + "	 AND"
								+ "	applicationauth.app  = 'PLUSPRESP' " + "	)" + " and maxgroupid = "
							+ resultsetkey) ;
					// 03
					if (dbIn == 3)
							alSql.add("INSERT INTO  applicationauth " + "     ( app "
								+ ",    optionname " + ",    groupname "
								+ ",    applicationauthid ) " + " SELECT   "
								+ " 'PLUSPRESP'," + "    'ASSOCCUST'," + "    groupname,   "
								+ " nextval for applicationauthseq FROM  maxgroup where " + "  exists "
								+ "	(  " + "	SELECT * " + "	FROM  applicationauth  "
								+ "	WHERE" + "	 applicationauth.groupname  = maxgroup.groupname "
								+ "	 AND" + "	applicationauth.optionname  = 'READ' " + "	 AND"
								+ "	applicationauth.app  = 'PLUSPRESP' " + "	)" + " and maxgroupid = "
							+ resultsetkey) ;
				}
			} finally {
				if (resultset != null) {
					resultset.close();
				}
			}
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
		// Nothing runs when no group qualified or dbIn matched none of the three branches.
		if (!alSql.isEmpty()) {
			executeSql(alSql);
			// Emptied so the update batch below starts fresh and the inserts are not sent a second
			// time.
			alSql.clear();
		}

		// Only under dbIn 2, each update sets maxreserved for one tbname/name pair to the current
		// maximum of that table's id column, with 0 for an empty table via isnull. Running after
		// the inserts lets the APPLICATIONAUTH entry cover the literal ids just written.
		if (dbIn == 2) {
			
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// MAXATTRIBUTEID appears under two tbname values; the tbname condition keeps each
			// update to its own row.
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			alSql.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			if (!alSql.isEmpty()) {
				executeSql(alSql);
				alSql.clear();
			}
		}		


    }
}
