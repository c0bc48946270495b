/*
 * Copies each attribute row of object PLUSPBILLBATCH whose persistent flag is 1 or 0 onto object
 * PLUSPPREBILLB, in both maxattribute and maxattributecfg. The work runs in four passes:
 * persistent base rows, persistent cfg rows, non-persistent base rows, then non-persistent cfg
 * rows. Each pass reads source ids through one shared Statement and queues one INSERT ... SELECT
 * per id in a shared list. The list goes to the inherited executeSql after the pass's cursor is
 * closed. New ids come either from two in-memory counters seeded from the current maximum ids or
 * from database sequences, chosen by the inherited dbIn value. In counter mode, maxreserved in
 * maxsequence is then reset to each listed table's current maximum id.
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
 * Upgrade script that copies the PLUSPBILLBATCH attribute definitions
 * (maxattribute and maxattributecfg) to the PLUSPPREBILLB object.
 */ 
public class V7110_186 extends AutoUpgradeTemplate implements UpgConstants {
	
	/**
	 * Constructor
	 * @param  con Connection
	 * @throws Exception
	 */
	public V7110_186(Connection con) throws Exception {
		// Passes the connection straight to AutoUpgradeTemplate; this class declares no fields of
		// its own, so all state it uses is inherited.
		super(con);
	}
	
	/**
	 * Constructor
	 * @param con Connection
	 * @param ps PrintStream
	 * @throws Exception
	 */
	public V7110_186(Connection con, PrintStream ps) throws Exception {
		// Same as the one-argument form, with the PrintStream also passed on unchanged to the
		// template.
		super(con, ps);
	}
	
	/**
	 * Third entry point; ltems is handed to the template together with the connection and stream,
	 * and nothing in this class reads it.
	 */
	public V7110_186(Connection con, HashMap ltems, PrintStream ps) throws Exception {
		super(con, ltems, ps);
	}
	
	/**
	 * Sets the script file name.
	 */
	@Override
	protected void init() throws Exception {
		// Records the script name in the inherited scriptFileName field; the text is the same as
		// the class name.
		scriptFileName = "V7110_186";
	}
	
