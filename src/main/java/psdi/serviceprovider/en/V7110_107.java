/*
 * Upgrade script that adds one menu option row in init and, in process, copies two WORKORDER
 * attribute definitions (PLUSPTOTALBILLPR and PLUSPGRTOTALBILLPR) to WOACTIVITY, WOCHANGE and
 * WORELEASE in both maxattribute and maxattributecfg. process first reads each table's current
 * highest id, then runs six rounds, alternating base table and cfg table for each target object in
 * turn. Each round queries the matching WORKORDER ids, queues one INSERT ... SELECT per id in the
 * dialect chosen by dbIn, and hands the queue to executeSql before clearing it. SQL Server copies
 * get explicit ids from two local counters, while Oracle and DB2 copies draw ids from database
 * sequences. On SQL Server the method then raises the maxsequence reservations of a fixed set of
 * tables to their current highest ids.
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
 * Runs as one upgrade script on top of AutoUpgradeTemplate, relying on the fields con and dbIn,
 * which are not declared in this class, and on the template helpers menuGetNextPosition,
 * menuAddRow and executeSql.
 */
public class V7110_107 extends AutoUpgradeTemplate implements UpgConstants
{

	/**
	 * V7110_107 constructor.
	 * @param con java.sql.Connection
	 * @exception Exception
	 */
	public V7110_107(Connection con) throws Exception
	{
		// Passes the connection straight to the template; this class declares no fields of its
		// own, so process reads every value it needs from the database when it runs.
		super(con);
	}

	/**
	 * V7110_107 constructor.
	 * @param con java.sql.Connection
	 * @param out java.io.PrintStream
	 * @exception Exception
	 */
	public V7110_107(Connection con, PrintStream out) throws Exception
	{
		// Same as the single-argument form but also hands the template an output stream; nothing
		// in this class writes to that stream directly.
		super(con, out);
	}

	/**
	 * V7110_107 constructor.
	 * @param con java.sql.Connection
	 * @param dbFromTo java.util.HashMap
	 * @exception Exception
	 */
	public V7110_107(Connection con, HashMap dbFromTo, PrintStream out) throws Exception
	{
		// Forwards the connection, the map and the stream unchanged to the matching template
		// constructor.
		super(con, dbFromTo, out);
	}

