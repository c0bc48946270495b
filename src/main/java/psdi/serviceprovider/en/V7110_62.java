/*
 * Copies the PLUSPAGREEMENT and PLUSPCUSTOMER attribute definitions of the TICKET object into the
 * INCIDENT, PROBLEM and SR objects as an upgrade step. It writes rows to maxattribute,
 * maxattributecfg, maxviewcolumn and maxviewcolumncfg. process first reads the highest existing id
 * of each of those tables, then runs twelve blocks (three target objects times four tables). Each
 * block queries the TICKET rows, builds one INSERT ... SELECT per source row in the shared
 * sqlList, hands the batch to the inherited executeSql and clears the list. New ids come from four
 * Java counters when dbIn is 2 and from database sequences otherwise, and for dbIn 2 the
 * maxsequence table is realigned at the end.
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
 * Upgrade script driven by the AutoUpgradeTemplate base class; the constructors only forward to
 * it, and the work happens in process, which relies on the con connection and the dbIn value that
 * this class does not declare itself.
 */
public class V7110_62 extends AutoUpgradeTemplate implements UpgConstants
{
/**
 * Forwards the open JDBC connection to the base class, with no log stream or parameter map.
 */
public V7110_62(Connection conn) throws Exception
{
	super(conn);
}

/**
 * Same as the one-argument form but also hands the base class a PrintStream for its logging.
 */
public V7110_62(Connection conn, PrintStream logStream) throws Exception
{
	super(conn, logStream);
}

/**
 * Full form, passing the connection, an untyped parameter map and the log stream to the base class
 * unchanged.
 */
public V7110_62(Connection conn, HashMap params, PrintStream logStream) throws Exception
{
	super(conn, params, logStream);
}

/**
 * Hook called through the template, used here only to set the script name.
 */
protected void init() throws Exception
{
	// The name matches the class name, so a rename of the class should change this string too.
	scriptFileName = "V7110_62";
}

/**
 * Runs every copy block in a fixed order and then, for dbIn 2 only, resets maxsequence; any
 * SQLException from a query or from executeSql propagates out after the finally block closes the
 * statement.
 */
protected void process() throws Exception
{
	// Next free maxattribute id for the dbIn 2 branches, shared by the INCIDENT, PROBLEM and SR
	// blocks so the three copies never reuse an id.
	int attrMaxcounter = 0;
	// Same role as attrMaxcounter but for maxattributecfg, which keeps its own id range.
	int attrCfgMaxcounter = 0;
	// Id counter for maxviewcolumn rows inserted under dbIn 2, shared across all three target
	// objects.
	int viewColMaxcounter = 0;
	// Id counter for maxviewcolumncfg rows inserted under dbIn 2, shared across all three target
	// objects.
	int viewColCfgMaxcounter = 0;
	// One Statement serves every query in the method, so only one ResultSet may be open at a time;
	// each block closes rs before the next query reuses the statement.
	Statement stmt = con.createStatement();
	ResultSet rs = null;
	// Raw ArrayList of SQL strings reused by every block; it must be empty when a block starts,
	// which the clear after each executeSql call guarantees.
	ArrayList sqlList = new ArrayList();
	// The try covers all reads and writes so that the finally block can close rs and stmt whether
	// the upgrade succeeds or throws.
	try {

	{ // max(maxid))+1
		// An aggregate without GROUP BY returns exactly one row, so the single rs.next() below
		// always lands on a row even when the table is empty.
		rs = stmt.executeQuery("select max(maxattributeid) from maxattribute");
		// The boolean result is not needed because the aggregate row is guaranteed to exist.
		rs.next();
		// getInt maps a SQL NULL (empty table) to 0, giving a counter of 1; with a maximum of 500
		// the counter becomes 501, and the pre-increment in the inserts makes 502 the first id
		// actually written.
		attrMaxcounter = rs.getInt(1) + 1;
		// Closed before the same Statement runs the next query.
		rs.close();
	}
	{ // max(maxid))+1
		// Same one-row aggregate as above, applied to maxattributecfg so its counter starts past
		// that table's own highest id.
		rs = stmt.executeQuery("select max(maxattributeid) from maxattributecfg");
		rs.next();
		// For example a maximum of 320 gives 321 here, and the first dbIn 2 cfg insert then uses
		// 322.
		attrCfgMaxcounter = rs.getInt(1) + 1;
		rs.close();
	}
	{ // max(maxid))+1
		// Reads the highest view column id so that dbIn 2 inserts into maxviewcolumn start above
		// it.
		rs = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumn");
		rs.next();
		viewColMaxcounter = rs.getInt(1) + 1;
		rs.close();
	}
	{ // max(maxid))+1
		// Same read for maxviewcolumncfg, whose ids are counted independently of maxviewcolumn.
		rs = stmt.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
		rs.next();
		viewColCfgMaxcounter = rs.getInt(1) + 1;
		rs.close();
	}

// ****************************************************************************************
// for Incident
// ****************************************************************************************
// dbIn: 1 = Oracle, 2 = SQL Server, 3 = DB2

	{ // copy TICKET attributes : maxattribute
		// Selects only the ids of the TICKET source rows; each id then drives one INSERT ...
		// SELECT that copies that single row, so one source row yields exactly one new row and
		// consumes one id.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattribute "
					+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		// If neither attribute exists on TICKET the loop body never runs, sqlList stays empty and
		// the executeSql call below is skipped.
		while (rs.next()) {
			// The id is kept as text and concatenated straight into the WHERE clause of the
			// insert; upper-casing leaves a numeric id unchanged.
			String id = rs.getString(1).toUpperCase();
			// Only this branch numbers rows from the Java counter; the other two branches ask the
			// database sequence for each id, so the counters are left untouched there.
			if (dbIn == 2) {
				// Copies the TICKET row with objectname and entityname replaced by INCIDENT and
				// columnname set to attributename, restricted and localizable forced to 0, and the
				// id taken from the pre-incremented counter; the TICKET/name filter is repeated
				// with the id condition so the SELECT returns at most that one row.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'INCIDENT',    attributename,    'INCIDENT',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ (++attrMaxcounter) + " FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Uses the maxattributeseq.nextval form, so the database assigns the id and
				// attrMaxcounter is not advanced on this path.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'INCIDENT',    attributename,    'INCIDENT',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// Uses the NEXTVAL FOR form of the same sequence; otherwise the copied column list
				// is identical to the other two branches.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'INCIDENT',    attributename,    'INCIDENT',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Closing before executeSql keeps the shared Statement free of an open cursor while the
		// batch runs.
		rs.close();

		// Guard so executeSql is never handed an empty list.
		if (!sqlList.isEmpty()) {
			// The inserts run as a batch only after the source query is finished, so no insert
			// happens while the TICKET rows are still being read.
			executeSql(sqlList);
			// Clearing here stops these INCIDENT inserts from being re-sent by the next block.
			sqlList.clear();
		}
	}

	{ // copy TICKET attributes : maxattributecfg
		// Reads TICKET ids from maxattributecfg rather than maxattribute, since the cfg copy must
		// take the cfg table's own row values and ids.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// Under dbIn 2 the ids here come from attrCfgMaxcounter, which is separate from the
			// maxattribute counter.
			if (dbIn == 2) {
				// Same field mapping as the maxattribute copy plus the changed column, which is
				// carried over from the TICKET cfg row unchanged.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'INCIDENT',    attributename,    'INCIDENT',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ (++attrCfgMaxcounter) + " FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// The cfg table has its own sequence, maxattributecfgseq, distinct from the one
				// used for maxattribute.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'INCIDENT',    attributename,    'INCIDENT',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    maxattributecfgseq.nextval FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// NEXTVAL FOR variant of the cfg sequence with the same column list as the other
				// branches.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'INCIDENT',    attributename,    'INCIDENT',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    nextval for maxattributecfgseq FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Released before the batch runs on the same connection.
		rs.close();

		// Skipped when TICKET has no matching cfg rows.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Empties the list for the view column block that follows.
			sqlList.clear();
		}
	}


	{ // copy TICKET attributes : maxviewcolumn
		// The source is maxattribute again: each view column row is built from the entityname and
		// columnname of a TICKET attribute row.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// Counter-based numbering applies only to this branch.
			if (dbIn == 2) {
				// Creates an INCIDENT view column pointing at the TICKET attribute's own table and
				// column, with viewcolumnname and tablecolumnname both taken from columnname and
				// samestorageas set to null.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'INCIDENT',    columnname,    null,    entityname,    columnname,    "
						+ (++viewColMaxcounter) + " FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Same row built with maxviewcolumnseq supplying the id.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'INCIDENT',    columnname,    null,    entityname,    columnname,    maxviewcolumnseq.nextval FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// This branch leaves samestorageas out of the column list instead of inserting an
				// explicit null; the other values match the other two branches.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'INCIDENT',    columnname,    entityname,    columnname,    nextval for maxviewcolumnseq FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Closed before executeSql reuses the connection.
		rs.close();

		// Nothing to run when no TICKET rows matched.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Cleared so the cfg view column block starts with an empty list.
			sqlList.clear();
		}
	}

	{ // copy TICKET attributes : maxviewcolumncfg
		// Built from maxattributecfg so that each cfg view column mirrors a cfg attribute row,
		// including its changed flag.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// Ids come from viewColCfgMaxcounter only in this branch.
			if (dbIn == 2) {
				// Same mapping as the maxviewcolumn insert with changed copied from the source cfg
				// row.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'INCIDENT',    columnname,    null,    entityname,    columnname,    changed,    "
						+ (++viewColCfgMaxcounter) + " FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Id taken from maxviewcolumncfgseq rather than the non-cfg view column sequence.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'INCIDENT',    columnname,    null,    entityname,    columnname,    changed,    maxviewcolumncfgseq.nextval FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// As in the non-cfg DB2 form, samestorageas is omitted from the column list here.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'INCIDENT',    columnname,    entityname,    columnname,    changed,    nextval for maxviewcolumncfgseq FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Released before the batch is run.
		rs.close();

		// Only runs when the cfg query returned rows.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Last INCIDENT batch; the PROBLEM blocks below start from an empty list.
			sqlList.clear();
		}
	}


// ****************************************************************************************
// for Problem
// ****************************************************************************************
	{ // copy TICKET attributes : maxattribute
		// The same TICKET rows are read again; the INCIDENT copies added above carry objectname
		// INCIDENT, so they do not match this TICKET filter and are not copied a second time.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// attrMaxcounter continues from where the INCIDENT block left it, so PROBLEM ids
			// follow the INCIDENT ones without overlap; with two source rows and a starting
			// counter of 501, INCIDENT took 502 and 503 and PROBLEM takes 504 and 505.
			if (dbIn == 2) {
				// Identical to the INCIDENT maxattribute copy except that objectname and
				// entityname become PROBLEM.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'PROBLEM',    attributename,    'PROBLEM',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ (++attrMaxcounter) + " FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Sequence-based id, so the Java counter stays unchanged on this path.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'PROBLEM',    attributename,    'PROBLEM',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// NEXTVAL FOR variant with PROBLEM as the target object.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'PROBLEM',    attributename,    'PROBLEM',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Closed before the batch is sent.
		rs.close();

		// Skipped when no TICKET attributes matched.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Cleared before the PROBLEM cfg block fills the list again.
			sqlList.clear();
		}
	}

	{ // copy TICKET attributes : maxattributecfg
		// Cfg source rows for the PROBLEM copy, selected with the same TICKET filter as before.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// attrCfgMaxcounter continues past the ids already used for INCIDENT cfg rows.
			if (dbIn == 2) {
				// PROBLEM copy of the cfg row, keeping the changed value from the source row.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'PROBLEM',    attributename,    'PROBLEM',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ (++attrCfgMaxcounter) + " FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Id drawn from maxattributecfgseq.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'PROBLEM',    attributename,    'PROBLEM',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    maxattributecfgseq.nextval FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// NEXTVAL FOR variant for the PROBLEM cfg copy.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'PROBLEM',    attributename,    'PROBLEM',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    nextval for maxattributecfgseq FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Released before the insert batch.
		rs.close();

		// Guard against sending an empty batch.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Reset for the PROBLEM view column block.
			sqlList.clear();
		}
	}


	{ // copy TICKET attributes : maxviewcolumn
		// View column rows for PROBLEM are again derived from the TICKET attribute rows in
		// maxattribute.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// viewColMaxcounter continues after the INCIDENT view column ids.
			if (dbIn == 2) {
				// PROBLEM view column mapped onto the TICKET attribute's entityname and
				// columnname, with samestorageas null.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'PROBLEM',    columnname,    null,    entityname,    columnname,    "
						+ (++viewColMaxcounter) + " FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Id from maxviewcolumnseq.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'PROBLEM',    columnname,    null,    entityname,    columnname,    maxviewcolumnseq.nextval FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// samestorageas is left out of the column list in this variant.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'PROBLEM',    columnname,    entityname,    columnname,    nextval for maxviewcolumnseq FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Closed before the batch runs.
		rs.close();

		// Runs only when rows were collected.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Cleared before the PROBLEM cfg view column block.
			sqlList.clear();
		}
	}

	{ // copy TICKET attributes : maxviewcolumncfg
		// Cfg view columns for PROBLEM, built from the TICKET rows in maxattributecfg.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// viewColCfgMaxcounter continues after the INCIDENT cfg view column ids.
			if (dbIn == 2) {
				// PROBLEM cfg view column with changed copied from the source cfg attribute.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PROBLEM',    columnname,    null,    entityname,    columnname,    changed,    "
						+ (++viewColCfgMaxcounter) + " FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Id from maxviewcolumncfgseq.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PROBLEM',    columnname,    null,    entityname,    columnname,    changed,    maxviewcolumncfgseq.nextval FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// Variant without samestorageas, as in the other DB2-style view column inserts.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'PROBLEM',    columnname,    entityname,    columnname,    changed,    nextval for maxviewcolumncfgseq FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Released before the batch.
		rs.close();

		// Skipped if the cfg query found nothing.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Last PROBLEM batch; the SR blocks start with an empty list.
			sqlList.clear();
		}
	}


// ****************************************************************************************
// for SR
// ****************************************************************************************
// *after added PROBLEM mbo.

	{ // copy TICKET attributes : maxattribute
		// The filter still matches only objectname TICKET, so the INCIDENT and PROBLEM copies
		// already inserted are not picked up as sources.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// The counter now sits past both earlier copies; continuing the example above, SR
			// takes 506 and 507.
			if (dbIn == 2) {
				// SR copy of the maxattribute row, with only the object and entity names changed
				// from the other two copies.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SR',    attributename,    'SR',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    "
						+ (++attrMaxcounter) + " FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Sequence-based id for the SR copy.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SR',    attributename,    'SR',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    maxattributeseq.nextval FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// NEXTVAL FOR variant for SR.
				sqlList.add("INSERT INTO  maxattribute      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  SELECT 0,0,    'SR',    attributename,    'SR',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Closed before executeSql.
		rs.close();

		// Skipped when no rows matched.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Cleared for the SR cfg block.
			sqlList.clear();
		}
	}

	{ // copy TICKET attributes : maxattributecfg
		// Cfg source rows for the SR copy.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// attrCfgMaxcounter moves past the INCIDENT and PROBLEM cfg ids.
			if (dbIn == 2) {
				// SR copy of the cfg row, changed flag included.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SR',    attributename,    'SR',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    "
						+ (++attrCfgMaxcounter) + " FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Id from maxattributecfgseq.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SR',    attributename,    'SR',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    maxattributecfgseq.nextval FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// NEXTVAL FOR variant for the SR cfg copy.
				sqlList.add("INSERT INTO  maxattributecfg      (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  SELECT 0,0,    'SR',    attributename,    'SR',    attributename,    alias,    autokeyname,    attributeno + 0,    maxtype,    length,    scale,    required,    isldowner,    sameasobject,    sameasattribute,    mustbe,    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq,    persistent,    userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    changed,    nextval for maxattributecfgseq FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Released before the batch.
		rs.close();

		// Guard against an empty batch.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Cleared for the SR view column block.
			sqlList.clear();
		}
	}


	{ // copy TICKET attributes : maxviewcolumn
		// SR view columns are derived from the TICKET rows in maxattribute, like the earlier two
		// targets.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// Counter continues after the PROBLEM view column ids.
			if (dbIn == 2) {
				// SR view column pointing at the TICKET attribute's table and column.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'SR',    columnname,    null,    entityname,    columnname,    "
						+ (++viewColMaxcounter) + " FROM  maxattribute " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Id from maxviewcolumnseq.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'SR',    columnname,    null,    entityname,    columnname,    maxviewcolumnseq.nextval FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// samestorageas is omitted in this variant.
				sqlList.add("INSERT INTO  maxviewcolumn      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    maxviewcolumnid )  SELECT    'SR',    columnname,    entityname,    columnname,    nextval for maxviewcolumnseq FROM  maxattribute "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Closed before executeSql.
		rs.close();

		// Runs only if rows were collected.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Cleared for the final copy block.
			sqlList.clear();
		}
	}

	{ // copy TICKET attributes : maxviewcolumncfg
		// Last copy block: cfg view columns for SR, taken from maxattributecfg.
		rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  )");
		while (rs.next()) {
			String id = rs.getString(1).toUpperCase();
			// Final use of viewColCfgMaxcounter.
			if (dbIn == 2) {
				// SR cfg view column with changed copied from the source row.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'SR',    columnname,    null,    entityname,    columnname,    changed,    "
						+ (++viewColCfgMaxcounter) + " FROM  maxattributecfg " + "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 1) {
				// Id from maxviewcolumncfgseq.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    samestorageas ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'SR',    columnname,    null,    entityname,    columnname,    changed,    maxviewcolumncfgseq.nextval FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
			else if (dbIn == 3) {
				// Variant without samestorageas.
				sqlList.add("INSERT INTO  maxviewcolumncfg      ( viewname ,    viewcolumnname ,    tablename ,    tablecolumnname ,    changed ,    maxviewcolumnid )  SELECT    'SR',    columnname,    entityname,    columnname,    changed,    nextval for maxviewcolumncfgseq FROM  maxattributecfg "
						+ "where objectname  = 'TICKET'  AND\tattributename  in ( 'PLUSPAGREEMENT'  , 'PLUSPCUSTOMER'  ) " + "and maxattributeid = " + id);
			}
		}
		// Released before the last copy batch.
		rs.close();

		// Skipped when the cfg query returned nothing.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Leaves sqlList empty for the maxsequence updates that follow.
			sqlList.clear();
		}
	}


	// Only the dbIn 2 path wrote ids from Java counters instead of sequences, so only here is
	// maxsequence realigned: each listed row gets maxreserved set to the current maximum id of its
	// table, and isnull turns an empty table's NULL maximum into 0.
	if (dbIn == 2) { // maxsequence update
		// maxmenu is among the listed tables even though no block above inserts into it; the whole
		// list is realigned, not just the four tables touched here.
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
		// After the copies this picks up the highest maxattribute id written by the counters; in
		// the running example 507.
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
		// The cfg table is tracked by its own maxsequence row (tbname MAXATTRIBUTECFG) even though
		// the column name is the same MAXATTRIBUTEID.
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
		// Realigns the view column entry after the counter-numbered inserts into maxviewcolumn.
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
		// Same for the cfg view column table, matched by its own tbname.
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
		// The list holds twenty-three updates, all run as one batch below.
		sqlList.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");

		// The list is never empty at this point, but the same guard pattern as the copy blocks is
		// kept.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			// Leaves sqlList empty when process returns.
			sqlList.clear();
		}
	}
	}
	finally {
		// rs is null only if the very first query failed; otherwise it still refers to the last
		// result set, and under JDBC closing a result set that is already closed has no effect.
		if (rs != null)
			rs.close();
		// Closing the Statement releases its resources even when an insert batch threw; the
		// connection itself stays open because it belongs to the caller.
		stmt.close();
	}
}
} // public class V7110_62
