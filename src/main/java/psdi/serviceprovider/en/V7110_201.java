/*
 * Copies each persistent attribute of the PLUSPPRICES object into maxviewcolumncfg as a column of
 * the PLUSPPRICESCHED view, then adds ORGID under the name PRICEORGID with samestorageas ORGID.
 * One Statement runs the id lookup and both attribute queries in turn. The INSERT text goes into a
 * shared list that executeSql runs in two batches: all non-ORGID columns first, the ORGID column
 * second. The dbIn value picks how maxviewcolumnid is filled. When it is 2, ids come from a local
 * counter and the maxsequence reserved values are reset afterwards.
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

public class V7110_201 extends AutoUpgradeTemplate implements UpgConstants
{
    /**
     * Each constructor only hands its arguments to the template; the three forms differ in whether
     * an output stream and a map are passed.
     */
    public V7110_201(Connection c) throws Exception
    {
        super(c);
    }

    public V7110_201(Connection c, PrintStream ps) throws Exception
    {
        super(c, ps);
    }

    public V7110_201(Connection c, HashMap h, PrintStream ps) throws Exception
    {
        super(c, h, ps);
    }

    protected void init() throws Exception
    {
        // Only the script name is set here; the rows are built in process.
        scriptFileName = "V7110_201";
    }

    protected void process() throws Exception
    {
        int incr = 0; // this is to increment new views pkeys
        Statement st = con.createStatement();
		ResultSet rs = null;
        ArrayList sqlCmds = new ArrayList();
        try {
	    try {
            // The aggregate returns one row even on an empty table, so next() is not checked; a
            // NULL maximum reads as 0 through getInt, giving incr 1.
            rs = st.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
            rs.next();
            // incr is one past the current maximum and each dbIn 2 insert pre-increments it, so
            // with a maximum of 500 incr starts at 501 and the first new column gets 502, the next
            // 503.
            incr = rs.getInt(1) + 1;
			} finally
			{
				// Closing here frees the result set before the same Statement runs the next query.
				if (rs != null) rs.close();
			}
	    try {
            // ORGID is left out of this query because it is added separately below under a
            // different view column name.
            rs = st.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPPRICES'  AND\tpersistent  = 1  AND\tattributename  not in ( 'ORGID' )");
                // One INSERT ... SELECT is built per attribute id, each re-reading the attribute's
                // entity, column and changed values from maxattributecfg, so the view column name
                // equals the attribute name.
                while (rs.next()) {
                    // The id is placed as literal text into the WHERE clause, so each INSERT
                    // copies exactly that one attribute row.
                    String maxAttributeId = rs.getString(1).toUpperCase();
                    // dbIn 2 gets explicit ids, 1 and 3 take them from the sequence
                    if (dbIn == 2) sqlCmds.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPPRICESCHED',    attributename,    null,    entityname,    columnname,    changed,    " + ++incr + " FROM  maxattributecfg where objectname  = 'PLUSPPRICES'  AND\tpersistent  = 1  AND maxattributeid = " + maxAttributeId);
                     else if (dbIn == 1) sqlCmds.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPPRICESCHED',    attributename,    null,    entityname,    columnname,    changed,    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'PLUSPPRICES'  AND\tpersistent  = 1  AND maxattributeid = " + maxAttributeId);
                     else if (dbIn == 3) sqlCmds.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPPRICESCHED',    attributename,    entityname,    columnname,    changed,    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'PLUSPPRICES'  AND\tpersistent  = 1  AND maxattributeid = " + maxAttributeId);
                }
	    } finally
	    {
		    if (rs != null) rs.close();
	    }
        // Running this batch before the ORGID lookup puts every other view column in place before
        // PRICEORGID; nothing runs when PLUSPPRICES has no matching persistent attributes.
        if (!sqlCmds.isEmpty())
        {
	        executeSql(sqlCmds);
	        // Clearing lets the same list collect the ORGID statement without re-running these
	        // inserts.
	        sqlCmds.clear();
        }

	    try {
            // Only ORGID is selected here, and the if below reads at most the first row.
            rs = st.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPPRICES'  AND\tpersistent  = 1  AND\tattributename  in ( 'ORGID' )");
                if (rs.next()) {
                    String maxAttributeId = rs.getString(1).toUpperCase();
                    // PRICEORGID is stored with samestorageas set to ORGID, tying the view column
                    // to the ORGID attribute; under dbIn 2 it takes the next counter value after
                    // the last column added above.
                    if (dbIn == 2) sqlCmds.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPPRICESCHED',    'PRICEORGID',    'ORGID',    entityname,    columnname,    changed,    " + ++incr + " FROM  maxattributecfg where objectname  = 'PLUSPPRICES'  AND\tpersistent  = 1  AND maxattributeid = " + maxAttributeId);
                     else if (dbIn == 1) sqlCmds.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPPRICESCHED',    'PRICEORGID',    'ORGID',    entityname,    columnname,    changed,    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'PLUSPPRICES'  AND\tpersistent  = 1  AND maxattributeid = " + maxAttributeId);
                     else if (dbIn == 3) sqlCmds.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PLUSPPRICESCHED',    'PRICEORGID',    'ORGID',    entityname,    columnname,    changed,    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'PLUSPPRICES'  AND\tpersistent  = 1  AND maxattributeid = " + maxAttributeId);
                }
	    } finally
	    {
		    if (rs != null) rs.close();
	    }
            }
        finally
        {
	        // The Statement is closed even if a query fails; the second batch runs only after that
	        // and only if an ORGID row was found.
	        if (st != null) st.close();
        }
        if (!sqlCmds.isEmpty())
        {
            executeSql(sqlCmds);
	        sqlCmds.clear();
        }
        // resync the reserved maxsequence values with the current table maximums
        if (dbIn == 2)
        {
            // Only dbIn 2 needs this, since there ids were written directly rather than drawn from
            // a sequence; isnull turns an empty table's NULL maximum into 0.
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            // This row covers the table filled above, so its reserved value catches up to the
            // highest incr used.
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            sqlCmds.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
	        if (!sqlCmds.isEmpty())
	        {
	            executeSql(sqlCmds);
		        sqlCmds.clear();
	        }
        }
    }
}
