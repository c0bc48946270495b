/*
 * Builds SQL for LONGDESCRIPTION rows, whose LDKEY value points at a row in the table named by
 * LDOWNERTABLE. Instead of copying that number, the LDKEY value is replaced by a subselect that
 * finds the owner row again by its key columns, so the insert picks up the id the owner row has in
 * the target database. setKeyAttributes puts LDKEY's new name first in the key list. insertRow and
 * updateRow build the insert or update and add table-specific follow-up statements for MAXVARTYPE,
 * SIGOPTION and MAXDOMAIN. insertRow returns the list from insertRowExtension, and
 * updateRowExtension runs before the MAXVARTYPE and MAXDOMAIN follow-ups are added.
 */
package psdi.script.industrysolution.content;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jdom.Element;
import org.jdom.Namespace;

import psdi.configure.Util;

/**
 * This class is to be able to handle LONGDESCRIPTION.
 * LDKEY values are rewritten as a subselect on the owner table.
 */
public class ISDataElementLONGDESCRIPTION extends ISDataElement {
	
	public ISDataElementLONGDESCRIPTION(){
		super();
	}
	
	public ISDataElementLONGDESCRIPTION(String tag, Namespace ns){
		super(tag, ns);
	}
	
	public ISDataElementLONGDESCRIPTION(String name){
		super(name);
	}
	
	public ISDataElementLONGDESCRIPTION(String tag, String att1) {
		super(tag, att1);
	}
	
	public ISDataElementLONGDESCRIPTION(String tag, String att1, String att2) {
		super(tag, att1, att2);
	}
	
	public ISDataElementLONGDESCRIPTION(String strTableName, TreeMap tblTableMeta,
			TreeMap tblColumnMeta, TreeMap tblIndexMeta, TreeMap tblColumnIndexMeta, TreeMap tblForeignKeyMeta,
			File fileMetaDataCSVSchema, Util util) throws Exception{
		super(strTableName, tblTableMeta, tblColumnMeta, tblIndexMeta, tblColumnIndexMeta, tblForeignKeyMeta,
				fileMetaDataCSVSchema, util);
	}

	/**
	 * Only LDKEY is rewritten. The owner table is read from the same row's LDOWNERTABLE value, and
	 * every other column goes to the parent's handling.
	 */
	@Override
	protected String getAppropriateValue(Map columnData, String col, String type) throws Exception{
		String value = (String)columnData.get(col);
		if (col.equals("LDKEY")){
			String ownerTable =(String)columnData.get("LDOWNERTABLE");
			String uniCol = getColumnName(ownerTable);
			return buildStatement(ownerTable, uniCol, value);
		}else {
			return super.getAppropriateValue(columnData,col,type);
		}		
	}

	/**
	 * Reads the MAXTABLECFG row for the upper-cased table name and returns its UNIQUECOLUMNNAME.
	 * An empty result makes firstKey throw NoSuchElementException.
	 */
	private String getColumnName(String table) throws Exception {
		TreeMap result = util.getData("MAXTABLECFG", null, "TABLENAME = '"+util.singleToDoubleQuotes(table.toUpperCase())+"'");
		Map cfg = (Map)result.get(result.firstKey());
		return (String)cfg.get("UNIQUECOLUMNNAME");
	}

	/**
	 * Example: table T, unique column TID, value 5, key columns A and B. The row where TID = 5 is
	 * fetched, and its A and B values produce (select tid from t where a = 'x' and b = 'y').
	 */
	private String buildStatement(String table, String unicol, String value) throws Exception {
		TreeMap keyCols = getKeyColumns(table);
		// The value is placed in the where clause as it stands, so it must already be a valid SQL
		// literal.
		String where = unicol+" = "+value;
		TreeMap result = util.getData(table, null, where);
		// When no owner row matches, a warning is printed and "0" is used as the LDKEY value.
		if (result.isEmpty()){
			System.out.println("WARNING: No record found for ["+tbname+"."+unicol+"] using value ["+value+"] in table ["+table+"]");
			return "0";
		}
		StringBuffer condition = new StringBuffer("where ");
		int index = 0;
		Map table_result = (Map)result.get(result.firstKey());
		Set k = keyCols.keySet();
		Iterator it = k.iterator();
		while (it.hasNext()){
			// The map values are the column names; they are visited in the TreeMap's key order,
			// which fixes the order of the and-conditions.
			String pk = (String)keyCols.get((String)it.next());
			if (index>0) condition.append(" and ");
			String v = formatValue((String)table_result.get(pk), pk ,table); 
			// formatValue gives "null" for a missing quoted value and null for a missing unquoted
			// one; both become an "is null" test.
			if (v == null || v.equals("null"))
				condition.append(pk.toLowerCase()+" is null");
			else 
				condition.append(pk.toLowerCase()+" = "+v);
			index++;
		}
		
		return "(select "+unicol.toLowerCase()+" from "+table.toLowerCase()+" "+condition.toString()+")";
	}