	/**
	 * Builds the values for one new row of menu set APPMENU under menu PLUSPWO and inserts it
	 * through the template's menuAddRow; nothing here depends on process, though the SQL Server
	 * realignment at the end of process includes the MAXMENU reservation.
	 */
	protected void init() throws Exception {
		// Names this script to the template; the value matches the class name.
		scriptFileName = "V7110_107";
		String menusetID = "APPMENU";
		String menuID = "PLUSPWO";
		String modalID = "OPTION";
		String eventID = "VIEWCOSTPR";
		String secondEvent = "MAIN";
		String eventValue = "0";
		// The position must be obtained before menuAddRow, which takes it as an argument;
		// menuGetNextPosition receives the menu set, the menu and the string "85", and its result
		// is used unchanged as the new row's position.
		String pos = menuGetNextPosition(menusetID, menuID, "85");
		// The argument order differs from the order the locals are declared in: the position comes
		// fifth, then the event value, then the second event.
		menuAddRow(menusetID, menuID, modalID, eventID, pos, eventValue, secondEvent);
	}
	/**
	 * Each round reruns its source query, so every target object gets one copy per matching source
	 * row. With two matching rows in each table, the method queues and runs twelve inserts in
	 * total: six into maxattribute and six into maxattributecfg. Copies are always read from the
	 * WORKORDER rows, never from copies made in earlier rounds, because each source query filters
	 * on objectname WORKORDER.
	 */
	protected void process() throws Exception
	{
		// Running counter for explicit maxattribute ids on SQL Server; it is shared by all three
		// maxattribute rounds, so the ids it hands out never repeat within one run.
		int maxAttributeId = 0;
		// Separate counter for explicit maxattributecfg ids on SQL Server, shared by the three cfg
		// rounds in the same way.
		int maxAttributeCfgId = 0;
		int count = 0;
		int cnt = 0;
		// One statement serves all six source queries; the outer finally closes it even when a
		// query or a batch fails.
		Statement upgstmt = con.createStatement();
		// Reused by every round; each round closes it in its own finally before the next query
		// replaces it.
		ResultSet attrSet = null;
		// Queue of INSERT or UPDATE strings handed to executeSql in batches; it is cleared after
		// each batch because the same list object is reused for the next round.
		ArrayList sqlList = new ArrayList();
		try
		{
			try
			{
				// An aggregate query with no GROUP BY returns exactly one row, so the following
				// next() succeeds even on an empty table.
				attrSet = upgstmt.executeQuery("select max(maxattributeid) from maxattribute");
				attrSet.next();
				// On an empty table MAX yields SQL NULL and getInt returns 0 for it under JDBC, so
				// the counter becomes 1.
				maxAttributeId = attrSet.getInt(1);
				// This increment plus the pre-increment inside each SQL Server insert means the
				// first copy gets max + 2: with a current max of 500 the counter is 501 here and
				// the first copy is numbered 502, the next 503.
				maxAttributeId++;
			}
			finally
			{
				// Closed on success or failure so the statement is free for the next query; the
				// null check covers a query that throws before anything is assigned.
				if (attrSet != null)
				{	attrSet.close();  }
			}
			try
			{
				// Reads the cfg table's own highest id, kept separate because that table has its
				// own id series and, on Oracle and DB2, its own sequence.
				attrSet = upgstmt.executeQuery("select max(maxattributeid) from maxattributecfg");
				attrSet.next();
				maxAttributeCfgId = attrSet.getInt(1);
				// Same double step as the base counter: a cfg max of 300 becomes 301 here and the
				// first cfg copy is numbered 302.
				maxAttributeCfgId++;
			}
			finally
			{
				// If the query above throws, attrSet still refers to the first, already closed
				// result set; closing it again is a no-op under JDBC.
				if (attrSet != null)
				{  attrSet.close();  }
				
			}
			// Round one: base-table copies for WOACTIVITY.
			try
			{
				// Selects only the ids of the source rows; the full column values are read again
				// later by each INSERT ... SELECT, which looks the row up by that id.
				attrSet = upgstmt.executeQuery("select maxattributeid " +
						"FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  )");
				// One INSERT is queued per matching source row; with no matching rows nothing is
				// queued and the batch below is skipped.
				while (attrSet.next())
				{
					// The id is read as text and spliced without quotes into the WHERE clause of
					// the insert, so it is compared as a number; upper-casing leaves the digits
					// unchanged.
					String uAttrId = attrSet.getString(1).toUpperCase();
					// One branch per dialect; a dbIn other than 1, 2 or 3 queues nothing. Every
					// variant sets restricted and localizable to 0 and keeps attributeno
					// unchanged. SQL Server takes the next local counter value as the id, Oracle
					// uses maxattributeseq.nextval, and DB2 uses nextval for the same sequence and
					// leaves entityname and columnname out of the column list instead of writing
					// null to them.
					if (dbIn == 2)//mssql
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    entityname ,    columnname ,    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WOACTIVITY',    attributename,    null,    null,    alias," +
						"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    " + ++maxAttributeId + " FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 1)//oracle
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    entityname ,    columnname ,    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WOACTIVITY',    attributename,    null,    null,    alias," +
						"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    maxattributeseq.nextval FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 3)//db2
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WOACTIVITY',    attributename,    alias," +
						"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    nextval for maxattributeseq FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
				}
			}
			finally
			{
				// Closed before the batch runs, so no cursor from this query is still open while
				// the inserts execute.
				if (attrSet != null)
				{  attrSet.close();  }
			}
			// Skipped when no source row matched or when dbIn matched no branch.
			if (!sqlList.isEmpty())
			{
				// Writes the WOACTIVITY base copies before the cfg round begins.
				executeSql(sqlList);
				// Without this clear, the WOACTIVITY inserts would be handed to executeSql again
				// with the next batch, adding a second set of copies.
				sqlList.clear();
			}
			// Round two: cfg-table copies for WOACTIVITY.
			try
			{
				// Source ids are read from maxattributecfg itself rather than reused from the
				// base-table round.
				attrSet = upgstmt.executeQuery("select maxattributeid " +
						"FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  )");
				while (attrSet.next())
				{
					String uAttrId = attrSet.getString(1).toUpperCase();
					// Like the base-table branches, but the column list also carries changed,
					// copied from the source row. The id comes from maxAttributeCfgId on SQL
					// Server, or from maxattributecfgseq on Oracle and DB2.
					if (dbIn == 2)//mssql
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    entityname ,    columnname ,    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WOACTIVITY',    attributename,    null,    null,    alias," +
								"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    " + ++maxAttributeCfgId + " FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 1)//oracle
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    entityname ,    columnname ,    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WOACTIVITY',    attributename,    null,    null,    alias," +
								"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    maxattributecfgseq.nextval FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 3)//db2
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WOACTIVITY',    attributename,    alias," +
								"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    nextval for maxattributecfgseq FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
				}
			}
			finally
			{
				// Closed before this round's batch runs, as in round one.
				if (attrSet != null)
				{  attrSet.close();  }
			}
			// Runs the WOACTIVITY cfg copies and then empties the queue for round three.
			if (!sqlList.isEmpty())
			{
				executeSql(sqlList);
				sqlList.clear();
			}
			// Round three: base-table copies for WOCHANGE. The source query is rerun because the
			// earlier result set is closed; the rows added so far belong to WOACTIVITY, so it
			// returns the same WORKORDER ids as round one.
			try
			{
				attrSet = upgstmt.executeQuery("select maxattributeid " +
						"FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  )");
				while (attrSet.next())
				{
					String uAttrId = attrSet.getString(1).toUpperCase();
					// Only the target objectname differs from round one. With two source rows and
					// the counter left at 503 after round one, the SQL Server copies here are
					// numbered 504 and 505.
					if (dbIn == 2)//mssql
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    entityname ,    columnname ,    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WOCHANGE',    attributename,    null,    null,    alias," +
						"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    " + ++maxAttributeId + " FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 1)//oracle
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    entityname ,    columnname ,    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WOCHANGE',    attributename,    null,    null,    alias," +
						"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    maxattributeseq.nextval FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 3)//db2
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WOCHANGE',    attributename,    alias," +
						"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    nextval for maxattributeseq FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
				}
			}
			finally
			{
				// Closed before the WOCHANGE base batch runs.
				if (attrSet != null)
				{  attrSet.close();  }
			}
			// Runs the WOCHANGE base copies; clearing afterwards keeps round four from sending
			// them again.
			if (!sqlList.isEmpty())
			{
				executeSql(sqlList);
				sqlList.clear();
			}
			// Round four: cfg-table copies for WOCHANGE.
			try
			{
				attrSet = upgstmt.executeQuery("select maxattributeid " +
						"FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  )");
				while (attrSet.next())
				{
					String uAttrId = attrSet.getString(1).toUpperCase();
					// Same as round two apart from objectname WOCHANGE; the cfg counter continues
					// from where round two left it, so a counter at 303 gives 304 and 305.
					if (dbIn == 2)//mssql
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    entityname ,    columnname ,    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WOCHANGE',    attributename,    null,    null,    alias," +
								"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    " + ++maxAttributeCfgId + " FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 1)//oracle
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    entityname ,    columnname ,    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WOCHANGE',    attributename,    null,    null,    alias," +
								"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    maxattributecfgseq.nextval FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 3)//db2
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WOCHANGE',    attributename,    alias," +
								"    autokeyname,    attributeno + 0,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    nextval for maxattributecfgseq FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
				}
			}
			finally
			{
				// Closed before the WOCHANGE cfg batch runs.
				if (attrSet != null)
				{  attrSet.close();  }
			}
			// Runs the WOCHANGE cfg copies and empties the queue for round five.
			if (!sqlList.isEmpty())
			{
				executeSql(sqlList);
				sqlList.clear();
			}
			// Round five: base-table copies for WORELEASE.
			try
			{
				attrSet = upgstmt.executeQuery("select maxattributeid " +
						"FROM  maxattribute where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  )");
				while (attrSet.next())
				{
					String uAttrId = attrSet.getString(1).toUpperCase();
					// Unlike the WOACTIVITY and WOCHANGE rounds, attributeno is raised by 10, so a
					// source attributeno of 57 is copied as 67. The id rules are the same as in
					// rounds one and three; on SQL Server the counter continues from 505, giving
					// 506 and 507.
					if (dbIn == 2)//mssql
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    entityname ,    columnname ,    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WORELEASE',    attributename,    null,    null,    alias," +
						"    autokeyname,    attributeno + 10,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    " + ++maxAttributeId + " FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 1)//oracle
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    entityname ,    columnname ,    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WORELEASE',    attributename,    null,    null,    alias," +
						"    autokeyname,    attributeno + 10,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    maxattributeseq.nextval FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 3)//db2
						sqlList.add("INSERT INTO  maxattribute " +
						  "     (restricted,localizable, objectname ,    attributename ," +
						"    alias ,    autokeyname ," +
						"    attributeno ,    maxtype ,    length ,    scale ," +
						"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
						"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
						"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
						"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
						"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
						"    maxattributeid )  " +
						"SELECT 0,0,    'WORELEASE',    attributename,    alias," +
						"    autokeyname,    attributeno + 10,    maxtype,    length,    scale," +
						"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
						"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
						"    persistent,    userdefined,    domainid,    classname,    canautonum," +
						"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
						"    nextval for maxattributeseq FROM  maxattribute " +
						"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
				}
			}
			finally
			{
				// Closed before the WORELEASE base batch runs.
				if (attrSet != null)
				{  attrSet.close();  }
			}
			// Runs the WORELEASE base copies; these are the last writes to maxattribute in this
			// method.
			if (!sqlList.isEmpty())
			{
				executeSql(sqlList);
				sqlList.clear();
			}
			// Round six: cfg-table copies for WORELEASE.
			try
			{
				attrSet = upgstmt.executeQuery("select maxattributeid " +
						"FROM  maxattributecfg where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  , 'PLUSPGRTOTALBILLPR'  )");
				while (attrSet.next())
				{
					String uAttrId = attrSet.getString(1).toUpperCase();
					// attributeno is raised by 10 here too, matching the base-table copies of
					// round five; SQL Server cfg ids continue from 305, giving 306 and 307.
					if (dbIn == 2)//mssql
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    entityname ,    columnname ,    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WORELEASE',    attributename,    null,    null,    alias," +
								"    autokeyname,    attributeno + 10,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    " + ++maxAttributeCfgId + " FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 1)//oracle
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    entityname ,    columnname ,    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WORELEASE',    attributename,    null,    null,    alias," +
								"    autokeyname,    attributeno + 10,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    maxattributecfgseq.nextval FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
					else if (dbIn == 3)//db2
						sqlList.add("INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname ,    attributename ," +
								"    alias ,    autokeyname ," +
								"    attributeno ,    maxtype ,    length ,    scale ," +
								"    required ,    isldowner ,    sameasobject ,    sameasattribute ," +
								"    mustbe ,    ispositive ,    remarks ,    defaultvalue ," +
								"    title ,    primarykeycolseq ,    persistent ,    userdefined ," +
								"    domainid ,    classname ,    canautonum ,    eauditenabled ," +
								"    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ," +
								"    changed ,    maxattributeid )  " +
								"SELECT 0,0,    'WORELEASE',    attributename,    alias," +
								"    autokeyname,    attributeno + 10,    maxtype,    length,    scale," +
								"    required,    isldowner,    sameasobject,    sameasattribute,    mustbe," +
								"    ispositive,    remarks,    defaultvalue,    title,    primarykeycolseq," +
								"    persistent,    userdefined,    domainid,    classname,    canautonum," +
								"    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse," +
								"    changed,    nextval for maxattributecfgseq FROM  maxattributecfg " +
								"where objectname  = 'WORKORDER'  AND\tattributename  in ( 'PLUSPTOTALBILLPR'  ," +
								" 'PLUSPGRTOTALBILLPR'  ) and maxattributeid = " + uAttrId);
				}
			}
			finally
			{
				// This round's batch is not run inside the try; it waits until after the statement
				// is closed below.
				if (attrSet != null)
				{  attrSet.close();  }
			}
		}
		finally
		{
			// Closed before the last batch and the SQL Server updates, which go through executeSql
			// rather than through this statement.
			if (upgstmt != null)
			{  upgstmt.close(); }
		}
		// Runs the WORELEASE cfg inserts queued in round six; it comes before the maxsequence
		// updates, so the MAXATTRIBUTECFG reservation sees the new highest id.
		if (!sqlList.isEmpty())
		{
			executeSql(sqlList);
			sqlList.clear();
		}
		
		//SQL Server only: realign maxsequence reservations with the current maximum ids.
		
		if(dbIn == 2){  //sql
			// Each update sets the reservation to the table's current highest id, with isnull
			// turning the NULL maximum of an empty table into 0. The SQL Server copies above got
			// explicit ids from local counters rather than from the reservation table, so these
			// updates bring the MAXATTRIBUTE and MAXATTRIBUTECFG reservations up to those ids.
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			// Runs after every maxattribute batch, so it includes all SQL Server copies; in the
			// running example the reservation becomes 507.
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// Same for the cfg table; in the running example the reservation becomes 307.
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			// The remaining rows realign tables that this method does not write to; each update
			// touches only the maxsequence row whose tbname and name match, and changes nothing if
			// no such row exists.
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
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			
			// Always true at this point, since twenty-three updates were just queued.
			if (!sqlList.isEmpty())
			{
				executeSql(sqlList);
				// Leaves the list empty when process returns.
				sqlList.clear();
			}
		}
	}
}
