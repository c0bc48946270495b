/*
 * Copies the attribute metadata of object PLUSPPRICES in maxattribute into new rows for object
 * PLUSPPRICESCHED, and on one database type afterwards resets the reserved counters in
 * maxsequence. The constructors hand the connection, and optionally properties and a summary
 * stream, to AutoUpgradeTemplate; init names the script; process does all the work. process first
 * reads the highest maxattributeid, then builds one INSERT ... SELECT per source row, and runs
 * them in two batches: persistent attributes (minus ORGID), then non-persistent ones. The dbIn
 * value picks the SQL dialect for every statement, and the counter nextPersistToNum is shared by
 * both batches so explicit ids never repeat.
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
 * Upgrade step driven by AutoUpgradeTemplate, which supplies con, dbIn, scriptFileName and
 * executeSql used below.
 */
public class V7110_195 extends AutoUpgradeTemplate
implements UpgConstants
{
	/**
	 * Constructor - V7110_195
	 * 
	 * @param con Connection
	 * @exception Exception
	 */
	public V7110_195(Connection con) throws Exception
	{
		// Only passes the connection on; no other setup happens here.
		super(con);
	}
	
	/**
	 * Constructor - V7110_195
	 * 
	 * @param con Connection
	 * @param summaryFile PrintStream
	 * @exception Exception
	 */
	public V7110_195(Connection con, PrintStream summaryFile) throws Exception
	{
		// Same as the one-argument form, plus the stream the template uses for its summary output.
		super(con, summaryFile);
	}
	
	/**
	 * Constructor - V7110_195
	 * 
	 * @param con Connection
	 * @param properties HashMap
	 * @param summaryFile PrintStream
	 * @exception Exception
	 */
	public V7110_195(Connection con, HashMap properties, PrintStream summaryFile) throws Exception
	{
		// The properties map is handed to the template unread by this class.
		super(con, properties, summaryFile);
	}

	/**
	 * Runs no SQL, so any setup that needs the database stays in process.
	 */
	protected void init() throws Exception
	{
		scriptFileName = "V7110_195";
	}
	
	/**
	 * Copies the PLUSPPRICES attributes to PLUSPPRICESCHED.
	 */
	protected void process() throws Exception
	{
		// A single ResultSet variable is reused by the three queries; each inner finally closes it
		// before the next query reassigns it.
		ResultSet rs = null;
		int rowCount = 0, nextPersistToNum = 0; 
		Statement statement = con.createStatement();
		ArrayList dml = new ArrayList(); 
		try
		{
			try
			{
				// The highest existing id is the base for the explicit ids that the dbIn == 2
				// branches assign, since on that path no sequence supplies them.
				rs = statement.executeQuery("select max(maxattributeid) from maxattribute");
				// An aggregate with no GROUP BY always returns one row, so next() is not checked;
				// on an empty table max is NULL, getInt returns 0, and the base becomes 1.
				rs.next();
				// Example: if the highest id is 5000 this sets 5001, and because the inserts use
				// the pre-increment form, the first copied row gets 5002, the next 5003, and so
				// on.
				nextPersistToNum = rs.getInt(1) + 1;
			}
			finally
			{
				if (rs != null)
					rs.close();
			}
			try
			{
				// ORGID is excluded only from the persistent copy; the non-persistent query below
				// has no such filter.
				rs = statement.executeQuery("select maxattributeid FROM  maxattribute "+      
						"where objectname  = 'PLUSPPRICES'  AND	persistent  = 1  AND attributename  not in ( 'ORGID' )");
				while (rs.next()){  
					// The id is read as text only to be pasted into the WHERE clause of the
					// INSERT, so that each statement copies exactly one source row.
					String oldPK = rs.getString(1).toUpperCase();
					// SQL Server: ids are assigned explicitly
					if (dbIn==2){
						// The pre-increment is evaluated while the string is built, so each row
						// gets its own id before anything is written; attributeno is shifted by 49
						// so the copies get new attribute numbers, and restricted and localizable
						// are forced to 0 rather than copied.
						dml.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype , "+  
								"   length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive , "+  
								"   remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid , "+  
								"   classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse , "+  
								"   maxattributeid )  SELECT 0,0,    'PLUSPPRICESCHED',    attributename,    'PLUSPPRICESCHED', "+  
								"   attributename,    alias,    autokeyname,    attributeno + 49,    maxtype,    length, "+  
								"   scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe, "+  
								"   ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent, "+  
								"   userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled, "+  
								"   searchtype,    mlsupported,    mlinuse,    "+(++nextPersistToNum)+" FROM  maxattribute where objectname  = 'PLUSPPRICES' "+  
								" AND	persistent  = 1  AND maxattributeid = " + oldPK );
					}
					// Oracle sequence syntax
					else if (dbIn==1){
						// Same copy as the branch above, except that the new id comes from
						// maxattributeseq when the statement runs, so nextPersistToNum is left
						// unchanged.
						dml.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype , "+  
								"   length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive , "+  
								"   remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid , "+  
								"   classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse , "+  
								"   maxattributeid )  SELECT 0,0,    'PLUSPPRICESCHED',    attributename,    'PLUSPPRICESCHED', "+  
								"   attributename,    alias,    autokeyname,    attributeno + 49,    maxtype,    length, "+  
								"   scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe, "+  
								"   ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent, "+  
								"   userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled, "+  
								"   searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute where objectname  = 'PLUSPPRICES' "+  
								" AND	persistent  = 1  AND maxattributeid = " + oldPK );
					}
					// DB2 sequence syntax
					else if (dbIn==3){
						// The same copy again; if dbIn is none of 1, 2 or 3, no statement is
						// queued and the loop only reads rows.
						dml.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype , "+  
								"   length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive , "+  
								"   remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid , "+  
								"   classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse , "+  
								"   maxattributeid )  SELECT 0,0,    'PLUSPPRICESCHED',    attributename,    'PLUSPPRICESCHED', "+  
								"   attributename,    alias,    autokeyname,    attributeno + 49,    maxtype,    length, "+  
								"   scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe, "+  
								"   ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent, "+  
								"   userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled, "+  
								"   searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute where objectname  = 'PLUSPPRICES' "+  
								" AND	persistent  = 1  AND maxattributeid = " + oldPK );
					}
				}
			}
			finally
			{
				if (rs != null) 
					rs.close();
			}
			// Runs the persistent copies as their own batch and empties the list, so the list then
			// holds only the non-persistent copies; nothing is run if PLUSPPRICES has no matching
			// rows.
			if (!dml.isEmpty()){
				executeSql(dml);
				dml.clear();
			}
			try
			{
				// The second pass picks up attributes with no database column; the same Statement
				// object is reused after the first batch has run.
				rs = statement.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPPRICES'  "+
						"AND	persistent  = 0");
				while (rs.next()){  
					String oldPK = rs.getString(1).toUpperCase();
					if (dbIn==2){
						// Entityname and columnname are set to null here instead of the new object
						// name, since these attributes are not stored in a column; the id counter
						// carries on from the first pass, so ids go on rising across both batches.
						dml.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,  "+ 
								"  length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,  "+ 
								"  remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,  "+ 
								"  classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,  "+ 
								"  maxattributeid )  SELECT 0,0,    'PLUSPPRICESCHED',    attributename,    null, "+   
								"   null,    alias,    autokeyname,    attributeno + 49,    maxtype,    length,  "+ 
								"  scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,  "+ 
								"  ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,  "+ 
								"  userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,  "+ 
								"  searchtype,    mlsupported,    mlinuse,    "+(++nextPersistToNum)+" FROM  maxattribute where objectname  = 'PLUSPPRICES'  "+
								"AND	persistent  = 0  AND maxattributeid = "+oldPK );
					}
					else if (dbIn==1){
						// Non-persistent copy with a sequence-assigned id and the same null entity
						// and column values.
						dml.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,  "+ 
								"  length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,  "+ 
								"  remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,  "+ 
								"  classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,  "+ 
								"  maxattributeid )  SELECT 0,0,    'PLUSPPRICESCHED',    attributename,    null, "+   
								"   null,    alias,    autokeyname,    attributeno + 49,    maxtype,    length,  "+ 
								"  scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,  "+ 
								"  ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,  "+ 
								"  userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,  "+ 
								"  searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute where objectname  = 'PLUSPPRICES'  "+
								"AND	persistent  = 0  AND maxattributeid = "+oldPK );
					}
					else if (dbIn==3){
						// Unlike the other two branches, entityname and columnname are left out of
						// the column list entirely, so those columns take whatever the table
						// supplies when a column is omitted.
						dml.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    alias ,    autokeyname ,    attributeno ,    maxtype , "+  
								"   length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive , "+  
								"   remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid , "+  
								"   classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse , "+  
								"   maxattributeid )  SELECT 0,0,    'PLUSPPRICESCHED',    attributename,    alias, "+  
								"   autokeyname,    attributeno + 49,    maxtype,    length,    scale,    required, "+  
								"   isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks, "+  
								"   defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid, "+  
								"   classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported, "+  
								"   mlinuse,    nextval for maxattributeseq FROM  maxattribute where objectname  = 'PLUSPPRICES' "+  
								" AND	persistent  = 0  AND maxattributeid = " + oldPK );
					}
				}
			}
			finally
			{
				if (rs != null) 
					rs.close();
			}
		}
		finally
		{
			// Closing the statement in the outer finally releases it even when a query or the
			// first batch throws; the second batch below runs only after this point.
			if (statement != null)
			{
				statement.close();
			}
		}

		// Second batch: the non-persistent copies gathered above, run after the statement is
		// closed.
		if (!dml.isEmpty()){
			executeSql(dml);
			dml.clear();
		}
		// Only on the path that assigned ids by hand, each counter row is set to the current
		// highest id of its table, so later allocations start above ids written directly; isnull
		// turns an empty table into 0.
		if (dbIn==2){
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			// This entry covers the rows inserted above: if the last copied row got 5010,
			// maxreserved for MAXATTRIBUTEID becomes at least 5010.
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// The configuration table has its own counter row even though it shares the
			// MAXATTRIBUTEID name, so it is matched by tbname as well.
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			dml.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			if (!dml.isEmpty()){
				// The updates run as one further batch, separate from the inserts; the list is
				// then cleared so it is left empty when process ends.
				executeSql(dml);
				dml.clear();
			}
		}
	}
}