	/**
	 * Column metadata is fetched again on every call and its MAXTYPE decides whether the value is
	 * quoted with inner quotes doubled or left bare.
	 */
	private String formatValue(String value, String col, String table) throws Exception {
		Map tblMeta = (Map) util.getObjectMeta(table, false, true, false, true, true, true, false).get(table);
		Map attributes = (Map)tblMeta.get("$ATTRIBUTES");
		Map colMeta = (Map)((Map)attributes.get("$MAXATTRIBUTES")).get(col);
		String maxtype = colMeta.get("MAXTYPE").toString();
		 
		if (util.useQuotes(maxtype)) {
			if (value != null) return "'"+util.singleToDoubleQuotes(value)+"'";
			else return "null";
		} else 
			return value;
	}
		
	/**
	 * After the parent sets the key attributes, the first entry of the pipe-separated key list is
	 * replaced with the new name of the LDKEY field. For example, key "A|B" with LDKEY new "X"
	 * becomes "X|B". The first entry is also stored on its own in an LDKEY attribute; without an
	 * LDKEY field the list is unchanged.
	 */
	@Override
	public void setKeyAttributes(Element tbWithKeys, HashMap mapNewToOld) throws Exception{
		
		super.setKeyAttributes(tbWithKeys, mapNewToOld);
		String[] keyNames = tbWithKeys.getAttributeValue("key").split("\\x7c");
		
		// Every content item is cast to Element, so the element is expected to hold only element
		// children.
		List fields = tbWithKeys.getContent();
		// loop through each field
		for (Iterator f = fields.iterator(); f.hasNext();) {
			Element field = (Element) f.next();
			String name = field.getAttributeValue("name");
			if (name != null && name.equals("LDKEY")){
				keyNames[0] = field.getAttributeValue("new");
				break;
			}
		}
		
		StringBuffer strb = new StringBuffer();
		for (int k = 0; k < keyNames.length; k++) {
			strb.append(keyNames[k]+"|");
		}
		// Drops the trailing pipe; split always yields at least one entry, so there is always one
		// to drop.
		strb.delete(strb.length()-1, strb.length());
		tbWithKeys.setAttribute("key", strb.toString());
		tbWithKeys.setAttribute("LDKEY", keyNames[0]); 
       
	}
	
