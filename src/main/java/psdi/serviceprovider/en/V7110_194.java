/*
 * Copies the metadata of the PLUSPSERVAGREE object into a new view object, PLUSPPRICESCHED, that
 * extends it, as one step of an upgrade run through the AutoUpgradeTemplate base. process first
 * reads the highest existing ids. It then works through maxobject, maxobjectcfg, persistent
 * maxattribute rows and non-persistent maxattribute rows in turn. For each, it selects the source
 * ids, builds one INSERT ... SELECT per source row in the dialect chosen by dbIn, and runs that
 * batch through executeSql before the next step. On SQL Server, where new ids come from Java
 * counters rather than database sequences, it finally resets the maxreserved values in maxsequence
 * to the current table maxima.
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
 * Upgrade script whose connection, database type dbIn and executeSql are inherited; the
 * constructors only forward their arguments to the base class.
 */
public class V7110_194 extends AutoUpgradeTemplate implements UpgConstants {

	public V7110_194(Connection con) throws Exception {
		super(con);
	}

	public V7110_194(Connection con, PrintStream ps) throws Exception {
		super(con, ps);
	}

	public V7110_194(Connection con, HashMap hm, PrintStream ps) throws Exception {
		super(con, hm, ps);
	}

	/**
	 * Stores the script's name in the inherited scriptFileName field.
	 */
	protected void init() throws Exception {
		scriptFileName = "V7110_194"; //$NON-NLS-1$
	}

