/*
 * Records how one table's rows differ between a new and an old snapshot as JDOM elements, then
 * turns that record into SQL for a live database. The constructor compares the two row maps by key
 * and adds one KEY child for each new, removed or changed row. Key columns become attributes of
 * the KEY, ATTRIBUTE children hold new and old values, site- or org-level duplicates are skipped,
 * and extra attributes come from an upgrade codes file. getSql later turns new and changed rows
 * into inserts or updates, spreading rows that carry a site or org over every site or org, and
 * getDeleteSql turns removed rows into deletes. Both reset the shared table context (util, key
 * columns and column metadata) before building statements.
 */
package psdi.script.industrysolution.content;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;

import psdi.configure.SysDataElement;
import psdi.configure.UpgConstants;
import psdi.configure.Util;

/**
 * Each instance is an element named after its table, and each KEY child describes one row with a
 * status of NEWONLY, OLDONLY or OLDANDNEW. Subclasses can hook in through the four ...Extension
 * methods, each of which returns its input unchanged here.
 */
public class ISDataElement extends SysDataElement implements UpgConstants {
    /**
     * Names of optional ATTRIBUTE attributes holding a replacement spec for one output database;
     * getFinalValue reads sqsvalue when util.dbOut is 2, db2value when it is 3 and oravalue when
     * it is 1.
     */
    public static final String SQSVALUE = "sqsvalue";
    public static final String ORAVALUE = "oravalue";
    public static final String DB2VALUE = "db2value";

    /**
     * Database kind of the target, taken from util.dbIn by getSql and getDeleteSql; insertRow
     * tests it for 3 and getChunkUpdates for 2, so the 999 default falls into neither special
     * case.
     */
    int dbIn = 999;
    /**
     * Overwritten from util.getYes and util.getNo whenever getSql runs.
     */
    public String sYes = "1";
    public String sNo = "0";
    public Util util = null;
    /**
     * Column metadata maps; oldCol is looked up by column name, and each value is a HashMap read
     * for MAXTYPE, LENGTH and SEQUENCENAME when SQL is built.
     */
    public TreeMap newCol = null;
    public TreeMap oldCol = null;
    /**
     * Row snapshots keyed by row key; each value is a HashMap from column name to String, and a
     * key found in both maps is a row present in both snapshots.
     */
    public TreeMap oldData = null;
    public TreeMap newData = null;
    /**
     * Only the values of keyCols are used, as key column names; iteration follows the TreeMap
     * order of its keys, which fixes the order of key attributes and of where-clause terms.
     */
    public TreeMap keyCols = null;
    public String tbname = null;
    public Connection con;
    /**
     * Cache for getStatus; setStatus keeps it equal to the element's status attribute.
     */
    public String status = null;
    /**
     * Filled by getSql and getDeleteSql from util; compareRows reads each sites value as text
     * whose part before the first '|' is that site's org, and uses only the keys of orgs.
     */
    public TreeMap sites = new TreeMap();
    public TreeMap orgs = new TreeMap();
    /**
     * Set by scanKeyCols; haveDup returns false at once unless one of them is true.
     */
    public boolean siteidKey = false;
    public boolean orgidKey = false;
    /**
     * Columns that compareRows does not record and updateRow does not set; null means every column
     * may be updated.
     */
    public String[] doNotUpdateCols = null;
    // table and last value used by initSequence
    String uniqueTable = null;
    int uniqueValue = 0;
    /**
     * Table name to unique column name, both upper case, loaded by the first isUniqueColumnID call
     * and then shared by every instance through the static field.
     */
    private static Map uniqueColumns = null;


    public ISDataElement() {
        super();
    }

    public ISDataElement(String qname, Namespace ns) {
        super(qname, ns);
    }

    public ISDataElement(String qname) {
        super(qname);
    }

    public ISDataElement(String qname, String uri) {
        super(qname, uri);
    }

    public ISDataElement(String qname, String nsprefix, String uri) {
        super(qname, nsprefix, uri);
    }

    /**
     * The order matters: scanKeyCols sets the site and org flags that haveDup needs,
     * loadDoNotUpdateCols needs tbname, and setUpgCodes must fill codeElements before
     * buildFromHashMaps calls addCodes for each row. util must be usable here, because comparing
     * rows queries attribute metadata. The table name is upper-cased both for the element name and
     * for tbname.
     */
    public ISDataElement(String tb, TreeMap newcol, TreeMap oldcol, TreeMap newdata, TreeMap olddata, TreeMap keycols,
                         File upgFile, Util util)
            throws Exception {
        super(tb.toUpperCase());
        this.tbname = tb.toUpperCase();
        this.newCol = newcol;
        this.oldCol = oldcol;
        this.newData = newdata;
        this.oldData = olddata;
        this.keyCols = keycols;
        this.util = util;
        scanKeyCols();
        loadDoNotUpdateCols();
        setUpgCodes(upgFile);
        buildFromHashMaps();
    }

    /**
     * Fills the static cache from maxtablecfg rows that have a unique column, upper-casing both
     * values, so a row (item, itemid) is stored as ITEM -> ITEMID. Nothing is queried once the map
     * exists, so the util of the first caller is the one used.
     */
    private void loadUniqueColumns()
            throws Exception {
        if (uniqueColumns == null) {
            uniqueColumns = new HashMap();
            String query = "Select tablename, uniquecolumnname From maxtablecfg where uniquecolumnname is not null";
            Statement stmt = null;
            ResultSet rs = null;
            try {
                stmt  = util.createStatement();
                rs = stmt.executeQuery(query);
                while(rs.next()) {
                    uniqueColumns.put(rs.getString("tableName").toUpperCase(),
                            rs.getString("uniquecolumnname").toUpperCase());
                }
            } finally {
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
                if (stmt != null) {
                    stmt.close();
                    stmt = null;
                }
            }
        }
    }

    /**
     * Looks up a String[] constant on UpgConstants named doNotUpdate plus the upper-cased table
     * name, so table MAXAPPS reads field doNotUpdateMAXAPPS. Any failure to find or read that
     * field, including a wrong type, leaves doNotUpdateCols null, which canUpdateColumn treats as
     * no restriction. A null or empty tbname leaves the field as it was.
     */
    public void loadDoNotUpdateCols()
            throws Exception {
        if ((tbname != null) && (!tbname.equals(""))) {
            String arrName = "doNotUpdate" + tbname.toUpperCase();
            Class con = Class.forName("psdi.configure.UpgConstants");
            try {
                // The field is static, so reflection ignores the Object passed to get.
                doNotUpdateCols = (String[])con.getField(arrName).get(new Object());
            } catch (Exception e ) {
                doNotUpdateCols = null;
            }
        }
    }

    public String getTableName() {
        return tbname;
    }

    /**
     * Keeps the tbname attribute of the element and the field in step.
     */
    public void setTableName(String tb) {
        super.setAttribute("tbname", tb);
        tbname = tb;
    }

    /**
     * Resets both flags first so the result reflects only the current keyCols; a column named
     * SITEID sets siteidKey and one named ORGID sets orgidKey, matched case-sensitively.
     */
    public void scanKeyCols() {
        siteidKey = false;
        orgidKey = false;
        Iterator keys = keyCols.keySet().iterator();
        while (keys.hasNext()) {
            String keyCol = (String) keyCols.get((String) keys.next());
            if (keyCol.equals("SITEID")) {
                siteidKey = true;
                continue;
            }
            if (keyCol.equals("ORGID")) {
                orgidKey = true;
            }
        }
    }