	@Override
public  ArrayList insertRow(Element t, String siteId, String orgId) throws Exception{
		
		ArrayList sqls = new ArrayList();
		ArrayList lobs = null;
		String cols = "";
		String vals = "";
		String optionValueAtt= null;
		String app = null;
		String optionName = null;
		String QUOTE = "\'";
		
		// MAXVARS rows produce no statements here; for MAXVARTYPE inserts they are generated from
		// maxvartype below.
		if (tbname.equals("MAXVARS")) return sqls;
		
		if (tbname.equals("SIGOPTION")) 
			optionValueAtt  = t.getAttributeValue("optionvalue");

		List attributes = t.getChildren("ATTRIBUTE");

		// loop through each attribute
		for (Iterator a = attributes.iterator(); a.hasNext();) {
			Element e = (Element) a.next();
			String attName = e.getAttributeValue("name");
			String value = "";		
			
			
			// An attribute named ---LDKEY is left out of the column list entirely.
			if (attName.equals("---LDKEY")) continue;
			
			if (attName.equals("SITEID")) 
				value = siteId;
			else if (attName.equals("ORGID")) 
				value = orgId;
			else if (isUniqueColumnID(attName)) {
				HashMap colMeta = (HashMap)oldCol.get(attName);
				String seqname = (String)colMeta.get("SEQUENCENAME");
				value = seqname.toLowerCase()+".nextval";
				
				if (dbIn == 3) value = "NEXTVAL FOR "+seqname.toLowerCase();
			} else 
				value = getFinalValue(e);

			// Gets data type
			HashMap colMeta = (HashMap)oldCol.get(attName);
			String maxtype = (String)colMeta.get("MAXTYPE");
			String length = (String)colMeta.get("LENGTH");
			
			String dbType = util.getNativeType(maxtype, length, dbIn);
			if (cols.length() > 0) {
				cols += ",";
				vals += ",";
			}
			cols += attName.toLowerCase();

			// if string is too long to use in-line, make an empty lob
			if ((dbIn != 1 && dbIn != 3) || value == null || value.length() <= 2000) {				
				if (value != null && !value.equals("")) { 	
					if (util.useQuotes(maxtype)) {
						vals += QUOTE + util.singleToDoubleQuotes(value) + QUOTE;
					} else
						vals += value;
				} else {
					// An absent or empty value becomes empty_clob(), empty_blob() or null,
					// depending on the column's native type.
					if (dbType.startsWith("clob")) 
						vals += "empty_clob()";
					else if (dbType.startsWith("blob")) 
						vals += "empty_blob()";
					else 
						vals += "null";
				}
			} else {
				String tmp = value.substring(0, 2000);
				tmp = QUOTE + util.singleToDoubleQuotes(tmp) + QUOTE;
				vals += tmp;
				ArrayList chunks = getChunkUpdates(t, attName, value, 2000);
				if (lobs == null) lobs = chunks;
				else if (chunks != null) lobs.addAll(chunks);
			}
			
			// APP and OPTIONNAME are captured, as final SQL values, for the SIGOPTION
			// authorization statement below.
			if (tbname.equals("MAXAPPS") || tbname.equals("SIGOPTION")){
				if (attName.equals("APP"))
					app = value;
				else if (attName.equals("OPTIONNAME"))
					optionName = value;
			}
		}		
		
		// The insert comes first and the lob chunk statements follow, because they update the row
		// it creates.
		sqls.add("Insert Into " + tbname.toLowerCase() + " (" + cols + ") Values (" + vals + ")");  
		if (lobs != null)
			sqls.addAll(lobs);
		
		if (tbname.equals("MAXAPPS")){
			// does nothing
		}else if (tbname.equals("MAXVARTYPE")) {
			// Seeds maxvars from maxvartype's default value: one row per site for SITE, one per
			// organization for ORG, and a single row with no site or org otherwise.
			String VARNAME = t.getAttributeValue("VARNAME");
			String VARTYPE = getAttribute(t, "VARTYPE").getAttributeValue("new");

			String sql = "Insert Into maxvars (varname, varvalue, maxvarsid, siteid, orgid) Select varname, defaultvalue, null";

			if (VARTYPE.equals("SITE")){
				sql += ", siteid, null From maxvartype, site ";				
			} else if (VARTYPE.equals("ORG")) {
				sql += ", null, orgid From maxvartype, organization ";
			} else {
				sql += ", null, null From maxvartype ";				
			}
			sqls.add(sql+"Where varname = '" + util.singleToDoubleQuotes(VARNAME) + "'");
		}else if (tbname.equals("SIGOPTION")){
			// A missing or empty optionvalue counts as "0". Any other value grants the option to
			// every maxgroup that lacks the grant, unless the max upgrade version contains "V510".
			if (optionValueAtt == null || optionValueAtt.equals("")) optionValueAtt = "0";
			if (! optionValueAtt.equals("0")) {
				String appLiteral = app == null ? null : util.singleToDoubleQuotes(app);
				String optionLiteral = optionName == null ? null : util.singleToDoubleQuotes(optionName);
				if (util.getMaxUpgVersion().indexOf("V510") < 0)
				sqls.add("Insert Into applicationauth (app, optionname, groupname, applicationauthid) "+ 
						" Select '"+appLiteral+"', '"+optionLiteral+"', groupname, null "+
						"From maxgroup Where not exists (select * from applicationauth where "+
						" app = '"+appLiteral+"' and optionname = '"+optionLiteral+"' and groupname = maxgroup.groupname)");
			}
		}
		
		return insertRowExtension(t, siteId, orgId, sqls);
	}
	