	/**
	 * Override base process
	 * @throws Exception
	 */
	@Override
	protected void process() throws Exception {
		int insertCount = 0;
		int updateCount = 0;
		// One Statement serves every select in this method. JDBC closes a Statement's open
		// ResultSet when another query runs on it, so each pass finishes reading before the next
		// query starts. The outer finally closes the Statement once at the end.
		Statement stmt = con.createStatement();
		ResultSet rs = null;
		// Raw list of SQL strings shared by all four passes. Each pass appends its INSERTs, and
		// after executeSql runs them the list is cleared so the next pass starts empty.
		ArrayList sqls = new ArrayList();
		
		// dbIn == 2 assigns the ids from the counters below,
		// dbIn == 1 and dbIn == 3 take them from the database sequences.
		try {
			// In counter mode (dbIn 2), seqmaxattr holds the last id handed out for maxattribute
			// rows. The persistent and non-persistent passes share it, so their new ids never
			// collide with each other within this run.
			int seqmaxattr;
			try {
				rs = stmt.executeQuery("select max(maxattributeid) from maxattribute");
				// An aggregate query always returns exactly one row, so the result of next() is
				// not checked. On an empty table max() is SQL NULL, which getInt reads as 0, so
				// the counter then starts at 1.
				rs.next();
				// Worked example: with a current maximum of 500 the counter becomes 501. Because
				// each insert uses ++seqmaxattr, the first copied row gets 502 and the next gets
				// 503.
				seqmaxattr = rs.getInt(1) + 1;
			}
			finally {
				// Closes the max() cursor even if the query or getInt throws; rs is then reused
				// for the next query.
				if (rs != null) rs.close();
			}
			// seqmaxattrcfg plays the same role for maxattributecfg and is seeded from that
			// table's own max() query, independent of seqmaxattr.
			int seqmaxattrcfg;
			try {
				// Same seeding as above: a maximum of 300 in maxattributecfg gives 301 here, and
				// the first cfg copy gets 302.
				rs = stmt.executeQuery("select max(maxattributeid) from maxattributecfg");
				rs.next();
				seqmaxattrcfg = rs.getInt(1) + 1;
				// Closed explicitly because rs is reassigned on the next line, and the finally
				// below only closes whatever rs holds last.
				rs.close();
				
				// Copy the persistent PLUSPBILLBATCH attributes to PLUSPPREBILLB
				rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1");
				// Only ids are read in Java. The column values are copied by the database itself
				// in the INSERT ... SELECT built for each id, so no attribute data passes through
				// this loop.
				while (rs.next()) {
					// The id is read as text and spliced unquoted into the WHERE clause of the
					// INSERT. A NULL id would make getString return null and toUpperCase throw,
					// ending the pass.
					String maxAttrId = rs.getString(1).toUpperCase();
					// At most one of the three branches queues a statement. Any other dbIn value
					// queues nothing, so the pass copies no rows.
					if ( dbIn == 2) {
						// Counter branch: the new id is computed in Java and written into the SQL
						// as a literal. restricted and localizable are forced to 0, and objectname
						// and entityname become PLUSPPREBILLB. columnname takes the source
						// attributename, not the source columnname.
						sqls.add(
							"INSERT INTO  maxattribute  "+
								"    (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  "+
								"SELECT 0,0, " +
								"    'PLUSPPREBILLB', "+
								"    attributename, " +
								"    'PLUSPPREBILLB', "+
								"    attributename, " +
								"    alias, " +
								"    autokeyname, " +
								"    attributeno, " +
								"    maxtype, " +
								"    length, " +
								"    scale, " +
								"    required, " +
								"    isldowner, " +
								"    sameasobject, " +
								"    sameasattribute, " +
								"    mustbe, " +
								"    ispositive, " +
								"    remarks, " +
								"    defaultvalue, " +
								"    title, " +
								"    primarykeycolseq, " +
								"    persistent, " +
								"    userdefined, " +
								"    domainid, " +
								"    classname, " +
								"    canautonum, " +
								"    eauditenabled, " +
								"    esigenabled, " +
								"    searchtype, " +
								"    mlsupported, " +
								"    mlinuse, " +
								"    "+ (++seqmaxattr) +" "+
								"FROM  maxattribute where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1 and maxattributeid = "+maxAttrId);}
					else if ( dbIn == 1 ) {
						// Sequence branch in the seq.nextval form: the database assigns each new
						// maxattributeid from maxattributeseq, so seqmaxattr does not advance. The
						// column mapping matches the counter branch.
						sqls.add(
							"INSERT INTO  maxattribute " +
								"     (restricted,localizable, objectname , " +
								"     attributename , " +
								"     entityname , " +
								"     columnname , " +
								"     alias , " +
								"     autokeyname , " +
								"     attributeno , " +
								"     maxtype , " +
								"     length , " +
								"     scale , " +
								"     required , " +
								"     isldowner , " +
								"     sameasobject , " +
								"     sameasattribute , " +
								"     mustbe , " +
								"     ispositive , " +
								"     remarks , " +
								"     defaultvalue , " +
								"     title , " +
								"     primarykeycolseq , " +
								"     persistent , " +
								"     userdefined , " +
								"     domainid , " +
								"     classname , " +
								"     canautonum , " +
								"     eauditenabled , " +
								"     esigenabled , " +
								"     searchtype , " +
								"     mlsupported , " +
								"     mlinuse , " +
								"     maxattributeid )  " +
								"SELECT 0,0," +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     alias, " +
								"     autokeyname, " +
								"     attributeno, " +
								"     maxtype, " +
								"     length, " +
								"     scale, " +
								"     required, " +
								"     isldowner, " +
								"     sameasobject, " +
								"     sameasattribute, " +
								"     mustbe, " +
								"     ispositive, " +
								"     remarks, " +
								"     defaultvalue, " +
								"     title, " +
								"     primarykeycolseq, " +
								"     persistent, " +
								"     userdefined, " +
								"     domainid, " +
								"     classname, " +
								"     canautonum, " +
								"     eauditenabled, " +
								"     esigenabled, " +
								"     searchtype, " +
								"     mlsupported, " +
								"     mlinuse, " +
								"     maxattributeseq.nextval " +
								"FROM " +
								"  maxattribute where objectname  = 'PLUSPBILLBATCH'  AND " +
								"\tpersistent  = 1 and maxattributeid = "+maxAttrId);
					}
					else if ( dbIn == 3 ) {
						// Same copy as the other two branches, with the id drawn through the
						// NEXTVAL FOR form of maxattributeseq.
						sqls.add(
							"INSERT INTO  maxattribute " +
								"     (restricted,localizable, objectname , " +
								"     attributename , " +
								"     entityname , " +
								"     columnname , " +
								"     alias , " +
								"     autokeyname , " +
								"     attributeno , " +
								"     maxtype , " +
								"     length , " +
								"     scale , " +
								"     required , " +
								"     isldowner , " +
								"     sameasobject , " +
								"     sameasattribute , " +
								"     mustbe , " +
								"     ispositive , " +
								"     remarks , " +
								"     defaultvalue , " +
								"     title , " +
								"     primarykeycolseq , " +
								"     persistent , " +
								"     userdefined , " +
								"     domainid , " +
								"     classname , " +
								"     canautonum , " +
								"     eauditenabled , " +
								"     esigenabled , " +
								"     searchtype , " +
								"     mlsupported , " +
								"     mlinuse , " +
								"     maxattributeid )  " +
								"SELECT 0,0," +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     alias, " +
								"     autokeyname, " +
								"     attributeno, " +
								"     maxtype, " +
								"     length, " +
								"     scale, " +
								"     required, " +
								"     isldowner, " +
								"     sameasobject, " +
								"     sameasattribute, " +
								"     mustbe, " +
								"     ispositive, " +
								"     remarks, " +
								"     defaultvalue, " +
								"     title, " +
								"     primarykeycolseq, " +
								"     persistent, " +
								"     userdefined, " +
								"     domainid, " +
								"     classname, " +
								"     canautonum, " +
								"     eauditenabled, " +
								"     esigenabled, " +
								"     searchtype, " +
								"     mlsupported, " +
								"     mlinuse, " +
								"     nextval for maxattributeseq " +
								"FROM " +
								"  maxattribute where objectname  = 'PLUSPBILLBATCH'  AND " +
								"\tpersistent  = 1 and maxattributeid = "+maxAttrId);
					}
				}
			}
			finally {
				// Releases the persistent-row cursor, so the queued inserts run only after the
				// read over the source rows has ended.
				if (rs != null) rs.close();
			}
			// Skipped when no rows matched or dbIn chose no branch; otherwise the persistent base
			// rows are written before the cfg pass starts.
			if (!sqls.isEmpty()) {
				executeSql(sqls);
				// Emptied so this pass's statements are not run a second time by a later
				// executeSql call.
				sqls.clear();
			}
			
			try {
				// Same pattern against maxattributecfg. The ids selected are that table's own
				// maxattributeid values, which the INSERT's WHERE clause matches again, so the cfg
				// copies are read from maxattributecfg rather than from the base copies just
				// written.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1");
				while (rs.next()) {
					String maxAttrId = rs.getString(1).toUpperCase();
					// Counter branch for cfg rows: ++seqmaxattrcfg gives ids after the cfg
					// maximum, e.g. 302, 303, and so on from a maximum of 300.
					if ( dbIn == 2) {
						// Besides the mapping used for base rows, each cfg copy also gets changed
						// = 'N' in the extra changed column.
						sqls.add(
							"INSERT INTO  maxattributecfg  "+
								"    (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  "+
								"SELECT 0,0, " +
								"    'PLUSPPREBILLB', " +
								"    attributename, " +
								"    'PLUSPPREBILLB', " +
								"    attributename, " +
								"    alias, " +
								"    autokeyname, " +
								"    attributeno, " +
								"    maxtype, " +
								"    length, " +
								"    scale, " +
								"    required, " +
								"    isldowner, " +
								"    sameasobject, " +
								"    sameasattribute, " +
								"    mustbe, " +
								"    ispositive, " +
								"    remarks, " +
								"    defaultvalue, " +
								"    title, " +
								"    primarykeycolseq, " +
								"    persistent, " +
								"    userdefined, " +
								"    domainid, " +
								"    classname, " +
								"    canautonum, " +
								"    eauditenabled, " +
								"    esigenabled, " +
								"    searchtype, " +
								"    mlsupported, " +
								"    mlinuse, " +
								"    'N', " +
								"    "+ (++seqmaxattrcfg) +" "+
								"FROM  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 1 and maxattributeid = "+maxAttrId);}
					else if ( dbIn == 1 ) {
						// cfg copy with ids from maxattributecfgseq in the seq.nextval form;
						// changed is set to 'N' as in the counter branch.
						sqls.add(
							"INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname , " +
								"     attributename , " +
								"     entityname , " +
								"     columnname , " +
								"     alias , " +
								"     autokeyname , " +
								"     attributeno , " +
								"     maxtype , " +
								"     length , " +
								"     scale , " +
								"     required , " +
								"     isldowner , " +
								"     sameasobject , " +
								"     sameasattribute , " +
								"     mustbe , " +
								"     ispositive , " +
								"     remarks , " +
								"     defaultvalue , " +
								"     title , " +
								"     primarykeycolseq , " +
								"     persistent , " +
								"     userdefined , " +
								"     domainid , " +
								"     classname , " +
								"     canautonum , " +
								"     eauditenabled , " +
								"     esigenabled , " +
								"     searchtype , " +
								"     mlsupported , " +
								"     mlinuse , " +
								"     changed , " +
								"     maxattributeid )  " +
								"SELECT 0,0," +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     alias, " +
								"     autokeyname, " +
								"     attributeno, " +
								"     maxtype, " +
								"     length, " +
								"     scale, " +
								"     required, " +
								"     isldowner, " +
								"     sameasobject, " +
								"     sameasattribute, " +
								"     mustbe, " +
								"     ispositive, " +
								"     remarks, " +
								"     defaultvalue, " +
								"     title, " +
								"     primarykeycolseq, " +
								"     persistent, " +
								"     userdefined, " +
								"     domainid, " +
								"     classname, " +
								"     canautonum, " +
								"     eauditenabled, " +
								"     esigenabled, " +
								"     searchtype, " +
								"     mlsupported, " +
								"     mlinuse, " +
								"     'N', " +
								"     maxattributecfgseq.nextval " +
								"FROM " +
								"  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  AND " +
								"\tpersistent  = 1 and maxattributeid = "+maxAttrId);
					}
					else if ( dbIn == 3 ) {
						// cfg copy with ids from NEXTVAL FOR maxattributecfgseq; it is otherwise
						// the same as the other two cfg branches.
						sqls.add(
							"INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname , " +
								"     attributename , " +
								"     entityname , " +
								"     columnname , " +
								"     alias , " +
								"     autokeyname , " +
								"     attributeno , " +
								"     maxtype , " +
								"     length , " +
								"     scale , " +
								"     required , " +
								"     isldowner , " +
								"     sameasobject , " +
								"     sameasattribute , " +
								"     mustbe , " +
								"     ispositive , " +
								"     remarks , " +
								"     defaultvalue , " +
								"     title , " +
								"     primarykeycolseq , " +
								"     persistent , " +
								"     userdefined , " +
								"     domainid , " +
								"     classname , " +
								"     canautonum , " +
								"     eauditenabled , " +
								"     esigenabled , " +
								"     searchtype , " +
								"     mlsupported , " +
								"     mlinuse , " +
								"     changed , " +
								"     maxattributeid )  " +
								"SELECT 0,0," +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     alias, " +
								"     autokeyname, " +
								"     attributeno, " +
								"     maxtype, " +
								"     length, " +
								"     scale, " +
								"     required, " +
								"     isldowner, " +
								"     sameasobject, " +
								"     sameasattribute, " +
								"     mustbe, " +
								"     ispositive, " +
								"     remarks, " +
								"     defaultvalue, " +
								"     title, " +
								"     primarykeycolseq, " +
								"     persistent, " +
								"     userdefined, " +
								"     domainid, " +
								"     classname, " +
								"     canautonum, " +
								"     eauditenabled, " +
								"     esigenabled, " +
								"     searchtype, " +
								"     mlsupported, " +
								"     mlinuse, " +
								"     'N', " +
								"     nextval for maxattributecfgseq " +
								"FROM " +
								"  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  AND " +
								"\tpersistent  = 1 and maxattributeid = "+maxAttrId);
					}
					
				}
			}
			finally {
				// Releases the cfg cursor before the queued cfg inserts run, as in the first pass.
				if (rs != null) rs.close();
			}
			// Second flush: the persistent cfg copies are written here.
			if (!sqls.isEmpty()) {
				executeSql(sqls);
				sqls.clear();
			}
			
			// Copy the non-persistent PLUSPBILLBATCH attributes to PLUSPPREBILLB, without entity and column names
			try {
				// Rows whose persistent flag is neither 1 nor 0, including NULL, match neither
				// this select nor the persistent one, so they are not copied at all.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 0");
				while (rs.next()) {
					String maxAttrId = rs.getString(1).toUpperCase();
					// Counter branch continuing from where the persistent pass left seqmaxattr.
					// With three persistent rows copied after a maximum of 500 (ids 502 to 504),
					// the first non-persistent copy gets 505.
					if ( dbIn == 2) {
						// Unlike the persistent copy, entityname and columnname are written as
						// explicit NULLs rather than mapped to PLUSPPREBILLB and attributename.
						sqls.add(
							"INSERT INTO  maxattribute  "+
								"    (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    maxattributeid )  "+
								"SELECT 0,0, " +
								"    'PLUSPPREBILLB', " +
								"    attributename, " +
								"    null, " +
								"    null, " +
								"    alias, " +
								"    autokeyname, " +
								"    attributeno, " +
								"    maxtype, " +
								"    length, " +
								"    scale, " +
								"    required, " +
								"    isldowner, " +
								"    sameasobject, " +
								"    sameasattribute, " +
								"    mustbe, " +
								"    ispositive, " +
								"    remarks, " +
								"    defaultvalue, " +
								"    title, " +
								"    primarykeycolseq, " +
								"    persistent, " +
								"    userdefined, " +
								"    domainid, " +
								"    classname, " +
								"    canautonum, " +
								"    eauditenabled, " +
								"    esigenabled, " +
								"    searchtype, " +
								"    mlsupported, " +
								"    mlinuse, " +
								"    "+ (++seqmaxattr) +" "+
								"FROM  maxattribute where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 0 and maxattributeid = "+maxAttrId);}
					else if ( dbIn == 1 ) {
						// Sequence branch in the seq.nextval form, with entityname and columnname
						// again set to explicit NULLs.
						sqls.add(
							"INSERT INTO  maxattribute " +
								"     (restricted,localizable, objectname , " +
								"     attributename , " +
								"     entityname , " +
								"     columnname , " +
								"     alias , " +
								"     autokeyname , " +
								"     attributeno , " +
								"     maxtype , " +
								"     length , " +
								"     scale , " +
								"     required , " +
								"     isldowner , " +
								"     sameasobject , " +
								"     sameasattribute , " +
								"     mustbe , " +
								"     ispositive , " +
								"     remarks , " +
								"     defaultvalue , " +
								"     title , " +
								"     primarykeycolseq , " +
								"     persistent , " +
								"     userdefined , " +
								"     domainid , " +
								"     classname , " +
								"     canautonum , " +
								"     eauditenabled , " +
								"     esigenabled , " +
								"     searchtype , " +
								"     mlsupported , " +
								"     mlinuse , " +
								"     maxattributeid )  " +
								"SELECT 0,0," +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     null, " +
								"     null, " +
								"     alias, " +
								"     autokeyname, " +
								"     attributeno, " +
								"     maxtype, " +
								"     length, " +
								"     scale, " +
								"     required, " +
								"     isldowner, " +
								"     sameasobject, " +
								"     sameasattribute, " +
								"     mustbe, " +
								"     ispositive, " +
								"     remarks, " +
								"     defaultvalue, " +
								"     title, " +
								"     primarykeycolseq, " +
								"     persistent, " +
								"     userdefined, " +
								"     domainid, " +
								"     classname, " +
								"     canautonum, " +
								"     eauditenabled, " +
								"     esigenabled, " +
								"     searchtype, " +
								"     mlsupported, " +
								"     mlinuse, " +
								"     maxattributeseq.nextval " +
								"FROM " +
								"  maxattribute where objectname  = 'PLUSPBILLBATCH'  AND " +
								"\tpersistent  = 0 and maxattributeid = "+maxAttrId);
					}
					else if ( dbIn == 3 ) {
						// NEXTVAL FOR branch: entityname and columnname are left out of the column
						// list instead of being set to NULL. They therefore take the column
						// default, which is NULL unless the table declares another.
						sqls.add(
							"INSERT INTO  maxattribute " +
								"     (restricted,localizable, objectname , " +
								"     attributename , " +
								"     alias , " +
								"     autokeyname , " +
								"     attributeno , " +
								"     maxtype , " +
								"     length , " +
								"     scale , " +
								"     required , " +
								"     isldowner , " +
								"     sameasobject , " +
								"     sameasattribute , " +
								"     mustbe , " +
								"     ispositive , " +
								"     remarks , " +
								"     defaultvalue , " +
								"     title , " +
								"     primarykeycolseq , " +
								"     persistent , " +
								"     userdefined , " +
								"     domainid , " +
								"     classname , " +
								"     canautonum , " +
								"     eauditenabled , " +
								"     esigenabled , " +
								"     searchtype , " +
								"     mlsupported , " +
								"     mlinuse , " +
								"     maxattributeid )  " +
								"SELECT 0,0," +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     alias, " +
								"     autokeyname, " +
								"     attributeno, " +
								"     maxtype, " +
								"     length, " +
								"     scale, " +
								"     required, " +
								"     isldowner, " +
								"     sameasobject, " +
								"     sameasattribute, " +
								"     mustbe, " +
								"     ispositive, " +
								"     remarks, " +
								"     defaultvalue, " +
								"     title, " +
								"     primarykeycolseq, " +
								"     persistent, " +
								"     userdefined, " +
								"     domainid, " +
								"     classname, " +
								"     canautonum, " +
								"     eauditenabled, " +
								"     esigenabled, " +
								"     searchtype, " +
								"     mlsupported, " +
								"     mlinuse, " +
								"     nextval for maxattributeseq " +
								"FROM " +
								"  maxattribute where objectname  = 'PLUSPBILLBATCH'  AND " +
								"\tpersistent  = 0 and maxattributeid = "+maxAttrId);
					}
				}
			}
			finally {
				// Closes the non-persistent maxattribute cursor before its inserts run.
				if (rs != null) rs.close();
			}
			// Third flush: the non-persistent base rows are written here.
			if (!sqls.isEmpty()) {
				executeSql(sqls);
				sqls.clear();
			}
			
			try {
				// Last pass, over non-persistent maxattributecfg rows. Its queued inserts are not
				// flushed inside the outer try but only after the Statement has been closed.
				rs = stmt.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 0");
				while (rs.next()) {
					String maxAttrId = rs.getString(1).toUpperCase();
					// Counter branch continuing seqmaxattrcfg from where the persistent cfg pass
					// left it.
					if ( dbIn == 2) {
						// entityname and columnname are NULL, and changed is 'N', as in the
						// persistent cfg copies.
						sqls.add(
							"INSERT INTO  maxattributecfg  "+
								"    (restricted,localizable, objectname ,    attributename ,    entityname ,    columnname ,    alias ,    autokeyname ,    attributeno ,    maxtype ,    length ,    scale ,    required ,    isldowner ,    sameasobject ,    sameasattribute ,    mustbe ,    ispositive ,    remarks ,    defaultvalue ,    title ,    primarykeycolseq ,    persistent ,    userdefined ,    domainid ,    classname ,    canautonum ,    eauditenabled ,    esigenabled ,    searchtype ,    mlsupported ,    mlinuse ,    changed ,    maxattributeid )  "+
								"SELECT 0,0, " +
								"    'PLUSPPREBILLB', " +
								"    attributename, " +
								"    null, " +
								"    null, " +
								"    alias, " +
								"    autokeyname, " +
								"    attributeno, " +
								"    maxtype, " +
								"    length, " +
								"    scale, " +
								"    required, " +
								"    isldowner, " +
								"    sameasobject, " +
								"    sameasattribute, " +
								"    mustbe, " +
								"    ispositive, " +
								"    remarks, " +
								"    defaultvalue, " +
								"    title, " +
								"    primarykeycolseq, " +
								"    persistent, " +
								"    userdefined, " +
								"    domainid, " +
								"    classname, " +
								"    canautonum, " +
								"    eauditenabled, " +
								"    esigenabled, " +
								"    searchtype, " +
								"    mlsupported, " +
								"    mlinuse, " +
								"    'N', " +
								"    "+ (++seqmaxattrcfg) +" "+
								"FROM  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  AND\tpersistent  = 0 and maxattributeid = "+maxAttrId);}
					else if ( dbIn == 1 ) {
						// seq.nextval form of maxattributecfgseq, with NULL entity and column
						// names.
						sqls.add(
							"INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname , " +
								"     attributename , " +
								"     entityname , " +
								"     columnname , " +
								"     alias , " +
								"     autokeyname , " +
								"     attributeno , " +
								"     maxtype , " +
								"     length , " +
								"     scale , " +
								"     required , " +
								"     isldowner , " +
								"     sameasobject , " +
								"     sameasattribute , " +
								"     mustbe , " +
								"     ispositive , " +
								"     remarks , " +
								"     defaultvalue , " +
								"     title , " +
								"     primarykeycolseq , " +
								"     persistent , " +
								"     userdefined , " +
								"     domainid , " +
								"     classname , " +
								"     canautonum , " +
								"     eauditenabled , " +
								"     esigenabled , " +
								"     searchtype , " +
								"     mlsupported , " +
								"     mlinuse , " +
								"     changed , " +
								"     maxattributeid )  " +
								"SELECT 0,0," +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     null, " +
								"     null, " +
								"     alias, " +
								"     autokeyname, " +
								"     attributeno, " +
								"     maxtype, " +
								"     length, " +
								"     scale, " +
								"     required, " +
								"     isldowner, " +
								"     sameasobject, " +
								"     sameasattribute, " +
								"     mustbe, " +
								"     ispositive, " +
								"     remarks, " +
								"     defaultvalue, " +
								"     title, " +
								"     primarykeycolseq, " +
								"     persistent, " +
								"     userdefined, " +
								"     domainid, " +
								"     classname, " +
								"     canautonum, " +
								"     eauditenabled, " +
								"     esigenabled, " +
								"     searchtype, " +
								"     mlsupported, " +
								"     mlinuse, " +
								"     'N', " +
								"     maxattributecfgseq.nextval " +
								"FROM " +
								"  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  AND " +
								"\tpersistent  = 0 and maxattributeid = "+maxAttrId);
					}
					else if ( dbIn == 3 ) {
						// NEXTVAL FOR form; as in the matching maxattribute branch, entityname and
						// columnname are omitted from the column list rather than set to NULL.
						sqls.add(
							"INSERT INTO  maxattributecfg " +
								"     (restricted,localizable, objectname , " +
								"     attributename , " +
								"     alias , " +
								"     autokeyname , " +
								"     attributeno , " +
								"     maxtype , " +
								"     length , " +
								"     scale , " +
								"     required , " +
								"     isldowner , " +
								"     sameasobject , " +
								"     sameasattribute , " +
								"     mustbe , " +
								"     ispositive , " +
								"     remarks , " +
								"     defaultvalue , " +
								"     title , " +
								"     primarykeycolseq , " +
								"     persistent , " +
								"     userdefined , " +
								"     domainid , " +
								"     classname , " +
								"     canautonum , " +
								"     eauditenabled , " +
								"     esigenabled , " +
								"     searchtype , " +
								"     mlsupported , " +
								"     mlinuse , " +
								"     changed , " +
								"     maxattributeid )  " +
								"SELECT 0,0," +
								"     'PLUSPPREBILLB', " +
								"     attributename, " +
								"     alias, " +
								"     autokeyname, " +
								"     attributeno, " +
								"     maxtype, " +
								"     length, " +
								"     scale, " +
								"     required, " +
								"     isldowner, " +
								"     sameasobject, " +
								"     sameasattribute, " +
								"     mustbe, " +
								"     ispositive, " +
								"     remarks, " +
								"     defaultvalue, " +
								"     title, " +
								"     primarykeycolseq, " +
								"     persistent, " +
								"     userdefined, " +
								"     domainid, " +
								"     classname, " +
								"     canautonum, " +
								"     eauditenabled, " +
								"     esigenabled, " +
								"     searchtype, " +
								"     mlsupported, " +
								"     mlinuse, " +
								"     'N', " +
								"     nextval for maxattributecfgseq " +
								"FROM " +
								"  maxattributecfg where objectname  = 'PLUSPBILLBATCH'  AND " +
								"\tpersistent  = 0 and maxattributeid = "+maxAttrId);
					}
					
				}
			}
			finally {
				// Closes the last cursor; the statements built in this pass are still waiting in
				// sqls.
				if (rs != null) rs.close();
			}
		}
		finally {
			// Runs whether or not a pass threw. If one did, the flush below is skipped and that
			// pass's queued statements are dropped, while statements from earlier flushes have
			// already been handed to executeSql.
			if (stmt != null) stmt.close();
		}
		// Fourth flush, for the non-persistent cfg copies queued by the last pass.
		if (!sqls.isEmpty()) {
			executeSql(sqls);
			sqls.clear();
		}
		// Resync the maxsequence reservations with the current maximum ids
		if ( dbIn == 2 ) {
			// Runs only when dbIn is 2, the mode in which this script assigned ids itself. Each
			// update sets maxreserved to the table's current maximum id, with isnull turning an
			// empty table's NULL into 0; the row is picked by tbname and name.
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			// The two updates tied to this script's inserts. If the counter passes left
			// maxattribute's highest id at 506, the MAXATTRIBUTE row gets 506; the cfg row is set
			// the same way from maxattributecfg.
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			// maxattribute and maxattributecfg each have a maxsequence row named MAXATTRIBUTEID,
			// told apart only by tbname.
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			// MAXOBJECTCFG and MAXVIEWCOLUMNCFG likewise share an id column name with their base
			// tables and are kept apart by tbname.
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			sqls.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			// Twenty-three updates in all. A tbname and name pair with no maxsequence row simply
			// updates nothing and raises no error.
			sqls.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			
			// Each update targets a different maxsequence row, so their relative order has no
			// effect on the result.
			if (!sqls.isEmpty()) {
				executeSql(sqls);
				sqls.clear();
			}
		}
	}
}
