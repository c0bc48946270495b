/*
 * Copies every attribute definition of object PLUSPBILLLINE into new rows for object
 * PLUSPPREBILLO, in both maxattribute and maxattributecfg. process first reads each table's
 * highest maxattributeid. It then makes four passes: persistent rows of each table, then
 * non-persistent rows. Each pass queries the source ids and queues one INSERT ... SELECT per id,
 * picking how the new id is produced from the database type in dbIn. Each batch goes to the
 * inherited executeSql before the next query, and the last one after the shared statement is
 * closed. When dbIn is 2, maxsequence.maxreserved is finally reset to the current maximum of a
 * list of id columns.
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
 * Upgrade step whose work is all in process. It relies on the inherited connection con, the
 * database-type flag dbIn and executeSql, and keeps its counters and batches in locals. Each run
 * therefore starts from the table maxima as they are at that moment.
 */
public class V7110_188 extends AutoUpgradeTemplate implements UpgConstants
{
	/**
	 * Passes only the connection to the template. Nothing else is set here; the script name is
	 * recorded in init.
	 */
	public V7110_188(Connection con) throws Exception
	{
		super(con);
	}

	/**
	 * Same as the connection-only form, but also hands the template a PrintStream.
	 */
	public V7110_188(Connection con, PrintStream out) throws Exception
	{
		super(con, out);
	}

	/**
	 * Also passes the dbSet map to the template unchanged; this class never reads it.
	 */
	public V7110_188(Connection con, HashMap dbSet, PrintStream out) throws Exception
	{
		super(con, dbSet, out);
	}

	/**
	 * Records the script name in the inherited scriptFileName field. No id counters are prepared
	 * here; process computes them each time it runs.
	 */
	protected void init() throws Exception
	{
		this.scriptFileName = "V7110_188";
	}

