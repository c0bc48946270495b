/*
 * Copies the attribute configuration of object PLUSPSERVAGREE in maxattributecfg into new rows for
 * object PLUSPPRICESCHED. process() first reads the highest maxattributeid, then makes two passes
 * over the source rows, one for persistent = 1 and one for persistent = 0. Each pass queues one
 * INSERT ... SELECT per source row in a shared list, which executeSql runs and which is cleared
 * after each pass. The value of dbIn decides how each new maxattributeid is produced, and only
 * when dbIn is 2 does a final batch reset maxreserved in maxsequence for a fixed set of tables.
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

/**
 * Declares no fields of its own; con, dbIn, scriptFileName and executeSql used below are declared
 * outside this class, so their setup happens before process runs.
 */
public class V7110_196 extends AutoUpgradeTemplate implements UpgConstants
{
    /**
     * Passes the connection straight to the superclass; this class keeps no state beyond what init
     * sets.
     */
    public V7110_196( Connection conn ) throws Exception
    {
        super( conn );
    }

    /**
     * Same as the one-argument form, also handing the superclass a PrintStream.
     */
    public V7110_196( Connection conn, PrintStream pstream ) throws Exception
    {
        super( conn, pstream );
    }

    /**
     * The pars map goes to the superclass unchanged; nothing in this class reads it.
     */
    public V7110_196( Connection conn, HashMap pars, PrintStream pstream ) throws Exception
    {
    	super( conn, pars, pstream );
    }
    
    /**
     * Only sets scriptFileName; no connection work happens here.
     */
    protected void init() throws Exception
    { 
    	scriptFileName = "V7110_196";          
    }
    