	/**
	 * A failing query or insert ends the method with the exception; the finally blocks still close
	 * the open result set and the statement. Batches that already ran are not undone here.
	 */
	protected void process() throws Exception {
		// Each counter holds the next free id of its table, but only the SQL Server branches read
		// it; Oracle and DB2 take ids from database sequences.
		int maxAttributeID = 0;
		int maxObjectID = 0;
		int maxObjectCfgID = 0;
		// One statement serves every query, so each result set is closed in its own finally block
		// before the next executeQuery reuses the statement.
		Statement st = con.createStatement();
		ResultSet rs = null;
		ArrayList sqlList = new ArrayList();
		try {
			try {
				// MAX always returns exactly one row, so next() is called without a check; on an
				// empty table the value is SQL NULL, getInt returns 0 and the counter starts at 1.
				rs = st.executeQuery("select max(maxattributeid) from maxattribute"); //$NON-NLS-1$
				rs.next();
				// Example: if the highest maxattributeid is 500, the counter becomes 501, and
				// because the inserts pre-increment it, the first copied attribute gets 502.
				maxAttributeID = rs.getInt(1) + 1;
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
			try {
				rs = st.executeQuery("select max(maxobjectid) from maxobject"); //$NON-NLS-1$
				rs.next();
				maxObjectID = rs.getInt(1) + 1;
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
			try {
				rs = st.executeQuery("select max(maxobjectid) from maxobjectcfg"); //$NON-NLS-1$
				rs.next();
				maxObjectCfgID = rs.getInt(1) + 1;
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
			try {
				// Each PLUSPSERVAGREE row found becomes its own insert; with several rows, each
				// gets a separate new id.
				rs = st.executeQuery("select maxobjectid FROM  maxobject where objectname  = 'PLUSPSERVAGREE'");
				while (rs.next()) {
					// The id is pasted into the WHERE clause so that each INSERT ... SELECT copies
					// only the row just read; toUpperCase leaves a numeric id unchanged.
					String maxID = rs.getString(1).toUpperCase();
					// dbIn: 1 = Oracle, 2 = SQL Server, 3 = DB2
					if (dbIn == 2) {
						// The new row gets fixed name, class, description and entity values,
						// extends PLUSPSERVAGREE and is marked as a view; the remaining columns
						// are copied from the source row. The id is the pre-incremented counter,
						// so if the maxobject maximum is 300, the first new row gets 302.
						sqlList.add("INSERT INTO  maxobject    " + "  ( objectname ,  " + "  classname ,  "
								+ "  description ,  " + "  eauditenabled ,  " + "  eauditfilter ,  "
								+ "  entityname ,  " + "  esigfilter ,  " + "  extendsobject ,  " + "  isview ,  "
								+ "  imported ,  " + "  persistent ,  " + "  servicename ,  " + "  siteorgtype ,  "
								+ "  userdefined ,  " + "  mainobject ,  " + "  internal ,  " + "  maxobjectid )  "
								+ "SELECT  " + "  'PLUSPPRICESCHED'," + "  'psdi.plusp.app.pluspcustagree.PlusPPriceSchedSet',"
								+ "  'Price Schedule view'," + "  eauditenabled," + "  eauditfilter,"
								+ "  'PLUSPPRICESCHED'," + "  esigfilter," + "  'PLUSPSERVAGREE'," + "  '1'," + "  imported,"
								+ "  persistent," + "  servicename," + "  siteorgtype," + "  userdefined,"
								+ "  mainobject," + "  internal," + "  " + (maxObjectID = ++maxObjectID)
								+ " FROM  maxobject where objectname  = 'PLUSPSERVAGREE' and maxobjectid = " + maxID);
					} else if (dbIn == 1) {
						// Oracle evaluates maxobjectseq.nextval per row, so maxObjectID is not
						// consumed here.
						sqlList.add("INSERT INTO  maxobject    " + "  ( objectname ,  " + "  classname ,  "
								+ "  description ,  " + "  eauditenabled ,  " + "  eauditfilter ,  "
								+ "  entityname ,  " + "  esigfilter ,  " + "  extendsobject ,  " + "  isview ,  "
								+ "  imported ,  " + "  persistent ,  " + "  servicename ,  " + "  siteorgtype ,  "
								+ "  userdefined ,  " + "  mainobject ,  " + "  internal ,  " + "  maxobjectid )  "
								+ "SELECT  " + "  'PLUSPPRICESCHED'," + "  'psdi.plusp.app.pluspcustagree.PlusPPriceSchedSet',"
								+ "  'Price Schedule view'," + "  eauditenabled," + "  eauditfilter,"
								+ "  'PLUSPPRICESCHED'," + "  esigfilter," + "  'PLUSPSERVAGREE'," + "  '1'," + "  imported,"
								+ "  persistent," + "  servicename," + "  siteorgtype," + "  userdefined,"
								+ "  mainobject," + "  internal," + "  maxobjectseq.nextval"
								+ " FROM  maxobject where objectname  = 'PLUSPSERVAGREE' and maxobjectid = " + maxID);
					} else if (dbIn == 3) {
						// DB2 uses the NEXTVAL FOR form of the sequence call and writes isview as
						// the number 1 rather than the string '1'.
						sqlList.add("INSERT INTO  maxobject    " + "  ( objectname ,  " + "  classname ,  "
								+ "  description ,  " + "  eauditenabled ,  " + "  eauditfilter ,  "
								+ "  entityname ,  " + "  esigfilter ,  " + "  extendsobject ,  " + "  isview ,  "
								+ "  imported ,  " + "  persistent ,  " + "  servicename ,  " + "  siteorgtype ,  "
								+ "  userdefined ,  " + "  mainobject ,  " + "  internal ,  " + "  maxobjectid )  "
								+ "SELECT  " + "  'PLUSPPRICESCHED'," + "  'psdi.plusp.app.pluspcustagree.PlusPPriceSchedSet',"
								+ "  'Price Schedule view'," + "  eauditenabled," + "  eauditfilter,"
								+ "  'PLUSPPRICESCHED'," + "  esigfilter," + "  'PLUSPSERVAGREE'," + "  1," + "  imported,"
								+ "  persistent," + "  servicename," + "  siteorgtype," + "  userdefined,"
								+ "  mainobject," + "  internal," + "  nextval for maxobjectseq"
								+ " FROM  maxobject where objectname  = 'PLUSPSERVAGREE' and maxobjectid = " + maxID);
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
			// The maxobject inserts run before the maxobjectcfg query. Clearing the list means
			// each batch holds only one step's statements and none is run twice.
			if (!sqlList.isEmpty()) {
				executeSql(sqlList);
				sqlList.clear();
			}
			try {
				// Repeats the object copy against the configuration table maxobjectcfg, which also
				// carries the changed column.
				rs = st.executeQuery("select maxobjectid FROM  maxobjectcfg where objectname  = 'PLUSPSERVAGREE'");
				while (rs.next()) {
					String maxID = rs.getString(1).toUpperCase();
					if (dbIn == 2) {
						// Uses its own counter, seeded from the maxobjectcfg maximum rather than
						// from maxobject, so the two tables may give the new object different ids.
						sqlList.add("INSERT INTO  maxobjectcfg    " + "  ( objectname ,  " + "  classname ,  "
								+ "  description ,  " + "  eauditenabled ,  " + "  eauditfilter ,  "
								+ "  entityname ,  " + "  esigfilter ,  " + "  extendsobject ,  " + "  isview ,  "
								+ "  imported ,  " + "  persistent ,  " + "  servicename ,  " + "  siteorgtype ,  "
								+ "  userdefined ,  " + "  changed ,  " + "  mainobject ,  " + "  internal ,  "
								+ "  maxobjectid )  " + "SELECT  " + "  'PLUSPPRICESCHED',"
								+ "  'psdi.plusp.app.pluspcustagree.PlusPPriceSchedSet',"
								+ "  'Price Schedule view'," + "  eauditenabled," + "  eauditfilter,"
								+ "  'PLUSPPRICESCHED'," + "  esigfilter," + "  'PLUSPSERVAGREE'," + "  '1',"
								+ "  imported," + "  persistent," + "  servicename," + "  siteorgtype,"
								+ "  userdefined," + "  changed," + "  mainobject," + "  internal," + "  "
								+ (maxObjectCfgID = ++maxObjectCfgID)
								+ " FROM  maxobjectcfg where objectname  = 'PLUSPSERVAGREE' and maxobjectid = " + maxID);
					} else if (dbIn == 1) {
						// Oracle draws the id from maxobjectcfgseq instead of the counter.
						sqlList.add("INSERT INTO  maxobjectcfg    " + "  ( objectname ,  " + "  classname ,  "
								+ "  description ,  " + "  eauditenabled ,  " + "  eauditfilter ,  "
								+ "  entityname ,  " + "  esigfilter ,  " + "  extendsobject ,  " + "  isview ,  "
								+ "  imported ,  " + "  persistent ,  " + "  servicename ,  " + "  siteorgtype ,  "
								+ "  userdefined ,  " + "  changed ,  " + "  mainobject ,  " + "  internal ,  "
								+ "  maxobjectid )  " + "SELECT  " + "  'PLUSPPRICESCHED',"
								+ "  'psdi.plusp.app.pluspcustagree.PlusPPriceSchedSet',"
								+ "  'Price Schedule view'," + "  eauditenabled," + "  eauditfilter,"
								+ "  'PLUSPPRICESCHED'," + "  esigfilter," + "  'PLUSPSERVAGREE'," + "  '1',"
								+ "  imported," + "  persistent," + "  servicename," + "  siteorgtype,"
								+ "  userdefined," + "  changed," + "  mainobject," + "  internal,"
								+ "  maxobjectcfgseq.nextval"
								+ " FROM  maxobjectcfg where objectname  = 'PLUSPSERVAGREE' and maxobjectid = " + maxID);
					} else if (dbIn == 3) {
						// DB2 draws the id from maxobjectcfgseq using NEXTVAL FOR syntax and
						// writes isview as a number.
						sqlList.add("INSERT INTO  maxobjectcfg    " + "  ( objectname ,  " + "  classname ,  "
								+ "  description ,  " + "  eauditenabled ,  " + "  eauditfilter ,  "
								+ "  entityname ,  " + "  esigfilter ,  " + "  extendsobject ,  " + "  isview ,  "
								+ "  imported ,  " + "  persistent ,  " + "  servicename ,  " + "  siteorgtype ,  "
								+ "  userdefined ,  " + "  changed ,  " + "  mainobject ,  " + "  internal ,  "
								+ "  maxobjectid )  " + "SELECT  " + "  'PLUSPPRICESCHED',"
								+ "  'psdi.plusp.app.pluspcustagree.PlusPPriceSchedSet',"
								+ "  'Price Schedule view'," + "  eauditenabled," + "  eauditfilter,"
								+ "  'PLUSPPRICESCHED'," + "  esigfilter," + "  'PLUSPSERVAGREE'," + "  1,"
								+ "  imported," + "  persistent," + "  servicename," + "  siteorgtype,"
								+ "  userdefined," + "  changed," + "  mainobject," + "  internal,"
								+ "  nextval for maxobjectcfgseq"
								+ " FROM  maxobjectcfg where objectname  = 'PLUSPSERVAGREE' and maxobjectid = " + maxID);
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
			// Runs the maxobjectcfg inserts and empties the list before the attribute queries.
			if (!sqlList.isEmpty()) {
				executeSql(sqlList);
				sqlList.clear();
			}
			try {
				// Persistent attributes are copied separately from non-persistent ones because
				// their entity and column values are filled differently.
				rs = st.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1");
				while (rs.next()) {
					String maxID = rs.getString(1).toUpperCase();
					if (dbIn == 2) {
						// Each copy sets restricted and localizable to 0, sets objectname and
						// entityname to PLUSPPRICESCHED, uses the attribute name as the column
						// name and sets primarykeycolseq to null. Example: source attributes 10
						// and 11 with a starting counter of 501 become 502 and 503.
						sqlList.add("INSERT INTO  maxattribute    "
								+ "  (restricted,localizable, objectname ,  " + "  attributename ,  "
								+ "  entityname ,  " + "  columnname ,  " + "  alias ,  " + "  autokeyname ,  "
								+ "  attributeno ,  " + "  maxtype ,  " + "  length ,  " + "  scale ,  "
								+ "  required ,  " + "  isldowner ,  " + "  sameasobject ,  "
								+ "  sameasattribute ,  " + "  mustbe ,  " + "  ispositive ,  " + "  remarks ,  "
								+ "  defaultvalue ,  " + "  title ,  " + "  primarykeycolseq ,  "
								+ "  persistent ,  " + "  userdefined ,  " + "  domainid ,  " + "  classname ,  "
								+ "  canautonum ,  " + "  eauditenabled ,  " + "  esigenabled ,  "
								+ "  searchtype ,  " + "  mlsupported ,  " + "  mlinuse ,  "
								+ "  maxattributeid )  " + "SELECT 0,0,  " + "  'PLUSPPRICESCHED',"
								+ "  attributename," + "  'PLUSPPRICESCHED'," + "  attributename," + "  alias,"
								+ "  autokeyname," + "  attributeno," + "  maxtype," + "  length," + "  scale,"
								+ "  required," + "  isldowner," + "  sameasobject," + "  sameasattribute,"
								+ "  mustbe," + "  ispositive," + "  remarks," + "  defaultvalue," + "  title,"
								+ "  null," + "  persistent," + "  userdefined," + "  domainid," + "  classname,"
								+ "  canautonum," + "  eauditenabled," + "  esigenabled," + "  searchtype,"
								+ "  mlsupported," + "  mlinuse," + "  " + (maxAttributeID = ++maxAttributeID)
								+ " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = '1'"
								+ " and maxattributeid = " + maxID);
					} else if (dbIn == 1) {
						// Oracle takes each attribute id from maxattributeseq.nextval.
						sqlList.add("INSERT INTO  maxattribute    "
								+ "  (restricted,localizable, objectname ,  " + "  attributename ,  "
								+ "  entityname ,  " + "  columnname ,  " + "  alias ,  " + "  autokeyname ,  "
								+ "  attributeno ,  " + "  maxtype ,  " + "  length ,  " + "  scale ,  "
								+ "  required ,  " + "  isldowner ,  " + "  sameasobject ,  "
								+ "  sameasattribute ,  " + "  mustbe ,  " + "  ispositive ,  " + "  remarks ,  "
								+ "  defaultvalue ,  " + "  title ,  " + "  primarykeycolseq ,  "
								+ "  persistent ,  " + "  userdefined ,  " + "  domainid ,  " + "  classname ,  "
								+ "  canautonum ,  " + "  eauditenabled ,  " + "  esigenabled ,  "
								+ "  searchtype ,  " + "  mlsupported ,  " + "  mlinuse ,  "
								+ "  maxattributeid )  " + "SELECT 0,0,  " + "  'PLUSPPRICESCHED',"
								+ "  attributename," + "  'PLUSPPRICESCHED'," + "  attributename," + "  alias,"
								+ "  autokeyname," + "  attributeno," + "  maxtype," + "  length," + "  scale,"
								+ "  required," + "  isldowner," + "  sameasobject," + "  sameasattribute,"
								+ "  mustbe," + "  ispositive," + "  remarks," + "  defaultvalue," + "  title,"
								+ "  null," + "  persistent," + "  userdefined," + "  domainid," + "  classname,"
								+ "  canautonum," + "  eauditenabled," + "  esigenabled," + "  searchtype,"
								+ "  mlsupported," + "  mlinuse," + "  maxattributeseq.nextval"
								+ " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = '1'"
								+ " and maxattributeid = " + maxID);
					} else if (dbIn == 3) {
						// The DB2 column list leaves out primarykeycolseq, so that column takes
						// the table's default rather than an explicit null.
						sqlList.add("INSERT INTO  maxattribute    "
								+ "  (restricted,localizable, objectname ,  " + "  attributename ,  "
								+ "  entityname ,  " + "  columnname ,  " + "  alias ,  " + "  autokeyname ,  "
								+ "  attributeno ,  " + "  maxtype ,  " + "  length ,  " + "  scale ,  "
								+ "  required ,  " + "  isldowner ,  " + "  sameasobject ,  "
								+ "  sameasattribute ,  " + "  mustbe ,  " + "  ispositive ,  " + "  remarks ,  "
								+ "  defaultvalue ,  " + "  title ,  " + "  persistent ,  " + "  userdefined ,  "
								+ "  domainid ,  " + "  classname ,  " + "  canautonum ,  "
								+ "  eauditenabled ,  " + "  esigenabled ,  " + "  searchtype ,  "
								+ "  mlsupported ,  " + "  mlinuse ,  " + "  maxattributeid )  " + "SELECT 0,0,  "
								+ "  'PLUSPPRICESCHED'," + "  attributename," + "  'PLUSPPRICESCHED',"
								+ "  attributename," + "  alias," + "  autokeyname," + "  attributeno,"
								+ "  maxtype," + "  length," + "  scale," + "  required," + "  isldowner,"
								+ "  sameasobject," + "  sameasattribute," + "  mustbe," + "  ispositive,"
								+ "  remarks," + "  defaultvalue," + "  title," + "  persistent," + "  userdefined,"
								+ "  domainid," + "  classname," + "  canautonum," + "  eauditenabled,"
								+ "  esigenabled," + "  searchtype," + "  mlsupported," + "  mlinuse,"
								+ "  nextval for maxattributeseq"
								+ " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 1"
								+ " and maxattributeid = " + maxID);
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
			// Runs the persistent-attribute inserts before reading the non-persistent attributes.
			if (!sqlList.isEmpty()) {
				executeSql(sqlList);
				sqlList.clear();
			}
			try {
				// Non-persistent attributes have no database column, so their copies get null
				// entity and column names.
				rs = st.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0");
				while (rs.next()) {
					String maxID = rs.getString(1).toUpperCase();
					if (dbIn == 2) {
						// Shares maxAttributeID with the persistent step, so ids continue in
						// sequence; after 502 and 503 above, the next one is 504.
						sqlList.add("INSERT INTO  maxattribute    "
								+ "  (restricted,localizable, objectname ,  " + "  attributename ,  "
								+ "  entityname ,  " + "  columnname ,  " + "  alias ,  " + "  autokeyname ,  "
								+ "  attributeno ,  " + "  maxtype ,  " + "  length ,  " + "  scale ,  "
								+ "  required ,  " + "  isldowner ,  " + "  sameasobject ,  "
								+ "  sameasattribute ,  " + "  mustbe ,  " + "  ispositive ,  " + "  remarks ,  "
								+ "  defaultvalue ,  " + "  title ,  " + "  primarykeycolseq ,  "
								+ "  persistent ,  " + "  userdefined ,  " + "  domainid ,  " + "  classname ,  "
								+ "  canautonum ,  " + "  eauditenabled ,  " + "  esigenabled ,  "
								+ "  searchtype ,  " + "  mlsupported ,  " + "  mlinuse ,  "
								+ "  maxattributeid )  " + "SELECT 0,0,  " + "  'PLUSPPRICESCHED',"
								+ "  attributename," + "  null," + "  null," + "  alias," + "  autokeyname,"
								+ "  attributeno," + "  maxtype," + "  length," + "  scale," + "  required,"
								+ "  isldowner," + "  sameasobject," + "  sameasattribute," + "  mustbe,"
								+ "  ispositive," + "  remarks," + "  defaultvalue," + "  title," + "  null,"
								+ "  persistent," + "  userdefined," + "  domainid," + "  classname,"
								+ "  canautonum," + "  eauditenabled," + "  esigenabled," + "  searchtype,"
								+ "  mlsupported," + "  mlinuse," + "  " + (maxAttributeID = ++maxAttributeID)
								+ " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0"
								+ " and maxattributeid = " + maxID);
					} else if (dbIn == 1) {
						// Oracle again relies on maxattributeseq, so the counter is unused.
						sqlList.add("INSERT INTO  maxattribute    "
								+ "  (restricted,localizable, objectname ,  " + "  attributename ,  "
								+ "  entityname ,  " + "  columnname ,  " + "  alias ,  " + "  autokeyname ,  "
								+ "  attributeno ,  " + "  maxtype ,  " + "  length ,  " + "  scale ,  "
								+ "  required ,  " + "  isldowner ,  " + "  sameasobject ,  "
								+ "  sameasattribute ,  " + "  mustbe ,  " + "  ispositive ,  " + "  remarks ,  "
								+ "  defaultvalue ,  " + "  title ,  " + "  primarykeycolseq ,  "
								+ "  persistent ,  " + "  userdefined ,  " + "  domainid ,  " + "  classname ,  "
								+ "  canautonum ,  " + "  eauditenabled ,  " + "  esigenabled ,  "
								+ "  searchtype ,  " + "  mlsupported ,  " + "  mlinuse ,  "
								+ "  maxattributeid )  " + "SELECT 0,0,  " + "  'PLUSPPRICESCHED',"
								+ "  attributename," + "  null," + "  null," + "  alias," + "  autokeyname,"
								+ "  attributeno," + "  maxtype," + "  length," + "  scale," + "  required,"
								+ "  isldowner," + "  sameasobject," + "  sameasattribute," + "  mustbe,"
								+ "  ispositive," + "  remarks," + "  defaultvalue," + "  title," + "  null,"
								+ "  persistent," + "  userdefined," + "  domainid," + "  classname,"
								+ "  canautonum," + "  eauditenabled," + "  esigenabled," + "  searchtype,"
								+ "  mlsupported," + "  mlinuse," + "  maxattributeseq.nextval"
								+ " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0"
								+ " and maxattributeid = " + maxID);
					} else if (dbIn == 3) {
						// The DB2 column list omits entityname, columnname and primarykeycolseq,
						// leaving them to the table defaults instead of explicit nulls.
						sqlList.add("INSERT INTO  maxattribute    "
								+ "  (restricted,localizable, objectname ,  " + "  attributename ,  "
								+ "  alias ,  " + "  autokeyname ,  " + "  attributeno ,  " + "  maxtype ,  "
								+ "  length ,  " + "  scale ,  " + "  required ,  " + "  isldowner ,  "
								+ "  sameasobject ,  " + "  sameasattribute ,  " + "  mustbe ,  "
								+ "  ispositive ,  " + "  remarks ,  " + "  defaultvalue ,  " + "  title ,  "
								+ "  persistent ,  " + "  userdefined ,  " + "  domainid ,  "
								+ "  classname ,  " + "  canautonum ,  " + "  eauditenabled ,  "
								+ "  esigenabled ,  " + "  searchtype ,  " + "  mlsupported ,  "
								+ "  mlinuse ,  " + "  maxattributeid )  " + "SELECT 0,0,  "
								+ "  'PLUSPPRICESCHED'," + "  attributename," + "  alias," + "  autokeyname,"
								+ "  attributeno," + "  maxtype," + "  length," + "  scale," + "  required,"
								+ "  isldowner," + "  sameasobject," + "  sameasattribute," + "  mustbe,"
								+ "  ispositive," + "  remarks," + "  defaultvalue," + "  title,"
								+ "  persistent," + "  userdefined," + "  domainid," + "  classname,"
								+ "  canautonum," + "  eauditenabled," + "  esigenabled," + "  searchtype,"
								+ "  mlsupported," + "  mlinuse," + "  nextval for maxattributeseq"
								+ " FROM  maxattribute where objectname  = 'PLUSPSERVAGREE'  AND\tpersistent  = 0"
								+ " and maxattributeid = " + maxID);
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
		} finally {
			// Runs even when a query or insert throws; the result sets have already been closed by
			// their own finally blocks.
			if (st != null) {
				st.close();
			}
		}
		// The non-persistent attribute batch runs only after the statement is closed, so
		// executeSql does not depend on st.
		if (!sqlList.isEmpty()) {
			executeSql(sqlList);
			sqlList.clear();
		}
		// Only on SQL Server, where ids were assigned from Java counters, each maxsequence row's
		// maxreserved is set to the highest id now in its table. isnull turns the NULL maximum of
		// an empty table into 0.
		if (dbIn == 2) {
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) " +
							"from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) " +
							"from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) " +
							"from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) " +
							"from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) " +
							"from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) " +
							"from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");

			// Covers the maxattribute ids just assigned by maxAttributeID, so later allocations
			// start above them.
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) " +
							"from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");

			// maxsequence rows are matched on both tbname and name, so maxattributecfg keeps its
			// own MAXATTRIBUTEID row apart from maxattribute's.
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) " +
					"from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) " +
							"from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");

			// Covers the maxobject ids taken from maxObjectID.
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) " +
							"from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");

			// Covers the maxobjectcfg ids taken from maxObjectCfgID, kept in a separate row for
			// the same reason as maxattributecfg.
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) " +
					"from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) " +
							"from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) " +
							"from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) " +
							"from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) " +
							"from site) where tbname='SITE' and name='SITEUID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) " +
							"from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) " +
							"from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) " +
							"from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) " +
							"from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) " +
					"from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) " +
							"from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");

			sqlList.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) " +
							"from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			
			sqlList.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) " +
			"from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			
			// All of these updates run as one batch through executeSql, and the list is then
			// cleared.
			if (!sqlList.isEmpty()) {
				executeSql(sqlList);
				sqlList.clear();
			}
		}
	}
}