	/**
	 * The order matters. Each maxattribute pass is executed before the next query runs, and all
	 * reads filter on objectname PLUSPBILLLINE, so rows already copied as PLUSPPREBILLO are never
	 * read back and copied twice. The two counters carry over between the persistent and
	 * non-persistent passes of the same table, so explicit ids keep rising across both.
	 */
	protected void process() throws Exception
	{
		// Explicit id counter for new maxattribute rows. Only the dbIn 2 branches read it; the
		// Oracle and DB2 branches leave it untouched because the database sequence supplies the
		// id.
		int maxAttributeId = 0;
		// Separate counter for maxattributecfg. That table has its own maximum, so its explicit
		// ids are counted independently of maxattribute.
		int maxAttributeCfgId = 0;
		// One Statement serves all five queries. Every ResultSet is closed in its own finally
		// before the next executeQuery, and the statement itself is closed in the outer finally.
		Statement stmt = con.createStatement();
		ResultSet rs = null;

		// Holds the SQL text of one pass only. It is cleared after every executeSql so that a
		// later call never resubmits earlier inserts.
		ArrayList sqlList = new ArrayList();

		try
		{
			try
			{
				// An aggregate query always returns exactly one row, which is why the result of
				// next is not checked. On an empty table max is SQL NULL, and getInt then returns
				// 0.
				rs = stmt.executeQuery("select max(maxattributeid) from maxattribute");
				rs.next();
				// Holds max plus one, and each dbIn 2 insert pre-increments before use. With a
				// maximum of 1000 the counter starts at 1001 and the first copied row gets 1002.
				// On an empty table the first id is 2.
				maxAttributeId = rs.getInt(1) + 1;
			}
			finally
			{
				// Closes the result set even when next or getInt throws. rs keeps pointing at the
				// closed set until the next executeQuery replaces it.
				if(rs != null)
					rs.close();
			}

			try
			{
				// Reads maxattributecfg's own maximum from the column that table also names
				// maxattributeid.
				rs = stmt.executeQuery("select max(maxattributeid) from maxattributecfg");
				rs.next();
				// Same rule as for maxattribute: max plus one here, pre-incremented at use, so
				// with a maximum of 500 the first cfg copy gets 502.
				maxAttributeCfgId = rs.getInt(1) + 1;
			}
			finally
			{
				if(rs != null)
					rs.close();
			}

			try
			{
				// Only ids are fetched here. The column values themselves are copied by the
				// database when each INSERT ... SELECT runs, so they are read at execution time
				// rather than from this result set.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 1");
				while (rs.next()) 
				{
					// The id is kept as text and concatenated into the WHERE clause, so each
					// INSERT copies only the source rows carrying that id. If the id column were
					// NULL, getString would return null and toUpperCase would throw.
					String attribId = rs.getString(1).toUpperCase();
					// SQL Server: ids are assigned explicitly
					if (dbIn == 2) 
					{
                                                // The SELECT list lines up by position with the
                                                // column list. restricted and localizable become 0,
                                                // objectname and entityname become PLUSPPREBILLO,
                                                // and columnname takes the source attributename. All
                                                // other columns are copied as they are, and the id
                                                // is the next counter value, so three source rows
                                                // after a maximum of 1000 get 1002, 1003 and 1004.
                                                sqlList.add("INSERT INTO  maxattribute " + 
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,  " +
                                                        "  domainid,  " +
                                                        "  classname,  " +
                                                        "  canautonum,  " +
                                                        "  eauditenabled,  " +
                                                        "  esigenabled,  " +
                                                        "  searchtype,  " +
                                                        "  mlsupported,  " +
                                                        "  mlinuse,  " +
                                                        "  " + (++maxAttributeId) +
                                                        " FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 1 and maxattributeid = " + attribId);
					}
					// Oracle sequence syntax
					else if (dbIn == 1) 
					{
                                                // Same copy, but the id comes from maxattributeseq
                                                // when the statement executes, so maxAttributeId is
                                                // not advanced on this branch.
                                                sqlList.add("INSERT INTO  maxattribute " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,  " +
                                                        "  domainid,  " +
                                                        "  classname,  " +
                                                        "  canautonum,  " +
                                                        "  eauditenabled,  " +
                                                        "  esigenabled,  " +
                                                        "  searchtype,  " +
                                                        "  mlsupported,  " +
                                                        "  mlinuse,  " +
                                                        "  maxattributeseq.nextval" +
                                                        " FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 1 and maxattributeid = " + attribId);
					}
					// DB2 sequence syntax
					else if (dbIn == 3) 
					{
                                                // Same column mapping with DB2's sequence
                                                // expression. Several source columns share one
                                                // string literal, but the positional order still
                                                // matches the column list.
                                                sqlList.add("INSERT INTO  maxattribute " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq" +
                                                        " FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 1 and maxattributeid = " + attribId);
					}
				}
			}
			finally
			{
				// Closes the id cursor whether the loop finishes or a string concatenation throws
				// part way through.
				if(rs != null)
					rs.close();
			}

			// The list is empty when PLUSPBILLLINE has no persistent rows or when dbIn is not 1, 2
			// or 3. In those cases no branch queues anything and executeSql is skipped.
			if(!sqlList.isEmpty())
			{
				// Runs this pass's inserts before the cfg query. The new rows carry objectname
				// PLUSPPREBILLO, so no later PLUSPBILLLINE query selects them.
				executeSql(sqlList);
				// Cleared so the cfg pass starts from an empty batch.
				sqlList.clear();
			}

			try
			{
				// Second pass: persistent PLUSPBILLLINE rows in maxattributecfg, copied by the
				// same per-id pattern.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 1");
				while (rs.next()) 
				{
					String attribId = rs.getString(1).toUpperCase();
					// In this and the fourth pass the dbIn 2 branch advances maxAttributeCfgId,
					// not maxAttributeId, so cfg ids follow the cfg table's maximum.
					if (dbIn == 2) 
					{
                                                // Same mapping as the maxattribute copy, plus a
                                                // changed column set to 'N', placed just before the
                                                // id in both lists. With a cfg maximum of 500, the
                                                // first row copied here gets 502.
                                                sqlList.add("INSERT INTO  maxattributecfg " + 
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid ) " + 
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,  " +
                                                        "  domainid,  " +
                                                        "  classname,  " +
                                                        "  canautonum,  " +
                                                        "  eauditenabled,  " +
                                                        "  esigenabled,  " +
                                                        "  searchtype,  " +
                                                        "  mlsupported,  " +
                                                        "  mlinuse,  " +
                                                        "  'N',  " +
                                                        "  " + (++maxAttributeCfgId) +
                                                        " FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 1 and maxattributeid = " + attribId);
					}

					else if (dbIn == 1) 
					{
                                                // The cfg copy draws its id from maxattributecfgseq
                                                // rather than maxattributeseq, matching the separate
                                                // explicit counter used on dbIn 2.
                                                sqlList.add("INSERT INTO  maxattributecfg " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,  " +
                                                        "  domainid,  " +
                                                        "  classname,  " +
                                                        "  canautonum,  " +
                                                        "  eauditenabled,  " +
                                                        "  esigenabled,  " +
                                                        "  searchtype,  " +
                                                        "  mlsupported,  " +
                                                        "  mlinuse,  " +
                                                        "  'N',  " +
                                                        "  maxattributecfgseq.nextval" +
                                                        " FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 1 and maxattributeid = " + attribId);
					}

					else if (dbIn == 3) 
					{
                                                // DB2 form of the cfg copy. 'N' and the sequence
                                                // value sit at the end of the combined literal, in
                                                // the same order as the changed and maxattributeid
                                                // columns.
                                                sqlList.add("INSERT INTO  maxattributecfg " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    nextval for maxattributecfgseq" + 
                                                        " FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 1 and maxattributeid = " + attribId);
					}
				}
			}
			finally
			{
				// Closes the cfg id cursor before its inserts run.
				if(rs != null)
					rs.close();
			}

			// Skipped when the cfg table has no persistent source rows or dbIn matches no branch.
			if(!sqlList.isEmpty())
			{
				// Runs the persistent cfg copies before the non-persistent passes start.
				executeSql(sqlList);
				// Empties the batch for the third pass.
				sqlList.clear();
			}

			try
			{
				// Third pass: non-persistent PLUSPBILLLINE rows in maxattribute, which are copied
				// without a table or column binding.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 0");
				while (rs.next()) 
				{
					String attribId = rs.getString(1).toUpperCase();
					// maxAttributeId continues from where the first pass stopped. If that pass
					// used 1002 to 1004, two non-persistent rows here get 1005 and 1006, so the
					// explicit ids never repeat.
					if (dbIn == 2) 
					{
                                                // Here entityname and columnname are set to explicit
                                                // nulls instead of the new object and attribute
                                                // name. The persistent flag is copied unchanged from
                                                // the source row.
                                                sqlList.add("INSERT INTO  maxattribute " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  null,  " +
                                                        "  null,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,  " +
                                                        "  domainid,  " +
                                                        "  classname,  " +
                                                        "  canautonum,  " +
                                                        "  eauditenabled,  " +
                                                        "  esigenabled,  " +
                                                        "  searchtype,  " +
                                                        "  mlsupported,  " +
                                                        "  mlinuse,  " +
                                                        "  " + (++maxAttributeId) +
                                                        " FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 0 and maxattributeid = " + attribId);
					}
					else if (dbIn == 1) 
					{
                                                // Oracle form of the non-persistent copy: nulls for
                                                // entityname and columnname, and the id from
                                                // maxattributeseq.
                                                sqlList.add("INSERT INTO  maxattribute " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  null,  " +
                                                        "  null,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,  " +
                                                        "  domainid,  " +
                                                        "  classname,  " +
                                                        "  canautonum,  " +
                                                        "  eauditenabled,  " +
                                                        "  esigenabled,  " +
                                                        "  searchtype,  " +
                                                        "  mlsupported,  " +
                                                        "  mlinuse,  " +
                                                        "  maxattributeseq.nextval" +
                                                        " FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 0 and maxattributeid = " + attribId);
					}
					else if (dbIn == 3) 
					{
                                                // The DB2 form leaves entityname and columnname out
                                                // of both the column list and the SELECT, so they
                                                // receive the column default rather than an explicit
                                                // null. Both lists are one entry shorter and stay
                                                // aligned by position.
                                                sqlList.add("INSERT INTO  maxattribute " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid ) " + 
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    nextval for maxattributeseq" +
                                                        " FROM  maxattribute where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 0 and maxattributeid = " + attribId);
					}
				}
			}
			finally
			{
				// Closes the third pass's cursor before its batch runs.
				if(rs != null)
					rs.close();
			}