    /**
     * Adds the table name as text content and as the tbname attribute, then emits KEY elements.
     * Rows of newData come first in key order, each compared or added; rows only in oldData are
     * then marked for removal. This order matters to haveDup, which only sees KEY elements added
     * earlier.
     */
    public void buildFromHashMaps()
            throws Exception {
        addContent(tbname);
        setTableName(tbname);
        Iterator keys = newData.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            HashMap newRow = (HashMap) newData.get(key);
            // rows present in both sets are compared, new-only rows are added
            if (oldData.containsKey(key)) {
                compareRows(key, newRow, (HashMap) oldData.get(key));
                continue;
            }
            addOneRow(key, newRow);
        }
        keys = oldData.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            HashMap oldRow = (HashMap) oldData.get(key);
            //Any delete of a row is based on existing in oldData and not new
            if (newData.containsKey(key)) {
                continue;
            }
            removeOneRow(key, oldRow);
        }
    }

    /**
     * Records a row that exists only in the new snapshot: every column goes into an ATTRIBUTE with
     * only a new value, after getAppropriateValue has turned unique ids into sequence or lookup
     * expressions.
     */
    public void addOneRow(String key, HashMap newRow)
            throws Exception {
        Element keyEl = new Element("KEY");
        keyEl.setAttribute("key", key);
        keyEl.setAttribute("status", "NEWONLY");
        Iterator newFields = newRow.keySet().iterator();
        while (newFields.hasNext()) {
            String fld = (String) newFields.next();
            String newVal = (String) newRow.get(fld);
            if (newVal == null) {
                newVal = "";
            }
            Element attEl = new Element("ATTRIBUTE");
            attEl.setAttribute("name", fld);
            attEl.setAttribute("new", getAppropriateValue(newRow, fld, key));
            keyEl.addContent(attEl);
        } // end while newfields exist
        // Key attributes are set after the ATTRIBUTE children exist, because setKeyAttributes
        // reads those children to rewrite the unique id part of the key.
        setKeyAttributes(keyEl, newRow);
        //Handle attached fields (non-data)
        addCodes(keyEl, key);
        // don't duplicate content already present for another site or org
        if (!haveDup(keyEl)) {
            addContent(keyEl);
        }
    } // end add one row

    /**
     * The column's SAMEASOBJECT and SAMEASATTRIBUTE, defaulted to this table and column, decide
     * the result. When they name this table's unique id column, the result is tbname.nextval in
     * lower case, so ITEM gives item.nextval. When they name another table's unique id and the row
     * has a value, a subselect that resolves that id by the other table's keys is returned.
     * Otherwise the raw value is returned, with null as empty text.
     */
    protected String getAppropriateValue(final Map row, final String fld, final String key) throws Exception {
        final String[] info = getSourceTableInfo(fld);
        this.checkSameAs(info, fld);
        String newval = (String)row.get(fld);
        if (newval == null) {
            newval = "";
        }
        if (this.isUniqueColumnID(info[1], info[0])) {
            if (info[0].equalsIgnoreCase(this.tbname)) {
                return (this.tbname + ".NEXTVAL").toLowerCase();
            }
            if (newval.length() > 0) {
                return this.buildStatement(info[0], info[1], newval);
            }
        }
        return newval;
    }

    /**
     * Fills blank entries of info in place, table first and column second, and upper-cases both so
     * the later cache lookups match.
     */
    private void checkSameAs(final String[] info, final String fld) {
        if (info[0].equals("")) {
            info[0] = this.tbname;
        }
        if (info[1].equals("")) {
            info[1] = fld;
        }
        info[0] = info[0].toUpperCase();
        info[1] = info[1].toUpperCase();
    }

    /**
     * Reads this table and column's row from maxattribute and returns {SAMEASOBJECT,
     * SAMEASATTRIBUTE}, with missing values as empty text. When several rows come back, the first
     * key's row is used; an empty result makes TreeMap.firstKey throw NoSuchElementException.
     */
    private String[] getSourceTableInfo(final String fld) throws Exception {
        final String where = "objectname = '" + quoteText(this.tbname.toUpperCase()) + "' and attributename = '" + quoteText(fld) + "'";
        final TreeMap maxattributes = this.util.getData("maxattribute", (Map)null, where);
        final Map attrs = (Map)maxattributes.get(maxattributes.firstKey());
        Object sameasobject = attrs.get("SAMEASOBJECT");
        Object sameasatt = attrs.get("SAMEASATTRIBUTE");
        sameasobject = ((sameasobject == null) ? "" : sameasobject);
        sameasatt = ((sameasatt == null) ? "" : sameasatt);
        return new String[] { sameasobject.toString(), sameasatt.toString() };
    }

    /**
     * Produces a parenthesized subselect that finds the id again by the source table's key
     * columns. The value goes into the lookup condition without quotes. Example: sourceTable ITEM,
     * column ITEMID and value 42, with key column ITEMNUM holding A1 of a quoted type, gives
     * (select itemid from item where itemnum = 'A1'). When no source row matches, a warning is
     * printed and 0 is returned.
     */
    private String buildStatement(final String sourceTable, final String columnName, final String value) throws Exception {
        if (sourceTable == null || columnName == null || value == null) {
            throw new IllegalArgumentException("Invalid arguments. sourceTable [" + sourceTable + "] columnName [" + columnName + "] value [" + value + "]");
        }
        final TreeMap keyColumns = this.getKeyColumns(sourceTable);
        final TreeMap data = this.util.getData(sourceTable, null, columnName + " = " + value);
        if (data.isEmpty()) {
            System.out.println("WARNING: No record found for [" + this.tbname + "." + columnName + "] using value [" + value + "] in table [" + sourceTable + "]");
            return "0";
        }
        final StringBuffer where = new StringBuffer("where ");
        int i = 0;
        final Map row = (Map)data.get(data.firstKey());
        final Iterator iter = keyColumns.keySet().iterator();
        while (iter.hasNext()) {
            final String key = (String) iter.next();
            final String keyCol = (String)keyColumns.get(key);
            if (i > 0) {
                where.append(" and ");
            }
            final String keyValue = this.formatValue((String)row.get(keyCol), keyCol, sourceTable);
            // formatValue reports a null value of a quoted type as the text null, which becomes an
            // is null term.
            if (keyValue.equals("null")) {
                where.append(keyCol.toLowerCase() + " is null");
            }
            else {
                where.append(keyCol.toLowerCase() + " = " + keyValue);
            }
            ++i;
        }
        return "(select " + columnName.toLowerCase() + " from " + sourceTable.toLowerCase() + " " + where.toString() + ")";
    }

    /**
     * Finds the column's MAXTYPE through the metadata nesting object, $ATTRIBUTES, $MAXATTRIBUTES,
     * column, and throws RuntimeException when the column is absent. For types that util.useQuotes
     * says need quotes, the value is wrapped in single quotes, or null becomes the text null;
     * other types return the value as is.
     */
    private String formatValue(final String value, final String column, final String object) throws Exception {
        final Map maxattributes = this.util.getObjectMeta(object, false, true, false, true, true, true, false);
        String maxType = null;
        final Map tree = (Map)((Map)((Map)((Map)maxattributes.get(object)).get("$ATTRIBUTES")).get("$MAXATTRIBUTES")).get(column);
        if (tree == null) {
            throw new RuntimeException("No column meta data found for [" + object + "." + column + "]");
        }
        maxType = tree.get("MAXTYPE").toString();
        final boolean useQuotes = this.util.useQuotes(maxType);
        if (useQuotes) {
            if (null != value) {
                return "'" + value + "'";
            }
            return "null";
        }
        else {
            return value;
        }
    }

    /**
     * Records a row that exists only in the old snapshot with just the key attributes, no
     * ATTRIBUTE children and no codes, which is all deleteRow needs for its condition.
     */
    public void removeOneRow(String key, HashMap oldRow)
            throws Exception {
        Element keyEl = new Element("KEY");
        keyEl.setAttribute("key", key);
        keyEl.setAttribute("status", "OLDONLY");
        //Determine the keys and write those out
        setKeyAttributes(keyEl, oldRow);
        if (!haveDup(keyEl)) {
            addContent(keyEl);
        }
    } // end remove row

    /**
     * Only columns present in newRow are compared, a null and an empty value count as equal, and
     * columns in doNotUpdateCols are ignored. The KEY is added only when something changed; its
     * key attributes come from the new row, getAppropriateValue supplies each new value, and the
     * old value is kept as read.
     */
    public void compareRows(String key, HashMap newRow, HashMap oldRow)
            throws Exception {
        Element keyEl = new Element("KEY");
        keyEl.setAttribute("key", key);
        keyEl.setAttribute("status", "OLDANDNEW");
        boolean changes = false;
        int nbrchanged = 0;
        String lastField = "";
        Iterator newFields = newRow.keySet().iterator();
        while (newFields.hasNext()) {
            String fld = (String) newFields.next();
            String newVal = (String) newRow.get(fld);
            if (newVal == null) {
                newVal = "";
            }
            String oldVal = (String) oldRow.get(fld);
            if (oldVal == null) {
                oldVal = "";
            }
            // only changed, updatable fields are recorded; remember the last one
            if (oldVal.equals(newVal) || !canUpdateColumn(fld)) {
                continue;
            }
            changes = true;
            nbrchanged++;
            lastField = fld;
            Element attEl = new Element("ATTRIBUTE");
            attEl.setAttribute("name", fld);
            attEl.setAttribute("new", getAppropriateValue(newRow, fld, key));
            attEl.setAttribute("old", oldVal);
            keyEl.addContent(attEl);
        } // end while newfields exist
        if (changes) {
            setKeyAttributes(keyEl, newRow);
            //Handle attached fields (non-data)
            addCodes(keyEl, key);
            // a change to the unique id column alone is not recorded
            if ((nbrchanged != 1) || (!isUniqueColumnID(lastField))) {
                if (!haveDup(keyEl)) {
                    addContent(keyEl);
                }
            }
        } // end if changes
    } // end compare rows


    /**
     * Copies each key column from the row onto keyEl, with a missing value as empty text, so every
     * key column attribute exists afterwards. For NEWONLY rows the unique id key column is
     * replaced by the column name followed by .nextval, such as ITEMID.nextval. The original id is
     * remembered so the composite key string can be fixed below.
     */
    public void setKeyAttributes(Element keyEl, HashMap keyData)
            throws Exception {
        String status = keyEl.getAttributeValue("status");
        String uniqueIDVal = "";
        Iterator keys = keyCols.keySet().iterator();
        while (keys.hasNext())
        {
            String keyCol = (String) keyCols.get((String) keys.next());
            String keyColVal = (String) keyData.get(keyCol);
            if (status.equals("NEWONLY") && isUniqueColumnID(keyCol, tbname)) {
                uniqueIDVal = keyColVal;
                keyColVal = keyCol + ".nextval".toLowerCase();
            }
            if (keyColVal == null) {
                keyColVal = "";
            }
            keyEl.setAttribute(keyCol, keyColVal);
        } //end while key fields

        // To ensure that newly added rows with sites & orgs can be resolved
        if (status.equals("NEWONLY")) {
            String keyNames = keyEl.getAttributeValue("key");
            // The key is split on '|' to find the segment equal to the original id; with key
            // ITEM|42 and original id 42, segment 1 is found.
            String[] names = keyNames.split("\\x7c");
            int foundKeyNum = -1;
            for (int i = 0; i < names.length; i++) {
                if (uniqueIDVal.equals(names[i])) {
                    foundKeyNum = i;
                    break;
                }
            }
            if (foundKeyNum >= 0) {
                // At this point keyEl holds only ATTRIBUTE elements, so each content item casts to
                // Element. The first unique id attribute supplies the new text for that segment:
                // continuing the example, an ITEMID attribute with new value item.nextval turns
                // the key into ITEM|item.nextval and sets attribute ITEMID to item.nextval.
                Iterator i = keyEl.getContent().iterator();
                while (i.hasNext()) {
                    Element elem = (Element) i.next();
                    String name = elem.getAttributeValue("name");
                    if ((name != null) && (!name.equals("LDKEY"))) {
                        if (isUniqueColumnID(name, tbname)) {
                            names[foundKeyNum] = elem.getAttributeValue("new");
                            StringBuffer keyName = new StringBuffer();
                            for (int j = 0; j < names.length; j++) {
                                keyName.append(names[j] + "|");
                            }
                            // Drops the trailing '|' appended after the last segment.
                            keyName.delete(keyName.length() - 1, keyName.length());
                            keyEl.setAttribute("key", keyName.toString());
                            keyEl.setAttribute(name, names[foundKeyNum]);
                            break;
                        }
                    }
                }
            }
        }
    } // end set status

    /**
     * Determine if this row is a duplicate which can exist where the key contains site and org fields
     *
     * @param keyEl the KEY element to check against the existing keys
     * @return true if an equivalent key already exists
     * @throws Exception
     */
    public boolean haveDup(Element keyEl)
            throws Exception {
        // Without SITEID or ORGID among the key columns, no row can be a duplicate.
        if (!siteidKey && !orgidKey) {
            return false;
        }
        boolean test = false;
        boolean isDup = false;
        String status = keyEl.getAttributeValue("status");
        List existing = getKeys();
        Iterator eKeys = existing.iterator();
        while (eKeys.hasNext()) {
            Element d = (Element) eKeys.next();
            String estatus = d.getAttributeValue("status");
            // new and newinto old are effectively the same thing and both old and new means
            // a new site will override a touch of site specific earlier in the list
            if (estatus.equals(status) || ((estatus.equals("OLDANDNEW")) && (status.equals("NEWONLY")))) {
                test = true;
            } else {
                test = false;
            }
            // A match needs every other key column to be equal, but for SITEID and ORGID only
            // whether each side is blank must agree. Example: existing SITEID A and new SITEID B
            // with equal other keys is a duplicate; an existing blank SITEID and a new B is not.
            if (test) {
                isDup = true;
                Iterator keys = keyCols.keySet().iterator();
                while (keys.hasNext()) {
                    String keyCol = (String) keyCols.get((String) keys.next());
                    String curKeyColVal = d.getAttributeValue(keyCol);
                    String newKeyColVal = keyEl.getAttributeValue(keyCol);
                    if (curKeyColVal == null) {
                        curKeyColVal = "";
                    }
                    if (newKeyColVal == null) {
                        newKeyColVal = "";
                    }
                    if ((keyCol.equals("SITEID")) || (keyCol.equals("ORGID"))) {
                        if ((curKeyColVal.equals("") && !newKeyColVal.equals("")) ||
                                (!curKeyColVal.equals("") && newKeyColVal.equals(""))) {
                            isDup = false;
                        }
                    } else {
                        if (!curKeyColVal.equals(newKeyColVal)) {
                            isDup = false;
                        }
                    }
                } //end while key fields
            } //end test
            // The first duplicate ends the search. An OLDANDNEW entry matched by a NEWONLY one is
            // removed and false is returned, so the caller adds the new KEY in its place; the
            // break right after the removal stops iterating the live child list once it has
            // changed.
            if (isDup) {
                if ((estatus.equals("OLDANDNEW")) && (status.equals("NEWONLY"))) {
                    removeContent(d);
                    isDup = false;
                }
                break;
            }
        } // end while loop on existing keys

        return isDup;
    }

    /**
     * Returns the live list of KEY children in document order.
     */
    public List getKeys()
            throws Exception {
        return getChildren("KEY");
    }

    /**
     * Returns the first ATTRIBUTE child whose name attribute equals name exactly, or null.
     */
    public Element getAttribute(Element e, String name)
            throws Exception {
        Element ret = null;
        List attds = e.getChildren("ATTRIBUTE");
        Iterator eKeys = attds.iterator();
        while (eKeys.hasNext()) {
            Element a = (Element) eKeys.next();
            String atName = a.getAttributeValue("name");
            if (!name.equals(atName)) {
                continue;
            }
            ret = a;
            break;
        }
        return ret;
    }

    /**
     * Resets the table context from the arguments and turns every NEWONLY and OLDANDNEW KEY into
     * insert or update statements; OLDONLY keys are left for getDeleteSql. oldCol2 wraps the
     * metadata, re-keyed by ATTRIBUTENO, under $MAXATTRIBUTES for util.getData, while where
     * clauses and updates keep using oldcol keyed by column name.
     */
    public ArrayList getSql(String nm, Connection con, Util util, TreeMap oldcol, TreeMap keycol)
            throws Exception {

        this.tbname = nm;
        this.con = con;
        this.util = util;
        this.oldCol = oldcol;
        this.keyCols = keycol;
        loadDoNotUpdateCols();
        TreeMap oldCol2 = new TreeMap();
        oldCol2.put("$MAXATTRIBUTES", util.changeTreeKey(oldcol, "ATTRIBUTENO"));

        scanKeyCols();
        sYes = util.getYes();
        sNo = util.getNo();
        dbIn = util.dbIn;

        sites = util.getSites(true);
        orgs = util.getOrgs(true);
        int keyCols2Length = keycol.size();
        String[] keyCols2 = new String[keyCols2Length];
        Iterator kc = keycol.keySet().iterator();
        for (int i = 0; i < keyCols2Length; i++) {
            keyCols2[i] = (String) keycol.get((String) kc.next());
        }
        // Resets the sequence tracking to this table's current maximum unique id before any
        // statement is built.
        initSequence(nm);
        ArrayList sqls = new ArrayList();
        List klist = getKeys();
        Iterator i = klist.iterator();
        while (i.hasNext()) {
            Element elem = (Element) i.next();
            String status = elem.getAttributeValue("status");
            if (status.equals("OLDONLY")) {
                continue;
            }
            sqls.addAll(compareRows(elem, oldCol2));
        }

        return sqls;
    }
    
    /**
     * Same context setup as getSql, but only OLDONLY KEY elements become delete statements, and
     * doNotUpdateCols and the sequence are left as they were.
     */
    public ArrayList getDeleteSql(String nm, Connection con, Util util, TreeMap oldcol, TreeMap keycol)
    throws Exception {

        this.tbname = nm;
        this.con = con;
        this.util = util;
        this.oldCol = oldcol;
        this.keyCols = keycol;

        ArrayList sqlDelete = new ArrayList();
        TreeMap oldCol2 = new TreeMap();
        oldCol2.put("$MAXATTRIBUTES", util.changeTreeKey(oldcol, "ATTRIBUTENO"));

        scanKeyCols();
        sYes = util.getYes();
        sNo = util.getNo();
        dbIn = util.dbIn;

        sites = util.getSites(true);
        orgs = util.getOrgs(true);
        
        List klist = getKeys();
        Iterator i = klist.iterator();
        while (i.hasNext()) {
            Element elem = (Element) i.next();
            String status = elem.getAttributeValue("status");
            if (status.equals("OLDONLY")) {
            	sqlDelete.addAll(deleteRow(elem));
            }
        }

        return sqlDelete;
    }

    /**
     * Uses the oldCol field for the column types.
     */
    public String getWhereClause(Element keyEl, boolean nulls, String site, String org)
            throws Exception {
        return getWhereClause(keyEl, nulls, site, org, oldCol);
    }

    /**
     * Builds an and-joined condition over the key columns. A blank value gives is null; any other
     * value gives a quoted or unquoted comparison, depending on util.useQuotes for the column's
     * MAXTYPE, so oldCol needs an entry for each non-blank key column. SITEID and ORGID are added
     * only when nulls is true, and then only as is null or is not null. Example: key columns
     * ITEMNUM and SITEID, with ITEMNUM A1 of a quoted type and SITEID blank, give itemnum = 'A1'
     * and siteid is null.
     */
    public String getWhereClause(Element keyEl, boolean nulls, String site, String org, TreeMap oldCol)
            throws Exception {
        String where = "";
        Iterator keys = keyCols.keySet().iterator();
        while (keys.hasNext())
        {
            String keyCol = (String) keyCols.get((String) keys.next());
            String curKeyColVal = keyEl.getAttributeValue(keyCol);
            // if nulls  then if site specific or not is determined in the sql
            if (!(keyCol.equals("SITEID") || keyCol.equals("ORGID"))) {
                if (where.length() > 0) {
                    where += " and ";
                }
                if (curKeyColVal == null || curKeyColVal.equals("")) {
                    where += (keyCol.toLowerCase() + " is null");
                } else {
                    String maxtype = (String) ((HashMap) oldCol.get(keyCol)).get("MAXTYPE");
                    boolean useQuotes = util.useQuotes(maxtype);
                    if (useQuotes) {
                        where += (keyCol.toLowerCase() + " = '" + util.singleToDoubleQuotes(curKeyColVal) + "'");
                    } else {
                        where += (keyCol.toLowerCase() + " = " + curKeyColVal);
                    }
                }
            } else {
                if (nulls) {
                    if (where.length() > 0) {
                        where += " and ";
                    }
                    if ((curKeyColVal == null) || (curKeyColVal.equals(""))) {
                        where += (keyCol.toLowerCase() + " is null");
                    } else {
                        where += (keyCol.toLowerCase() + " is not null");
                    }
                }
            }
        } //end while key fields
        return where;
    }

    /**
     * Reads the status attribute only on the first call, so later changes not made through
     * setStatus are not seen.
     */
    public String getStatus() {
        if (status == null) {
            status = getAttributeValue("status");
        }
        return status;
    }

    public void setStatus(String newS) {
        setAttribute("status", newS);
        status = newS;
    }

    /**
     * Chooses the scope of a KEY from its SITEID and ORGID. Neither gives one system-level row; an
     * org without a site gives one row per org; a site without an org gives one row per site; both
     * give one row per site, paired with that site's org. For each target, an OLDANDNEW key is
     * updated against the first existing row found and only reported when none exists, while a
     * NEWONLY key is always inserted.
     */
    public ArrayList compareRows(Element keyEl, TreeMap oldCol)
            throws Exception {
        ArrayList sqls = new ArrayList();
        String keyNames = keyEl.getAttributeValue("key");
        String status = keyEl.getAttributeValue("status");
        String elemSite = keyEl.getAttributeValue("SITEID");
        String elemOrg = keyEl.getAttributeValue("ORGID");
        // rows carrying a site or an org are expanded over every site or org
        if ((elemSite == null || elemSite.equals("")) && (elemOrg == null || elemOrg.equals(""))) {
            //SYSTEM LEVEL
            //Determine as appropriate if it is insert or update
            TreeMap existingData = null;
            if (status.equals("OLDANDNEW")) {
                // nulls true makes the lookup match only rows whose SITEID and ORGID are blank or
                // set in the same way as this key's.
                String where = getWhereClause(keyEl, true, null, null);
                existingData = util.getData(tbname, oldCol, where);
            }
            if ((existingData == null) || (existingData.isEmpty())) {
                if (status.equals("OLDANDNEW")) {
                    //could be right in some cases, use the New and OLD key to determine error
                    System.out.println("Failed to update a row in " + tbname + " that doesn't exist: " + keyNames);
                } else {
                    sqls.addAll(insertRow(keyEl, null, null));
                }
            } else {
                sqls.addAll(updateRow(keyEl, (HashMap) existingData.get(existingData.firstKey()), null, null));
            }
        } else {
            // take a missing site or org from the changed attributes
            if (elemOrg == null) {
                Element atOrg = getAttribute(keyEl, "ORGID");
                if (atOrg != null) {
                    elemOrg = atOrg.getAttributeValue("new");
                }
            } else if (elemSite == null) {
                Element atSite = getAttribute(keyEl, "SITEID");
                if (atSite != null) {
                    elemSite = atSite.getAttributeValue("new");
                }
            }
            //ORG LEVEL
            if ((elemSite == null) || (elemSite.equals(""))) {
                // Each org key of orgs yields its own insert or update, and insertRow writes that
                // org into ORGID.
                Iterator j = orgs.keySet().iterator();
                while (j.hasNext()) {
                    String org = (String) j.next();
                    //Determine as appropriate if it is insert or update
                    TreeMap existingData = null;
                    if (status.equals("OLDANDNEW")) {
                        String where = getWhereClause(keyEl, true, null, org);
                        existingData = util.getData(tbname, oldCol, where);
                    }
                    if ((existingData == null) || (existingData.isEmpty())) {
                        if (status.equals("OLDANDNEW")) {
                            //could be right in some cases, use the New and OLD key to determine error
                            System.out.println("Failed to update a row in " + tbname + " that doesn't exist: " + keyNames);
                        } else {
                            sqls.addAll(insertRow(keyEl, null, org));
                        }
                    } else {
                        sqls.addAll(updateRow(keyEl, (HashMap) existingData.get(existingData.firstKey()), null, org));
                    }
                }
                //SITE LEVEL without org
            } else if ((elemOrg == null) || (elemOrg.equals(""))) {
                // One insert or update per site, and insertRow writes that site into SITEID.
                Iterator k = sites.keySet().iterator(); // to loop through all sites
                while (k.hasNext()) {
                    String site = (String) k.next();
                    //Determine as appropriate if it is insert or update
                    TreeMap existingData = null;
                    if (status.equals("OLDANDNEW")) {
                        String where = getWhereClause(keyEl, true, site, null);
                        existingData = util.getData(tbname, oldCol, where);
                    }
                    if ((existingData == null) || (existingData.isEmpty())) {
                        if (status.equals("OLDANDNEW")) {
                            //could be right in some cases, use the New and OLD key to determine error
                            System.out.println("Failed to update a row in " + tbname + " that doesn't exist: " + keyNames);
                        } else {
                            sqls.addAll(insertRow(keyEl, site, null));
                        }
                    } else {
                        sqls.addAll(updateRow(keyEl, (HashMap) existingData.get(existingData.firstKey()), site, null));
                    }
                }
                //SITE LEVEL
            } else {
                String site = "";
                Iterator k = sites.keySet().iterator(); // to loop through all sites
                while (k.hasNext()) {
                    site = (String) k.next();
                    // the org of each site is the part before the "|"
                    String val = (String) sites.get(site);
                    // Example: a sites value ORG1|x gives ORG1, so each value must contain '|' for
                    // substring to succeed.
                    val = val.substring(0, val.indexOf("|"));
                    String org = val;
                    //Determine as appropriate if it is insert or update
                    TreeMap existingData = null;
                    if (status.equals("OLDANDNEW")) {
                        String where = getWhereClause(keyEl, true, site, org);
                        existingData = util.getData(tbname, oldCol, where);
                    }
                    if ((existingData == null) || (existingData.isEmpty())) {
                        if (status.equals("OLDANDNEW")) {
                            //could be right in some cases, use the New and OLD key to determine error
                            System.out.println("Failed to update a row in " + tbname + " that doesn't exist: " + keyNames);
                        } else {
                            sqls.addAll(insertRow(keyEl, site, org));
                        }
                    } else {
                        sqls.addAll(updateRow(keyEl, (HashMap) existingData.get(existingData.firstKey()), site, org));
                    }

                }  /// end while loop thru sites
            }  // end if site specific else
        } // end if system otherwise gotta compare stuff
        return sqls;
    } // end compare rows

    /**
     * Turns an OLDONLY key into deletes. APPLICATIONAUTH and MAXVARS rows are never deleted here,
     * and a MAXDOMAIN row still named by maxattributecfg or classspec is kept. With nulls false,
     * SITEID and ORGID are left out of the condition, so the delete matches the key in every site
     * and org.
     */
    public ArrayList deleteRow(Element keyEl)
            throws Exception {
        ArrayList sqls = new ArrayList();
        // applicationauth and maxvars rows are not deleted here
        if (tbname.equals("APPLICATIONAUTH")) {
            return sqls;
        }
        if (tbname.equals("MAXVARS")) {
            return sqls;
        }
        String where = getWhereClause(keyEl, false, null, null);
        if (tbname.equals("MAXDOMAIN")) {
            String domainid = keyEl.getAttributeValue("DOMAINID");
            // Only attempt to remove content if not in use
            if (domainInUse(domainid)) {
                return sqls;
            }
        }
        String sql = "Delete From " + tbname.toLowerCase() + " Where " + where;
        sqls.add(sql);

        // Child rows are removed with the same condition: applicationauth for SIGOPTION when the
        // upgrade version text lacks V510, mxcollab for MXCOLLABREF, and maxvars for MAXVARTYPE.
        // The condition names this table's key columns and is applied unchanged to the child
        // table.
        if (!tbname.equals("MAXAPPS")) {
            if (tbname.equals("SIGOPTION") && util.getMaxUpgVersion().indexOf("V510") < 0) {
                sql = "Delete From applicationauth Where " + where;
                sqls.add(sql);
            }
            if (tbname.equals("MXCOLLABREF")) {
                sql = "Delete From mxcollab Where " + where;
                sqls.add(sql);
            }
            if (tbname.equals("MAXVARTYPE")) {
                sql = "Delete From maxvars Where " + where;
                sqls.add(sql);
            }
        }
        
        // Subclasses may add to or replace the list, and its return value is what callers get.
        sqls = deleteRowExtension(keyEl, sqls);
        return sqls;
    }
    
    public ArrayList deleteRowExtension(Element keyEl, ArrayList sqls)
    throws Exception {
    	// extension point
    	return sqls;
    }

    /**
     * Builds one update for a KEY against an existing database row; MXCOLLAB and APPLICATIONAUTH
     * are never updated. Each new value is compared with the current database value, not with the
     * recorded old one, so a column already holding the new value is left out. Key, site, org,
     * unique id and non-updatable columns are never set. Example: new DESCRIPTION Pump against
     * current Valve adds description = 'Pump' for a quoted type, and an empty new value sets the
     * column to null.
     */
    public ArrayList updateRow(Element keyEl, HashMap existingData, String site, String org)
            throws Exception {
        ArrayList sqls = new ArrayList();
        if (tbname.equals("MXCOLLAB") || tbname.equals("APPLICATIONAUTH")) {
            return sqls;
        }
        String updateData = "";
        String newVal = null;
        String oldVal = null;
        //set new col val here and get new sysval for key cols
        Iterator fields = keyEl.getChildren("ATTRIBUTE").iterator();
        while (fields.hasNext()) {
            Element attEl = (Element) fields.next();
            String att = attEl.getAttributeValue("name");
            if ((att.equals("LDKEY")) || (att.equals("SITEID")) || (att.equals("ORGID"))
                    || (isUniqueColumnID(att)) || !canUpdateColumn(att)) {
                //Cant change key
                continue;
            }
            newVal = attEl.getAttributeValue("new");
            oldVal = attEl.getAttributeValue("old");
            String curVal = (String) existingData.get(att);
            String maxtype = (String) ((HashMap) oldCol.get(att)).get("MAXTYPE");
            if (newVal == null) {
                newVal = "";
            }
            if (oldVal == null) {
                oldVal = "";
            }
            if (curVal == null) {
                curVal = "";
            }
            if (!newVal.equals(curVal)) {
                if (updateData.length() > 0) {
                    updateData += ", ";
                }
                String maxTypeVal = (newVal);
                updateData += (att.toLowerCase() + " = ");
                if ((maxTypeVal != null) && (!maxTypeVal.equals(""))) {
                    if (util.useQuotes(maxtype)) {
                        updateData += "'" + util.singleToDoubleQuotes(maxTypeVal) + "'";
                    } else {
                        updateData += maxTypeVal;
                    }
                } else {
                    updateData += "null";
                }
            }
        } //end while attributes
        if (updateData.length() > 0) {
            // The update is issued only when at least one column differs.
            String where = getWhereClause(keyEl, true, site, org);
            String sql = "Update " + tbname.toLowerCase() + " Set " + updateData + " Where " + where;
            sqls.add(sql);
        }

        // The extension runs before the table-specific statements below, which are appended to
        // whatever list it returns, and these run even when no column update was built.
        sqls = updateRowExtension(keyEl, existingData, site, org, sqls);

        // A VARTYPE change moves maxvars rows to the new scope: rows are created for the new scope
        // first, then rows lacking a site (SITE) or an org (ORG), or having either (SYSTEM), are
        // deleted. For SITE the insert copies each matching maxvars row once per site, for ORG
        // once per organization, and for SYSTEM one row is taken from the maxvartype default.
        if (tbname.equals("MAXVARTYPE")) {
            String varname = quoteText(keyEl.getAttributeValue("VARNAME"));
            Element varEl = getAttribute(keyEl, "VARTYPE");
            if (varEl != null) {
                String newType = varEl.getAttributeValue("new");
                String oldType = varEl.getAttributeValue("old");
                if (newType.equals("SITE")) {
                    sqls.add("Insert Into maxvars (varname, varvalue, maxvarsid, siteid, orgid) "
                            + "Select varname, varvalue, null, s.siteid, null From maxvars m, site s "
                            + "Where varname = '" + varname + "'");
                    sqls.add("Delete From maxvars Where varname = '" + varname + "' And siteid is null");
                } else if (newType.equals("ORG")) {
                    sqls.add("Insert Into maxvars (varname, varvalue, maxvarsid, siteid, orgid) "
                            + "Select varname, varvalue, null, null, o.orgid From maxvars m, organization o "
                            + "Where varname = '" + varname + "'");
                    sqls.add("Delete From maxvars Where varname = '" + varname + "' And orgid is null");
                } else if (newType.equals("SYSTEM")) {
                    sqls.add("Insert Into maxvars (varname, varvalue, maxvarsid, siteid, orgid) "
                            + "Select varname, defaultvalue, null, null, null From maxvartype "
                            + "Where varname = '" + varname + "'");
                    sqls.add("Delete From maxvars Where varname = '" + varname
                            + "' And (siteid Is Not null Or orgid Is Not null)");
                }
            }
        } else if (tbname.equals("MAXDOMAIN")) {
            String domainid = quoteText(keyEl.getAttributeValue("DOMAINID"));
            Element typeEl = getAttribute(keyEl, "DOMAINTYPE");
            if (typeEl != null) {
                String newType = typeEl.getAttributeValue("new");
                String oldType = typeEl.getAttributeValue("old");
                if (newType.equals("ALN") && oldType.equals("SYNONYM")) {
                    String sqlstr = ("Insert Into alndomain (domainid, value, description, siteid, orgid) "
                            + "Select domainid, value, description, siteid, orgid From synonymdomain Where domainid = '"
                            + domainid + "' And defaults = 1");
                    sqls.add(sqlstr);

                    sqlstr = "Delete From synonymdomain Where domainid = '" + domainid + "'";
                    sqls.add(sqlstr);
                }
            }
        }

        return sqls;
    }

    /**
     * Case-insensitive check against doNotUpdateCols; a null list allows every column.
     */
    public boolean canUpdateColumn(String colName)
            throws Exception {
        if (doNotUpdateCols == null) {
            return true;
        }
        boolean canUpdate = true;
        for (int i = 0; i < doNotUpdateCols.length; i++) {
            if (colName.equalsIgnoreCase(doNotUpdateCols[i])) {
                canUpdate = false;
                break;
            }
        }
        return canUpdate;
    }

    public ArrayList updateRowExtension(Element keyEl, HashMap existingData, String site, String org, ArrayList sqls)
            throws Exception {
        // extension point
        return sqls;
    }

    /**
     * Builds the insert for one KEY, for one site and org or for none. Each ATTRIBUTE except LDKEY
     * becomes a column: SITEID and ORGID take the given site and org, the unique id takes its
     * sequence's next value, and other columns go through getFinalValue, so oldCol must describe
     * every attribute name. Required columns that are missing get their defaults, values too long
     * for one literal are completed by follow-up updates, and MAXVARTYPE and SIGOPTION rows bring
     * related maxvars or applicationauth rows. MAXVARS rows are never inserted here.
     */
    public ArrayList insertRow(Element keyEl, String site, String org)
            throws Exception {
        ArrayList sqls = new ArrayList();
        String cols = "";
        String values = "";
        String inspsql = null;
        ArrayList sqls2 = new ArrayList(); // for big values
        String app = null;
        String optionName = null;
        String optionValue = null; // was it originally a 1 or was it originally not a 1 - protect applicationauth

        if (tbname.equals("MAXVARS")) {
            return sqls;
        }
        if (tbname.equals("SIGOPTION")) {
            // optionvalue is read from the KEY element's own attributes, such as those copied by
            // addCodes, not from an ATTRIBUTE child.
            String sa = keyEl.getAttributeValue("optionvalue");
            optionValue = sa;
        }
        List maxCol = keyEl.getChildren("ATTRIBUTE");
        Iterator  cnt2 = maxCol.iterator();

        while (cnt2.hasNext()) {
            Element attEl = (Element) cnt2.next();
            String att = attEl.getAttributeValue("name");
            String value = null;
            if (att.equals("LDKEY")) {
                continue; // unnecessary for staging
            }
            if ((site != null) && (site.length() > 0) && att.equals("SITEID")) {
                //set the site specific value for this site
                value = site;
            } else if ((org != null) && (org.length() > 0) && att.equals("ORGID")) {
                //set the org specific value for this org
                value = org;
            } else if (isUniqueColumnID(att)) {
                // unique id comes from the column's sequence
                String sqn = (String) ((HashMap) oldCol.get(att)).get("SEQUENCENAME");
                // Example: sequence name ITEMSEQ gives itemseq.nextval, or NEXTVAL FOR itemseq
                // when dbIn is 3.
                String keyCol = sqn.toLowerCase() + ".nextval";
                if (dbIn == 3) {
                    keyCol = "NEXTVAL FOR " + sqn.toLowerCase();
                }
                value = keyCol;
            } else {
                value = getFinalValue(attEl);
            }
            String maxtype = (String) ((HashMap) oldCol.get(att)).get("MAXTYPE");
            String length = (String) ((HashMap) oldCol.get(att)).get("LENGTH");
            String nativeType = util.getNativeType(maxtype, length, dbIn);

            if (cols.length() > 0) {
                cols += ",";
                values += ",";
            }
            cols += att.toLowerCase();
            // Values over 2000 characters are split: the first part is inlined as a quoted literal
            // and the rest is appended by updates run after the insert. When the value holds
            // '||(select starting more than 200 characters before position 2000, the split moves
            // to just past the first )||'. Example: an embedded select starting at 500, with the
            // first )||' at index 560, gives a first part 564 characters long.
            if ((value != null) && (value.length() > 2000)) {
                // break into segments
                int loc = value.indexOf("'||(select");
                int end = 2000;
                if (loc > 0) {
                    if (end - loc > 200) {
                        end = value.indexOf(")||'") + 4;
                    }
                }
                String insp = value.substring(0, end);
                values += "'" + util.singleToDoubleQuotes(insp) + "'";
                // the rest of the data is appended by chunked updates
                ArrayList chunks = getChunkUpdates(keyEl, att, value, 2000, end);
                for (int c = 0; c < chunks.size(); c++) {
                    String chunk = (String) chunks.get(c);
                    // getChunkUpdates leaves SITEID and ORGID out of its condition, so each chunk
                    // update is narrowed here to the site and org of this insert.
                    if ((site != null) && (site.length() > 0)) {
                        chunk += " and siteid = '" + quoteText(site) + "'";
                    }
                    if ((org != null) && (org.length() > 0)) {
                        chunk += " and orgid = '" + quoteText(org) + "'";
                    }
                    chunks.set(c, chunk);
                }
                sqls2.addAll(chunks);
            } else if ((value != null) && (!value.equals(""))) {
                String maxtype2 = (String) ((HashMap) oldCol.get(att)).get("MAXTYPE");
                boolean useQuotes = util.useQuotes(maxtype2);
                if (useQuotes) {
                    values += "'" + util.singleToDoubleQuotes(value) + "'";
                } else {
                    values += value;
                }
            } else {
                // An empty value becomes an empty LOB for clob and blob native types, and null for
                // any other type.
                if (nativeType.startsWith("clob")) {
                    values += "empty_clob()";
                } else if (nativeType.startsWith("blob")) {
                    values += "empty_blob()";
                } else {
                    values += "null";
                }
            }
            // app and optionName are kept for the applicationauth insert below.
            if ((tbname.equals("MAXAPPS")  || tbname.equals("SIGOPTION"))) {
                if (att.equals("APP")) {
                    app = value;
                } else if (att.equals("OPTIONNAME")) {
                    optionName = value;
                }
            }
        } //end while attributes
        // Adds required columns missing from the attributes, with their default values.
        String[] x = getRequiredColumns(cols, values);
        cols = x[0];
        values = x[1];
        String sql = "Insert Into " + tbname.toLowerCase() + " (" + cols.toLowerCase() + ") Values (" + values + ")";
        sqls.add(sql);
        // Chunk updates follow the insert, which must exist before they can append to its column.
        if (sqls2 != null) {
            sqls.addAll(sqls2);
        }
        if (!tbname.equals("MAXAPPS")) {
            // Creates the maxvars rows for a new variable from its maxvartype default: one per
            // site, one per organization, or one system row, chosen by the new VARTYPE value. This
            // needs a VARTYPE attribute on the KEY.
            if (tbname.equals("MAXVARTYPE")) {
                String varname = quoteText(keyEl.getAttributeValue("VARNAME"));
                Element varEl = getAttribute(keyEl, "VARTYPE");
                String newType = varEl.getAttributeValue("new");
                inspsql = "Insert Into maxvars (varname, varvalue, maxvarsid, siteid, orgid) "
                        + "Select varname, defaultvalue, null";
                if (newType.equals("SITE")) {
                    inspsql += ", siteid, null From maxvartype, site ";
                } else if (newType.equals("ORG")) {
                    inspsql += ", null, orgid From maxvartype, organization ";
                } else {
                    inspsql += ", null, null From maxvartype ";
                }
                inspsql += "Where varname = '" + varname + "'";
                sqls.add(inspsql);
            } else if (tbname.equals("SIGOPTION")) {
                // A signature option whose optionvalue is missing or 0 grants nothing. Otherwise,
                // when the upgrade version text lacks V510, every maxgroup group that does not yet
                // have the option is given it.
                if (optionValue == null || optionValue.equals("")) {
                    optionValue = "0";
                }
                if (!(optionValue.equals("0")) && (util.getMaxUpgVersion().indexOf("V510") < 0)) {
                    inspsql = "Insert Into applicationauth (app, optionname, groupname, applicationauthid) "
                            + " Select '" + quoteText(app) + "', '" + quoteText(optionName)
                            + "', groupname, null From maxgroup "
                            + "Where not exists (select * from applicationauth where "
                            + " app = '" + quoteText(app) + "' and optionname = '" + quoteText(optionName) + "' and groupname = maxgroup.groupname)";
                    sqls.add(inspsql);
                }
            }
        }
        // The list returned by the extension is the result.
        return insertRowExtension(keyEl, site, org, sqls);
    }

    /**
     * Returns the new value adjusted for the output database util.dbOut: the matching per-database
     * attribute, when present, is applied through replaceValue. For dbOut 2 with no such
     * attribute, a value starting with (select is run now and its result returned. Any other dbOut
     * uses the new value unchanged.
     */
    protected String getFinalValue(Element attEl)
            throws Exception {
        String ret = attEl.getAttributeValue("new");
        if (util.dbOut == 2) {
            // if the value from the sqs value
            String sqsStr = attEl.getAttributeValue(SQSVALUE);
            if (sqsStr != null) {
                ret = replaceValue(ret, sqsStr);
            } else {
                if (isStatement(ret)) {
                    return getResultOf(ret);
                }
            }
        } else if (util.dbOut == 3) {
            // if the value from the db2 value
            String db2Str = attEl.getAttributeValue(DB2VALUE);
            if (db2Str != null) {
                ret = replaceValue(ret, db2Str);
            }
        } else if (util.dbOut == 1) {
            // if the value from the oracle value
            String oraStr = attEl.getAttributeValue(ORAVALUE);
            if (oraStr != null) {
                ret = replaceValue(ret, oraStr);
            }
        }
        return ret;
    }

    /**
     * A spec holding one bracketed value replaces the whole result. A spec of from->to pairs
     * replaces the first occurrence of each from, pair by pair, so later pairs see earlier
     * replacements. Example: ret x_old with spec {old->new} gives x_new, and spec {abc} gives abc.
     */
    private String replaceValue(String ret, String brStr) {
        String[][] tempData = parseValues(brStr);
        if (tempData[0][1] == null) {
            return tempData[0][0];
        } else {
            StringBuffer sb = new StringBuffer(ret);
            for (int i = 0; i < tempData.length; i++) {
                int pos = sb.indexOf(tempData[i][0]);
                if (pos >= 0) {
                    sb.replace(pos, pos+tempData[i][0].length(), tempData[i][1]);
                }
            }
            return sb.toString();
        }
    }

    // parses "{from->to # from->to}" into pairs, or a single bracketed value into {value, null}
    private static String[][] parseValues(String str) {
        Pattern pat = Pattern.compile("\\{(.+?)\\x2d>(.+?)+#?\\}");
        Matcher mat = pat.matcher(str);
        // The first and last characters are dropped as the braces.
        String value = str.substring(1, str.length() - 1);
        String[][] container = null;
        if (mat.find()) {
            // Pairs split on # with optional single spaces around it, and each pair splits on ->,
            // so {a->b # c->d} gives [[a, b], [c, d]].
            String[] brValues = value.split("\\s?#\\s?");
            container = new String[brValues.length][2];
            for (int i = 0; i < brValues.length; i++) {
                container[i] = brValues[i].split("\\s?\\x2d>\\s?");
            }
        } else {
            container = new String[][]{{value, null}};
        }
        return container;
    }

    /**
     * Strips the outer parentheses and collapses doubled single quotes so the stored text can run,
     * e.g. (select x from t where a = ''b'') runs as select x from t where a = 'b'. The first
     * column of the first row is returned, or null if that column is SQL NULL; with no row, a
     * warning is printed and 0 is returned.
     */
    private String getResultOf(String ret)
            throws Exception {
        //assume it is a select statement  something like
        //(select something from sometab where this = 'that')
        String sql = ret.substring(1, ret.length() - 1).replaceAll("''", "'");
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt  = util.createStatement();
            rs = stmt.executeQuery(sql);
            if (rs.next()) {
                return rs.getString(1);
            }
        } finally {
            if (rs != null) {
                rs.close();
                rs = null;
            }
            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
        }
        System.out.println("WARN: No value found for value [" + sql + "]");
        return "0";
    }

    /**
     * Case-insensitive prefix test, so leading spaces make it false.
     */
    private boolean isStatement(String kwnVal) {
        return kwnVal.toLowerCase().startsWith("(select");
    }

    /**
     * Extends the column and value lists with every required column of the table that is not
     * already listed and has a DEFAULTVALUE; required columns without a default are left out.
     * REQUIRED counts when it is 1 or '1'. The placeholders &SYSDATE&, &USERNAME& and &AUTOKEY&
     * become the native date default, the current schema and 0. Quoted types and types containing
     * CRYPTO get single quotes. Example: itemnum,description with a required quoted STATUS
     * defaulting to ACTIVE gives ...,STATUS and ...,'ACTIVE'.
     */
    private String[] getRequiredColumns(String oCols, String oValues)
            throws Exception {
        Map maxtab = util.getAttributeMeta(tbname, true, true, true, false, false, tbname);
        String[] colEls = oCols.split(",");
        StringBuffer newCols = new StringBuffer(oCols);
        StringBuffer newVals = new StringBuffer(oValues);
        Map latt = (Map) maxtab.get("$MAXATTRIBUTES");
        for (int i = 0; i < colEls.length; i++) {
            // Listed names are matched upper-cased and removed from the metadata map, so only
            // unlisted columns remain for the loop below.
            colEls[i] = colEls[i].trim().toUpperCase();
            latt.remove(colEls[i]);
        }
        Iterator it = latt.keySet().iterator();
        while (it.hasNext()) {
            String col = it.next().toString();
            Map ca = (Map) latt.get(col);
            String val = (String) ca.get("REQUIRED");
            if (val == null || (!val.equals("1") && !val.equals("\'1\'"))) {
                continue;
            }
            //required
            val = (String) ca.get("DEFAULTVALUE");
            if (val == null) {
                continue;
            }
            if (val.equals("&SYSDATE&")) {
                val = util.getNativeDateDefault();
            } else if (val.equals("&USERNAME&")) {
                val = util.getCurrentNativeSchema();
            } else if (val.equals("&AUTOKEY&")) {
                val = "0";
            }
            newCols.append("," + col);
            String typ = ca.get("MAXTYPE").toString();
            boolean qtes = util.useQuotes(typ);
            if ((qtes) || (typ.indexOf("CRYPTO") >= 0)) {
                val = "'" + val + "'";
            }
            newVals.append("," + val);
        }
        return new String[] {newCols.toString(), newVals.toString()};
    }

    public ArrayList insertRowExtension(Element keyEl, String site, String org, ArrayList sqls)
            throws Exception {
        // extension point
        return sqls;
    }

    /**
     * Emits one update per slice of tval from startSCR onward, each appending up to size
     * characters to the column by string concatenation: || normally, and + with a varchar cast
     * when dbIn is 2. The condition omits SITEID and ORGID. Example: length 4500, start 2000 and
     * size 2000 give appends of characters 2000 to 3999 and then 4000 to 4499.
     */
    protected ArrayList getChunkUpdates(Element keyEl, String col, String tval, int size, int startSCR)
            throws Exception {
        ArrayList sqls = new ArrayList();
        int iterator = startSCR;
        int rem = 0;
        int len = tval.length();
        rem = len - startSCR + size;
        //if tval not null
        if ((tval == null) || (tbname == null) || (col == null)) {
            return sqls;
        }
        String concatChar = "||";
        if (dbIn == 2) {
            concatChar = "+";
        }
        String colStr = col.toLowerCase();
        if (dbIn == 2) {
            colStr = "cast(" + col.toLowerCase() + " as varchar)";
        }
        // After the decrement, rem equals len minus iterator, the number of characters still to
        // append; once fewer than size remain, the rest of the string is taken.
        for (; iterator < len; iterator += size) {
            rem = rem - size;
            String append = "";
            if (rem < size) {
                append = tval.substring(iterator);
            } else {
                append = tval.substring(iterator, iterator + size);
            }
            String updQ = "Update " + tbname.toLowerCase() + " Set " + col.toLowerCase() + " = "
                    + colStr + " " + concatChar
                    + " '" + util.singleToDoubleQuotes(append) + "' Where " + getWhereClause(keyEl, false, null, null);
            sqls.add(updQ);
        }
        return sqls;
    }

    /**
     * Assumes the first size characters are already stored.
     */
    public ArrayList getChunkUpdates(Element keyEl, String col, String tval, int size)
            throws Exception {
        return getChunkUpdates(keyEl, col, tval, size, size);
    }


    // KEY elements for this table from the upgrade codes file
    public List codeElements = new LinkedList();

    /**
     * Loads the KEY children of the element named after this table under the root of the codes
     * file, parsed without validation. A null or missing file, or no such element, leaves
     * codeElements as it was, empty at first.
     */
    public void setUpgCodes(File f)
            throws Exception {
        if ((f == null) || (!f.exists()))
        {
            return;
        }
        SAXBuilder sb = new SAXBuilder(false);
        Document upgCodesDoc = sb.build(f);
        if ((upgCodesDoc == null))
        {
            return;
        }
        Element codes = null;
        Element rootel = upgCodesDoc.getRootElement();
        if (rootel != null) {
            codes = rootel.getChild(tbname);
        }
        if (codes != null) {
            codeElements = codes.getChildren("KEY");
        }
    }

    /**
     * add transferable codes to this status element
     *
     * @param keyEl   this KEY element from the configuration being generated
     * @param keyname key value of this element
     * @throws Exception  when the codes cannot be read
     */
    public void addCodes(Element keyEl, String keyname)
            throws Exception {
        Element codes = getUpgCodesElement(keyname);
        if (codes == null) {
            return;
        }
        //get all the attributes on codes from upg codes
        List attribs = codes.getAttributes();
        Iterator i = attribs.iterator();
        while (i.hasNext()) {
            Attribute a = (Attribute) i.next();
            String n = a.getName();
            String v = a.getValue();
            if (v == null) {
                v = "";
            }
            if (n.equals("key")) {
                continue; /// we never scan for key here
            }
            if (n.equals("status")) {
                continue; /// we never scan for status here
            }
            // test if it is a key we covered previously before adding this attribute to the keyEl
            boolean skip = false;
            // Key columns were already set from the row by setKeyAttributes and keep those values.
            Iterator keys = keyCols.keySet().iterator();
            while (keys.hasNext()) {
                String keyCol = (String) keyCols.get((String) keys.next());
                if ( keyCol.equals(n)) {
                    skip = true;
                    break;
                }
            }
            if ( skip) {
                continue;
            }
            keyEl.setAttribute(n, v);
        }
        //deal with content
        keyEl = addCodesExtension(keyEl, codes);
    }

    /**
     * Only changes made to keyEl itself persist, because addCodes discards the element this
     * returns.
     */
    public Element addCodesExtension(Element keyEl, Element codes)
            throws Exception {
        // extension point
        return keyEl;
    }

    /**
     * Returns the first code element whose key attribute equals key exactly, or null when none
     * does or no codes were loaded.
     */
    public Element getUpgCodesElement(String key)
            throws Exception {
        Element codes = null;
        Iterator i = codeElements.iterator();
        while (i.hasNext()) {
            Element e = (Element) i.next();
            String compKey = e.getAttributeValue("key");
            if ((compKey == null) || (!compKey.equals(key))) {
                continue;
            }
            codes = e;
            break;
        }
        return codes;
    }

    /**
     * Reads the sequence name registered in maxsequence for the table and the sequence name, with
     * both passed through quoteText.
     */
    public String getSequenceName (String tbname, String sequence)
            throws Exception {
        return util.selectString("Select sequencename From maxsequence Where tbname = '"
                + quoteText(tbname) + "' " + "And name = '" + quoteText(sequence) + "'");
    }

    /**
     * Returns null for null and otherwise defers to util.singleToDoubleQuotes.
     */
    private String quoteText(String s) {
        return (s == null) ? null : util.singleToDoubleQuotes(s);
    }


    /**
     * Checks against this element's own table.
     */
    public boolean isUniqueColumnID (String attributename)
            throws Exception {
        return isUniqueColumnID ( attributename, null );
    }

    /**
     * Compares case-insensitively by upper-casing both names, and a table missing from the cache
     * has no unique id column. Example: with ITEM -> ITEMID cached, (itemid, item) is true and
     * (itemnum, item) is false.
     */
    public boolean isUniqueColumnID (String attributename, String tablename)
            throws Exception {
        if (uniqueColumns == null) {
            this.loadUniqueColumns();
        }
        String tn = (tablename != null) ? tablename.toUpperCase() : tbname.toUpperCase();
        Object ob = uniqueColumns.get(tn);
        return  ((ob != null) && (ob.equals(attributename.toUpperCase())));
    }

    /**
     * Starts counting from the current maximum of the table's unique column, or from 0 when the
     * table has no unique column or the query yields null. A maximum that is not an integer makes
     * the Integer constructor throw NumberFormatException.
     */
    public void initSequence (String tablename)
            throws Exception {
        //just search the records once, or per table here and move on.
        uniqueTable = tablename;
        uniqueValue = 0;
        String uniqueColName = util.getUniqueColumnName(uniqueTable);
        String vStr = null;
        if (uniqueColName != null && !uniqueColName.equals("")) {
            vStr = util.selectString("Select max(" + uniqueColName.toLowerCase() + ") From " + uniqueTable.toLowerCase());
        }
        if (vStr != null)  {
            uniqueValue = (new Integer(vStr)).intValue();
        }
    }


    /**
     * Re-reads the maximum when asked about another table, then increments, so a stored maximum of
     * 41 gives 42 and then 43 on successive calls.
     */
    private String getNextUniqueValue (String tablename)
            throws Exception {
        if (!uniqueTable.equals(tablename)) {
            initSequence (tablename);
        }
        uniqueValue++;
        return getCurrentUniqueValue();
    }

    /**
     * Returns the current count as text, re-reading the maximum first when the table changes.
     */
    private String getCurrentUniqueValue (String tablename)
            throws Exception {
        if (!uniqueTable.equals(tablename)) {
            initSequence (tablename);
        }
        return getCurrentUniqueValue();
    }

    private String getCurrentUniqueValue () {
        return (new Integer(uniqueValue)).toString();
    }

    /**
     * Check to see if the domain is in use
     *
     * @param domainid The ID of the domain to check
     * @return True if domain is in use
     * @throws Exception If error encountered
     */
    public boolean domainInUse(String domainid)
            throws Exception {
        // A domain counts as in use when any maxattributecfg or classspec row names it.
        if (util.rowFound("Select * From maxattributecfg Where domainid = '" + quoteText(domainid) + "'")) {
            return true;
        }
        if (util.rowFound("Select * From classspec Where domainid = '" + quoteText(domainid) + "'")) {
            return true;
        }
        return false;
    }

    /**
     * Determines the key columns of a table.
     *
     * @param tablename The table to fetch meta data for
     * @return Key columns
     * @throws Exception If data cannot be read
     */
    protected TreeMap getKeyColumns(String tablename)
            throws Exception {
        // When getAlternateKey returns a non-null map, that map is used as is instead of the
        // table's metadata.
        final TreeMap altKey = ISContentAlternateKey.getAlternateKey(tablename);
        if (altKey != null) {
            return altKey;
        }
        // Passes a null object name to getObjectMeta and takes the entry for tablename from the
        // map it returns; that entry must exist and hold $ATTRIBUTES with $MAXATTRIBUTES.
        Map maxTableCache = (Map) util.getObjectMeta(null, false, false, false, true, true, true, false);
        HashMap maxTableData = (HashMap) maxTableCache.get(tablename);

        TreeMap maxAttributeData = (TreeMap) ((TreeMap) maxTableData.get("$ATTRIBUTES")).get("$MAXATTRIBUTES");

        // initialize native index data for this table
        Map nativeIndexData = null;
        String autoKeyCol = (String) maxTableData.get("UNIQUECOLUMNNAME");
        if ((autoKeyCol != null) && (!autoKeyCol.equals(""))) {
            Object[] columns = {autoKeyCol};
            util.nativeIndexExistsForColumns(tablename, columns);
        }

        // dig out key column from MAXTABLE key element
        return util.getKeyColumns(null, maxAttributeData, null);
    }

}