	@Override
	public ArrayList updateRow(Element t, HashMap orig, String siteId, String orgId) throws Exception {

		ArrayList sqls = new ArrayList();

		// Don't update these tables
		if (tbname.equals("MXCOLLAB") || tbname.equals("APPLICATIONAUTH")) return sqls;


			String sql = "";

			// Get list of attributes
			List attributes = t.getChildren("ATTRIBUTE");

			// loop through each attribute
			for (Iterator a = attributes.iterator(); a.hasNext();) {

				Element e = (Element) a.next();
				String name = e.getAttributeValue("name");
				// SITEID, ORGID, the unique id column and columns canUpdateColumn rejects are
				// never updated.
				if (name.equals("SITEID") || name.equals("ORGID") || isUniqueColumnID(name) || !canUpdateColumn(name)) continue;

				String newValue = e.getAttributeValue("new");
				String oldValue = e.getAttributeValue("old");
				String origValue = (String) orig.get(name);
				String maxtype = (String)((HashMap)oldCol.get(name)).get("MAXTYPE");
				
				// Don't update anything that did not change
				if (newValue == null) newValue = "";
				if (oldValue == null) oldValue = "";
				if (origValue == null) origValue = "";

				// The new value is compared with orig, the row's current data, not with the old
				// attribute, so only real differences are written.
				if (!newValue.equals(origValue)) {

					if (sql.length() > 0) sql += ", ";
					sql += name.toLowerCase() + " = ";

					// An empty new value is written as null, and continue skips the quoting below.
					if (newValue == null || newValue.equals("")){
						sql +="null";
						continue;
					}

					if (util.useQuotes(maxtype)) {						
						if (newValue != null) newValue = "'" + util.singleToDoubleQuotes(newValue) + "'";
						sql += newValue;
					}else
						sql += newValue;

				}
			}

			// The update is issued only when at least one column changed, restricted by
			// getWhereClause with site and org.
			if (sql.length() > 0) sqls.add("Update " + tbname.toLowerCase() + " Set " + sql + " Where " + getWhereClause(t, true, siteId, orgId));
				
		// The extension hook sees the statements before the MAXVARTYPE and MAXDOMAIN follow-ups
		// are added.
		sqls = updateRowExtension(t, orig, siteId, orgId, sqls);
		
		if (tbname.equals("MAXVARTYPE")) {
			String VARNAME = t.getAttributeValue("VARNAME");
			if (VARNAME != null) VARNAME = util.singleToDoubleQuotes(VARNAME);
			Element ea = getAttribute(t, "VARTYPE");

			if (ea != null) {
				String VARTYPE = ea.getAttributeValue("new");
				
				// A change of scope copies the existing values out, then deletes the rows that no
				// longer fit. For SITE with three sites, one unscoped row yields three site rows,
				// and the unscoped original is deleted. SYSTEM reinserts the default value and
				// removes site or org rows.
				if (VARTYPE.equals("SITE")) {
					sqls.add("Insert Into maxvars (varname, varvalue, maxvarsid, siteid, orgid) Select varname, varvalue, null, s.siteid, null From maxvars m, site s Where varname = '"+VARNAME+"'");
					sqls.add("Delete From maxvars Where varname = '"+VARNAME+"' And siteid is null");
				} else if (VARTYPE.equals("ORG")) {
					sqls.add("Insert Into maxvars (varname, varvalue, maxvarsid, siteid, orgid) Select varname, varvalue, null, null, o.orgid From maxvars m, organization o Where varname = '"+VARNAME+"'");
					sqls.add("Delete From maxvars Where varname = '"+VARNAME +"' And orgid is null");
				} else if (VARTYPE.equals("SYSTEM")) {
					sqls.add("Insert Into maxvars (varname, varvalue, maxvarsid, siteid, orgid) Select varname, defaultvalue, null, null, null From maxvartype Where varname = '"+VARNAME+"'");
					sqls.add("Delete From maxvars Where varname = '"+VARNAME+"' And (siteid Is Not null Or orgid Is Not null)");
				}

			}

		} else if (tbname.equals("MAXDOMAIN")){
			String DOMAINID = t.getAttributeValue("DOMAINID");
			if (DOMAINID != null) DOMAINID = util.singleToDoubleQuotes(DOMAINID);
			Element ea = getAttribute(t, "DOMAINTYPE");

			if (ea != null) {
				String DOMAINTYPE_NEW = ea.getAttributeValue("new");	
				String DOMAINTYPE_OLD = ea.getAttributeValue("old");
				// Going from SYNONYM to ALN copies only the synonym values with defaults = 1 into
				// alndomain, then deletes every synonym row of the domain.
				if (DOMAINTYPE_NEW.equals("ALN") && DOMAINTYPE_OLD.equals("SYNONYM")){
					sqls.add("Insert Into alndomain (domainid, value, description, siteid, orgid) Select domainid, value, description, siteid, orgid From synonymdomain Where domainid = '"+DOMAINID+"' And defaults = 1");
					sqls.add("Delete From synonymdomain Where domainid = '"+DOMAINID+"'");
				}
			}
		}
		// Return SQL statements
		return sqls;

	}
	
		
}