			// Skipped when there are no non-persistent source rows in maxattribute.
			if(!sqlList.isEmpty())
			{
				// Runs the non-persistent maxattribute copies before the last query.
				executeSql(sqlList);
				// Empties the batch so it holds only the fourth pass's statements.
				sqlList.clear();
			}

			try
			{
				// Fourth pass: non-persistent rows in maxattributecfg. Its batch is not run inside
				// this try block.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 0");
				while (rs.next()) 
				{
					// As in the other passes, the text id is spliced into the copy's WHERE clause.
					String attribId = rs.getString(1).toUpperCase();
					// The dbIn 2 branch continues the cfg counter from the second pass.
					if (dbIn == 2) 
					{
                                                // Non-persistent cfg copy: nulls for entityname and
                                                // columnname, changed set to 'N', and the next
                                                // explicit cfg id.
                                                sqlList.add("INSERT INTO  maxattributecfg " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  null,  " +
                                                        "  null,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,  " +
                                                        "  domainid,  " +
                                                        "  classname,  " +
                                                        "  canautonum,  " +
                                                        "  eauditenabled,  " +
                                                        "  esigenabled,  " +
                                                        "  searchtype,  " +
                                                        "  mlsupported,  " +
                                                        "  mlinuse,  " +
                                                        "  'N',  " +
                                                        "  " + (++maxAttributeCfgId) +
                                                        " FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 0 and maxattributeid = " + attribId);
					}
					else if (dbIn == 1) 
					{
                                                // Oracle form: nulls for entityname and columnname,
                                                // 'N', and an id from maxattributecfgseq.
                                                sqlList.add("INSERT INTO  maxattributecfg " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  null,  " +
                                                        "  null,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,  " +
                                                        "  domainid,  " +
                                                        "  classname,  " +
                                                        "  canautonum,  " +
                                                        "  eauditenabled,  " +
                                                        "  esigenabled,  " +
                                                        "  searchtype,  " +
                                                        "  mlsupported,  " +
                                                        "  mlinuse,  " +
                                                        "  'N',  " +
                                                        "  maxattributecfgseq.nextval" +
                                                        " FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 0 and maxattributeid = " + attribId);
					}
					else if (dbIn == 3) 
					{
                                                // DB2 form: entityname and columnname are left out
                                                // of both lists, so they take the column default,
                                                // and changed is still 'N'.
                                                sqlList.add("INSERT INTO  maxattributecfg " +
                                                        "     (restricted,localizable, objectname ,    attributename ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid ) " +
                                                        " SELECT 0,0,  " +
                                                        "  'PLUSPPREBILLO',  " +
                                                        "  attributename,  " +
                                                        "  alias,  " +
                                                        "  autokeyname,  " +
                                                        "  attributeno,  " +
                                                        "  maxtype,  " +
                                                        "  length,  " +
                                                        "  scale,  " +
                                                        "  required,  " +
                                                        "  isldowner,  " +
                                                        "  sameasobject,  " +
                                                        "  sameasattribute,  " +
                                                        "  mustbe,  " +
                                                        "  ispositive,  " +
                                                        "  remarks,  " +
                                                        "  defaultvalue,  " +
                                                        "  title,  " +
                                                        "  primarykeycolseq,  " +
                                                        "  persistent,  " +
                                                        "  userdefined,    domainid,    classname,    canautonum,    eauditenabled,    esigenabled,    searchtype,    mlsupported,    mlinuse,    'N',    nextval for maxattributecfgseq" +
                                                        " FROM  maxattributecfg where objectname  = 'PLUSPBILLLINE'  AND	persistent  = 0 and maxattributeid = " + attribId);
					}
				}
			}
			finally
			{
				// Closes the last cursor. After this the statement is only needed for closing.
				if(rs != null)
					rs.close();
			}
                } 
                finally 
                {
                        // The statement is closed before the fourth pass's batch runs. If any
                        // earlier step throws, control leaves through here and that batch is never
                        // executed.
                        if(stmt != null)
                                stmt.close();
                }

		// Runs the queued non-persistent maxattributecfg copies. executeSql gets the statements
		// directly and does not use the closed Statement object.
		if(!sqlList.isEmpty())
		{
			executeSql(sqlList);
			// Emptied so the maxsequence updates below form a batch of their own.
			sqlList.clear();
		}

		// SQL Server: resync the reserved id counters with the tables
		if(dbIn == 2)
		{
			// The empty initial value is overwritten at once; the variable only carries each
			// update text into the list.
			String sqlStr = "";
			// Each update sets maxreserved for one tbname and name pair to that table's current
			// highest id. isnull turns an empty table's NULL maximum into 0.
			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'";
			sqlList.add(sqlStr);

			// Brings the counter in line with the explicit ids written above. If the copies ended
			// at 1006, maxreserved becomes 1006.
			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'";
			sqlList.add(sqlStr);

			// The cfg table's row is told apart from maxattribute's by tbname, since both use the
			// name MAXATTRIBUTEID.
			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'";
			sqlList.add(sqlStr);

			// The tbname and name pair again tells this row apart from the MAXOBJECT row, which
			// uses the same name.
			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'";
			sqlList.add(sqlStr);

			// The column and name here are SITEUID, not an ...ID form.
			sqlStr = "update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'";
			sqlList.add(sqlStr);

			// The cfg view-column row is matched by tbname MAXVIEWCOLUMNCFG with the same name as
			// MAXVIEWCOLUMN.
			sqlStr = "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'";
			sqlList.add(sqlStr);

			sqlStr = "update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'";
			sqlList.add(sqlStr);

			// Last pair in the list; the column is contracttypeuid and the name CONTRACTTYPEUID.
			sqlStr = "update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'";
			sqlList.add(sqlStr);

			// The list has just been filled on this path, so the guard always passes here.
			if(!sqlList.isEmpty())
			{
				// Sends all the counter updates in one call after every attribute copy has been
				// executed.
				executeSql(sqlList);
				sqlList.clear();
			}
		}
	}
}
