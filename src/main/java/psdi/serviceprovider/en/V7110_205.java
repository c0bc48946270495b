/*
 * Gives the CLEAR option of the PLUSPBILL application to every group that already holds READ on
 * it, adding one applicationauth row per such group. A single Statement first reads the highest
 * applicationauthid and then lists the qualifying maxgroup ids. The INSERT text for each is
 * collected in a list and run in one batch by executeSql after the Statement is closed.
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

public class V7110_205 extends AutoUpgradeTemplate implements UpgConstants
{
    public V7110_205(Connection c) throws Exception
    {
        super(c);
    }

    public V7110_205(Connection c, PrintStream ps) throws Exception
    {
        super(c, ps);
    }

    public V7110_205(Connection c, HashMap h, PrintStream ps) throws Exception
    {
        super(c, h, ps);
    }

    protected void init() throws Exception
    {
        scriptFileName = "V7110_205";
    }

    protected void process() throws Exception
    {
        int incr = 0; // this is to increment new applicationauth pkeys
        Statement st = con.createStatement();
		ResultSet rs = null;
        ArrayList sqlCmds = new ArrayList();
        try {
	    try {
            // The max aggregate always returns one row, so next() is not tested; an empty table
            // gives getInt 0 and incr 1.
            rs = st.executeQuery("select max(applicationauthid) from applicationauth");
            rs.next();
            // With a maximum of 80, incr becomes 81 and the pre-increment in the dbIn 2 insert
            // gives the first new row 82.
            incr = rs.getInt(1) + 1;
			} finally
			{
				if (rs != null) rs.close();
			}
	    try {
            // This EXISTS test is repeated inside each INSERT, so a group is inserted only if it
            // still holds READ when the batch runs.
            rs = st.executeQuery("select maxgroupid FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t and applicationauth.app = 'PLUSPBILL' )");
                while (rs.next()) {
                    // The group id is appended as literal text, limiting each INSERT ... SELECT to
                    // that one maxgroup row.
                    String maxGroupId = rs.getString(1).toUpperCase();
                    // dbIn 2 gets explicit ids, 1 and 3 take them from the sequence
                    if (dbIn == 2) sqlCmds.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL', 'CLEAR',    groupname,    " + ++incr + " FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t and applicationauth.app = 'PLUSPBILL'\t) and maxgroupid = " + maxGroupId);
                     else if (dbIn == 1) sqlCmds.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL', 'CLEAR',    groupname,    applicationauthseq.nextval FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t and applicationauth.app = 'PLUSPBILL' \t) and maxgroupid = " + maxGroupId);
                     else if (dbIn == 3) sqlCmds.add("INSERT INTO  applicationauth      ( app ,    optionname ,    groupname ,    applicationauthid )  SELECT    'PLUSPBILL', 'CLEAR',    groupname,    nextval for applicationauthseq FROM  maxgroup where   exists \t(  \tSELECT * \tFROM  applicationauth  \tWHERE\t applicationauth.groupname  = maxgroup.groupname \t AND\tapplicationauth.optionname  = 'READ' \t and applicationauth.app = 'PLUSPBILL' \t) and maxgroupid = " + maxGroupId);
                }
	    } finally
	    {
		    if (rs != null) rs.close();
	    }
            }
        finally
        {
	        if (st != null) st.close();
        }
        // An empty list, meaning no group holds READ on PLUSPBILL, skips executeSql.
        if (!sqlCmds.isEmpty())
        {
            executeSql(sqlCmds);
	        sqlCmds.clear();
        }
    }

}