    /**
     * Queries run on one Statement, while the queued inserts and updates go through executeSql.
     * Any SQLException propagates to the caller after the finally blocks close the ResultSet and
     * Statement.
     */
    protected void process() throws Exception
    {
    	// One Statement serves all three queries, so each ResultSet must be closed before the next
    	// executeQuery reuses it.
    	Statement stmt = con.createStatement();
    	ResultSet rs = null;
    	// Raw list shared by all three batches; it is cleared after every executeSql so no
    	// statement is submitted twice.
    	ArrayList list = new ArrayList();
    	
    	try
    	{
    		// Running counter for ids when dbIn is 2; it carries over from the first pass into the
    		// second so ids never repeat between them.
    		int maxAttId;
    		try
    		{
    			// An aggregate with no GROUP BY always yields exactly one row, so the single
    			// rs.next() below needs no check.
    			rs = stmt.executeQuery("select max(maxattributeid) from maxattributecfg");
    			rs.next();
    			// On an empty table max returns SQL NULL, getInt reads it as 0, and maxAttId
    			// becomes 1; with a stored maximum of 250 it becomes 251.
    			maxAttId = rs.getInt(1) + 1;
    		}
    		finally
    		{
    			// Closed in finally so a failure in getInt still releases the cursor before the
    			// next query reuses the statement.
    			if (rs != null)
    				rs.close();
    		}
    		
    		// rs is reassigned here; the previous ResultSet was already closed by the finally
    		// above.
    		try 
    		{
    			// First pass: only persistent source attributes, whose copies get PLUSPPRICESCHED
    			// as both objectname and entityname.
    			rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg"
    					+ " where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1");
    			// Each row yields at most one queued insert; with no matching rows the list stays
    			// empty and the executeSql below is skipped.
    			while (rs.next())
    			{
    				// The id is read as text and spliced into the WHERE of the INSERT ... SELECT,
    				// so each statement copies the source row just read. The copy sets restricted
    				// and localizable to 0, entityname to PLUSPPRICESCHED, columnname to the
    				// source attributename, and primarykeycolseq to null. For dbIn 3 that column
    				// is left out of the insert. With dbIn 2 the pre-increment means that, after a
    				// stored maximum of 250, the first copy gets 252, the next 253.
    				String maxAttrId = rs.getString(1).toUpperCase();
    				// 2: ids are assigned here; 1 and 3: ids come from the database sequence
    				if (dbIn == 2)		
					    list.add("INSERT INTO  maxattributecfg "
							+ "     (restricted,localizable, objectname , "
							+ "   attributename , "
							+ "   entityname , "
							+ "   columnname , "
							+ "   alias , "
							+ "   autokeyname , "
							+ "   attributeno , "
							+ "   maxtype , "
							+ "   length , "
							+ "   scale , "
							+ "   required , "
							+ "   isldowner , "
							+ "   sameasobject , "
							+ "   sameasattribute , "
							+ "   mustbe , "
							+ "   ispositive , "
							+ "   remarks , "
							+ "   defaultvalue , "
							+ "   title , "
							+ "   primarykeycolseq , "
							+ "   persistent , "
							+ "   userdefined , "
							+ "   domainid , "
							+ "   classname , "
							+ "   canautonum , "
							+ "   eauditenabled , "
							+ "   esigenabled , "
							+ "   changed , "
							+ "   searchtype , "
							+ "   mlsupported , "
							+ "   mlinuse , "
							+ "   maxattributeid )  "
							+ "SELECT 0,0, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   alias, "
							+ "   autokeyname, "
							+ "   attributeno, "
							+ "   maxtype, "
							+ "   length, "
							+ "   scale, "
							+ "   required, "
							+ "   isldowner, "
							+ "   sameasobject, "
							+ "   sameasattribute, "
							+ "   mustbe, "
							+ "   ispositive, "
							+ "   remarks, "
							+ "   defaultvalue, "
							+ "   title, "
							+ "   null, "
							+ "   persistent, "
							+ "   userdefined, "
							+ "   domainid, "
							+ "   classname, "
							+ "   canautonum, "
							+ "   eauditenabled, "
							+ "   esigenabled, "
							+ "   changed, "
							+ "   searchtype, "
							+ "   mlsupported, "
							+ "   mlinuse, "
							+ "   " + ++maxAttId
							+ " FROM  maxattributecfg"
							+ " where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1"
							+ " and maxattributeid = " + maxAttrId);
					else if (dbIn == 1)
					    list.add("INSERT INTO  maxattributecfg "
							+ "     (restricted,localizable, objectname , "
							+ "   attributename , "
							+ "   entityname , "
							+ "   columnname , "
							+ "   alias , "
							+ "   autokeyname , "
							+ "   attributeno , "
							+ "   maxtype , "
							+ "   length , "
							+ "   scale , "
							+ "   required , "
							+ "   isldowner , "
							+ "   sameasobject , "
							+ "   sameasattribute , "
							+ "   mustbe , "
							+ "   ispositive , "
							+ "   remarks , "
							+ "   defaultvalue , "
							+ "   title , "
							+ "   primarykeycolseq , "
							+ "   persistent , "
							+ "   userdefined , "
							+ "   domainid , "
							+ "   classname , "
							+ "   canautonum , "
							+ "   eauditenabled , "
							+ "   esigenabled , "
							+ "   changed , "
							+ "   searchtype , "
							+ "   mlsupported , "
							+ "   mlinuse , "
							+ "   maxattributeid )  "
							+ "SELECT 0,0, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   alias, "
							+ "   autokeyname, "
							+ "   attributeno, "
							+ "   maxtype, "
							+ "   length, "
							+ "   scale, "
							+ "   required, "
							+ "   isldowner, "
							+ "   sameasobject, "
							+ "   sameasattribute, "
							+ "   mustbe, "
							+ "   ispositive, "
							+ "   remarks, "
							+ "   defaultvalue, "
							+ "   title, "
							+ "   null, "
							+ "   persistent, "
							+ "   userdefined, "
							+ "   domainid, "
							+ "   classname, "
							+ "   canautonum, "
							+ "   eauditenabled, "
							+ "   esigenabled, "
							+ "   changed, "
							+ "   searchtype, "
							+ "   mlsupported, "
							+ "   mlinuse, "
							+ "   maxattributecfgseq.nextval"
							+ " FROM  maxattributecfg"
							+ " where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1"
							+ " and maxattributeid = " + maxAttrId);
					else if (dbIn == 3)
					    list.add("INSERT INTO  maxattributecfg "
							+ "     (restricted,localizable, objectname , "
							+ "   attributename , "
							+ "   entityname , "
							+ "   columnname , "
							+ "   alias , "
							+ "   autokeyname , "
							+ "   attributeno , "
							+ "   maxtype , "
							+ "   length , "
							+ "   scale , "
							+ "   required , "
							+ "   isldowner , "
							+ "   sameasobject , "
							+ "   sameasattribute , "
							+ "   mustbe , "
							+ "   ispositive , "
							+ "   remarks , "
							+ "   defaultvalue , "
							+ "   title , "
							+ "   persistent , "
							+ "   userdefined , "
							+ "   domainid , "
							+ "   classname , "
							+ "   canautonum , "
							+ "   eauditenabled , "
							+ "   esigenabled , "
							+ "   changed , "
							+ "   searchtype , "
							+ "   mlsupported , "
							+ "   mlinuse , "
							+ "   maxattributeid )  "
							+ "SELECT 0,0, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   alias, "
							+ "   autokeyname, "
							+ "   attributeno, "
							+ "   maxtype, "
							+ "   length, "
							+ "   scale, "
							+ "   required, "
							+ "   isldowner, "
							+ "   sameasobject, "
							+ "   sameasattribute, "
							+ "   mustbe, "
							+ "   ispositive, "
							+ "   remarks, "
							+ "   defaultvalue, "
							+ "   title, "
							+ "   persistent, "
							+ "   userdefined, "
							+ "   domainid, "
							+ "   classname, "
							+ "   canautonum, "
							+ "   eauditenabled, "
							+ "   esigenabled, "
							+ "   changed, "
							+ "   searchtype, "
							+ "   mlsupported, "
							+ "   mlinuse, "
							+ "   nextval for maxattributecfgseq"
							+ " FROM  maxattributecfg"
							+ " where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1"
							+ " and maxattributeid = " + maxAttrId); 
    			}
    		}
    		finally
    		{
    			// Closing here frees the statement for the second query.
    			if (rs != null)
    				rs.close();
    		}
    		
    		// The persistent copies run now, before the non-persistent pass starts building its
    		// own statements.
    		if (!list.isEmpty())
    		{
    			// Runs the queued INSERT ... SELECT statements; their rows become visible to any
    			// later query through this connection only as far as executeSql commits or shares
    			// the connection.
    			executeSql(list);
    			list.clear();
    		}
    		
    		// rs is reused again after the close in the finally above.
    		try 
    		{
    			// Second pass: non-persistent source attributes, copied without a table column
    			// mapping.
    			rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg"
    					+ " where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0");
    			// Source rows are read and queued one at a time; no insert runs while this cursor
    			// is open.
    			while (rs.next())
    			{
    				// As in the first pass, the id narrows each INSERT ... SELECT to one source
    				// row. Here entityname and columnname are set to null and primarykeycolseq is
    				// copied from the source.
    				String maxAttrId = rs.getString(1).toUpperCase();
    				// For dbIn 3 the entityname and columnname columns are left out of the insert
    				// entirely rather than set to null. With dbIn 2, maxAttId continues from
    				// wherever the first pass stopped, so after three persistent copies numbered
    				// 252 to 254 the first non-persistent copy gets 255.
    				if (dbIn == 2)		
					    list.add("INSERT INTO  maxattributecfg "
							+ "     (restricted,localizable, objectname , "
							+ "   attributename , "
							+ "   entityname , "
							+ "   columnname , "
							+ "   alias , "
							+ "   autokeyname , "
							+ "   attributeno , "
							+ "   maxtype , "
							+ "   length , "
							+ "   scale , "
							+ "   required , "
							+ "   isldowner , "
							+ "   sameasobject , "
							+ "   sameasattribute , "
							+ "   mustbe , "
							+ "   ispositive , "
							+ "   remarks , "
							+ "   defaultvalue , "
							+ "   title , "
							+ "   primarykeycolseq , "
							+ "   persistent , "
							+ "   userdefined , "
							+ "   domainid , "
							+ "   classname , "
							+ "   canautonum , "
							+ "   eauditenabled , "
							+ "   esigenabled , "
							+ "   changed , "
							+ "   searchtype , "
							+ "   mlsupported , "
							+ "   mlinuse , "
							+ "   maxattributeid )  "
							+ "SELECT 0,0, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   null, "
							+ "   null, "
							+ "   alias, "
							+ "   autokeyname, "
							+ "   attributeno, "
							+ "   maxtype, "
							+ "   length, "
							+ "   scale, "
							+ "   required, "
							+ "   isldowner, "
							+ "   sameasobject, "
							+ "   sameasattribute, "
							+ "   mustbe, "
							+ "   ispositive, "
							+ "   remarks, "
							+ "   defaultvalue, "
							+ "   title, "
							+ "   primarykeycolseq, "
							+ "   persistent, "
							+ "   userdefined, "
							+ "   domainid, "
							+ "   classname, "
							+ "   canautonum, "
							+ "   eauditenabled, "
							+ "   esigenabled, "
							+ "   changed, "
							+ "   searchtype, "
							+ "   mlsupported, "
							+ "   mlinuse, "
							+ "   " + ++maxAttId
							+ " FROM  maxattributecfg"
							+ " where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0"
							+ " and maxattributeid = " + maxAttrId);
					else if (dbIn == 1)
					    list.add("INSERT INTO  maxattributecfg "
							+ "     (restricted,localizable, objectname , "
							+ "   attributename , "
							+ "   entityname , "
							+ "   columnname , "
							+ "   alias , "
							+ "   autokeyname , "
							+ "   attributeno , "
							+ "   maxtype , "
							+ "   length , "
							+ "   scale , "
							+ "   required , "
							+ "   isldowner , "
							+ "   sameasobject , "
							+ "   sameasattribute , "
							+ "   mustbe , "
							+ "   ispositive , "
							+ "   remarks , "
							+ "   defaultvalue , "
							+ "   title , "
							+ "   primarykeycolseq , "
							+ "   persistent , "
							+ "   userdefined , "
							+ "   domainid , "
							+ "   classname , "
							+ "   canautonum , "
							+ "   eauditenabled , "
							+ "   esigenabled , "
							+ "   changed , "
							+ "   searchtype , "
							+ "   mlsupported , "
							+ "   mlinuse , "
							+ "   maxattributeid )  "
							+ "SELECT 0,0, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   null, "
							+ "   null, "
							+ "   alias, "
							+ "   autokeyname, "
							+ "   attributeno, "
							+ "   maxtype, "
							+ "   length, "
							+ "   scale, "
							+ "   required, "
							+ "   isldowner, "
							+ "   sameasobject, "
							+ "   sameasattribute, "
							+ "   mustbe, "
							+ "   ispositive, "
							+ "   remarks, "
							+ "   defaultvalue, "
							+ "   title, "
							+ "   primarykeycolseq, "
							+ "   persistent, "
							+ "   userdefined, "
							+ "   domainid, "
							+ "   classname, "
							+ "   canautonum, "
							+ "   eauditenabled, "
							+ "   esigenabled, "
							+ "   changed, "
							+ "   searchtype, "
							+ "   mlsupported, "
							+ "   mlinuse, "
							+ "   maxattributecfgseq.nextval"
							+ " FROM  maxattributecfg"
							+ " where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0"
							+ " and maxattributeid = " + maxAttrId);
					else if (dbIn == 3)
					    list.add("INSERT INTO  maxattributecfg "
							+ "     (restricted,localizable, objectname , "
							+ "   attributename , "
							+ "   alias , "
							+ "   autokeyname , "
							+ "   attributeno , "
							+ "   maxtype , "
							+ "   length , "
							+ "   scale , "
							+ "   required , "
							+ "   isldowner , "
							+ "   sameasobject , "
							+ "   sameasattribute , "
							+ "   mustbe , "
							+ "   ispositive , "
							+ "   remarks , "
							+ "   defaultvalue , "
							+ "   title , "
							+ "   primarykeycolseq , "
							+ "   persistent , "
							+ "   userdefined , "
							+ "   domainid , "
							+ "   classname , "
							+ "   canautonum , "
							+ "   eauditenabled , "
							+ "   esigenabled , "
							+ "   changed , "
							+ "   searchtype , "
							+ "   mlsupported , "
							+ "   mlinuse , "
							+ "   maxattributeid )  "
							+ "SELECT 0,0, "
							+ "   'PLUSPPRICESCHED', "
							+ "   attributename, "
							+ "   alias, "
							+ "   autokeyname, "
							+ "   attributeno, "
							+ "   maxtype, "
							+ "   length, "
							+ "   scale, "
							+ "   required, "
							+ "   isldowner, "
							+ "   sameasobject, "
							+ "   sameasattribute, "
							+ "   mustbe, "
							+ "   ispositive, "
							+ "   remarks, "
							+ "   defaultvalue, "
							+ "   title, "
							+ "   primarykeycolseq, "
							+ "   persistent, "
							+ "   userdefined, "
							+ "   domainid, "
							+ "   classname, "
							+ "   canautonum, "
							+ "   eauditenabled, "
							+ "   esigenabled, "
							+ "   changed, "
							+ "   searchtype, "
							+ "   mlsupported, "
							+ "   mlinuse, "
							+ "   nextval for maxattributecfgseq"
							+ " FROM  maxattributecfg"
							+ " where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0"
							+ " and maxattributeid = " + maxAttrId);
    			}    						    						
    		}
		     finally
    		{
    			// Closed before the outer finally closes the statement that produced it.
    			if (rs != null)
    				rs.close();
    		}
    	}
		     finally
    	{
    		// The statement is closed before the second batch runs, which is possible because
    		// executeSql does not use stmt.
    		if (stmt != null)
    			stmt.close();
    	}
    	
		// Runs the non-persistent copies; reached only if every query above succeeded, since an
		// exception skips it.
		if (!list.isEmpty())
		{
			// Queued statements are executed in the order they were added, one per source row.
			executeSql(list);
			// Clearing here lets the same list be reused for the maxsequence updates.
			list.clear();
		}
		    	
    	// Bring the reserved sequence values in line with the current maximum ids.
        if(dbIn == 2)
         {
         	 // Each update sets maxreserved to the current highest id of one table; isnull turns
         	 // the NULL that max returns for an empty table into 0.
         	 list.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
         	 list.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
         	 list.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
         	 list.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
         	 list.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
         	 list.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
        	 // Two maxsequence rows share the name MAXATTRIBUTEID and are told apart only by
        	 // tbname, so each table keeps its own reserved value.
        	 list.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
        	 // After the inserts above with dbIn 2, this raises maxreserved for MAXATTRIBUTECFG to
        	 // the last id handed out, for example 255.
        	 list.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
        	 // Like the attribute pair, MAXOBJECT and MAXOBJECTCFG share the name MAXOBJECTID and
        	 // are matched by tbname.
        	 list.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
        	 // This sequence is keyed by SITEUID rather than an ...ID name, so the name filter
        	 // must match exactly.
        	 list.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
        	 // Pairs with the MAXVIEWCOLUMN update above, again distinguished only by tbname.
        	 list.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
        	 list.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
        	 // The last of the fixed tables; a table whose tbname and name pair has no row in
        	 // maxsequence is simply not updated.
        	 list.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
        	 
        	 if (!list.isEmpty() )
        	 {
        		 // Runs all the maxsequence updates as one batch through executeSql.
        		 executeSql(list);
        		 // Leaves the shared list empty once process returns.
        		 list.clear();
        	 }
        }
    }
}
