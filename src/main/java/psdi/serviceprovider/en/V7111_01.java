/*
 * Upgrade step that rewrites billing-related relationship where clauses and registers TOTALTAX
 * attribute metadata on three price-total tables. Depending on whether PLUSPBILLLINE already has a
 * RECALCULATETOTALS column, it either registers that column with its views, index and
 * bill-line/bill-batch relationships, or copies tax totals and runs a companion drop script. The
 * work is split between init and process. init fills the inherited index and column arrays and
 * runs metadata SQL, while process edits domain, menu, trigger and primary-key metadata. The
 * recalculateTotalsExists flag set in init decides the branch taken in both methods, so process
 * depends on init having run first, and every statement goes through the overridden executeSql.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Inherits the upgrade template's connection, util helper, dbIn value and the arrays that init
 * fills; the constructors only pass their arguments to the matching superclass constructors.
 */
public class V7111_01 extends AutoUpgradeTemplateIS implements UpgConstants {

	public V7111_01(Connection _con) throws Exception {
		super(_con);
	}

	public V7111_01(Connection _con, PrintStream _ps) throws Exception {
		super(_con, _ps);
	}

	public V7111_01(Connection _con, HashMap<String, String> _options, PrintStream _ps) throws Exception {
		super(_con, _options, _ps);
	}

	/**
	 * True when PLUSPBILLLINE already has a RECALCULATETOTALS column; set in init and read again
	 * in process, so both methods take matching branches.
	 */
	boolean recalculateTotalsExists = false;

	/**
	 * Calls the template's init first, then sets the script name, the indexes to build and the
	 * metadata rows; each insert into maxattribute is paired with one into maxattributecfg so both
	 * tables describe each new column the same way.
	 */
	@Override
	protected void init() throws Exception {
		super.init();
		scriptFileName = "V7111_01";

		// this is used to define indexes that need to be created.  Specify table name, index parameter, and columns
		// in order that they should be put into the index.
		newIndexArray = new String[][][] {
			{{"PLUSPGBTRANS"}, 			{"2"}, 	{"SITEID","WONUM"}},
			{{"WORKORDER"}, 			{"22"}, {"ORGID","PLUSPAGREEMENT"}},
			{{"TICKET"},    			{"3"},  {"ORGID","PLUSPAGREEMENT"}},
			{{"PLUSPSALESORDER"}, 		{"3"},  {"ORGID","AGREEMENT"}},
			{{"PLUSPRPRECORDS"}, 		{"2"},  {"OWNERTABLE","OWNERID"}},
			{{"PLUSPAPPLSERV"}, 		{"2"},  {"OWNERTABLE","OWNERID"}},
			{{"PLUSPAPPLCOND"}, 		{"2"},  {"OWNERTABLE","OWNERID"}},
			{{"PLUSPAPPLLOC"}, 			{"2"},  {"OWNERTABLE","OWNERID"}},
			{{"PLUSPAPPLASSET"}, 		{"2"},  {"OWNERTABLE","OWNERID"}},
			{{"PLUSPSERVAGREE"}, 		{"2"},  {"SERVICETYPE","OBJECTNAME"}},
			{{"PLUSPCUSTRP"}, 			{"2"},  {"RESPONSEPLAN","CUSTOMER"}},
		};

		// Bill-line labor matches transactions by ticket, or by site and a work order that is
		// either the referenced one or a task whose parent is the referenced one; the whole match
		// also requires genapprservreceipt to equal :yes.
		executeSql(
			"update maxrelationship set whereclause='( (ticketid = :ticketid"
			+ " and ticketclass = :ticketclass) or (siteid=:siteid and (refwo = :refwo"
			+ " or refwo in (select wonum from workorder where siteid=:siteid and parent"
			+ " = :refwo and istask = :yes) ) ) ) and genapprservreceipt=:yes'"
			+ " where name = 'PLUSPBILLLINE_LABTRANS' and parent = 'PLUSPBILLLINE'"
		);

		// Material, service receipt and tool relationships share the site and
		// work-order-or-child-task match, without the ticket branch.
		executeSql(
			"update maxrelationship set whereclause='siteid=:siteid and (refwo = :refwo"
			+ " or (refwo in (select wonum from workorder where siteid=:siteid and parent"
			+ " = :refwo and istask=:yes)))' where name in ('PLUSPBILLLINE_MATUSETRANS',"
			+ "'PLUSPBILLLINE_SERVRECTRANS','PLUSPBILLLINE_TOOLTRANS') and parent"
			+ " = 'PLUSPBILLLINE'"
		);

		// Doubled quotes become single quotes inside the stored where clause, so the saved clause
		// compares domainid to the literal PLUSPGBTRANSTYPE; a matching sales order number is one
		// more way to select a row.
		executeSql(
			"update maxrelationship set whereclause='type in (select value from SYNONYMDOMAIN"
			+ " where domainid = ''PLUSPGBTRANSTYPE'' and maxvalue = ''ACTUAL'') and (ticketclass"
			+ "=:ticketclass and ticketid = :ticketid or (siteid=:siteid and (salesordernum = "
			+ ":salesordernum or wonum = :refwo or wonum in (select wonum from workorder where"
			+ " siteid=:siteid and parent = :refwo and istask=:yes))))'"
			+ " where name = 'PLUSPBILLLINE_GBT' and parent = 'PLUSPBILLLINE'"
		);

		// Work-order quotes pick up transactions from the work order and its task children,
		// limited to types whose synonym maps to QUOTE.
		executeSql(
			"update maxrelationship set whereclause='siteid=:siteid and wonum in (select wonum from"
			+ " workorder where siteid=:siteid and (wonum=:wonum or (parent=:wonum and istask = :yes)))"
			+ " and type in (select value from SYNONYMDOMAIN where domainid = ''PLUSPGBTRANSTYPE'' and"
			+ " maxvalue = ''QUOTE'')' where name = 'QUOTE' and parent = 'WORKORDER'"
		);

		// Evaluated before any metadata for RECALCULATETOTALS is inserted below, so the result
		// reflects the database as it was before this step.
		recalculateTotalsExists = (util.nativeColumnExists("PLUSPBILLLINE", "RECALCULATETOTALS")) ? true : false;

		// The sequence expression is built once and reused for each generated id; formatting with
		// maxattribute gives maxattributeseq.nextval, or nextval for maxattributeseq when dbIn is
		// 3.
		String seqName = "{0}seq.nextval";
		// DB2 sequence syntax
		if (dbIn == 3) {
			seqName = "nextval for {0}seq";
		}
		MessageFormat key = new MessageFormat(seqName);

		Object[] keysMa = {"maxattribute"};
		Object[] keysMac = {"maxattributecfg"};
		Object[] keysMr = {"maxrelationship"};
		Object[] keysMatv = null;

		// Each pair names a table and a new column for the template to add; these must match the
		// TOTALTAX attribute rows inserted below.
		String[][] newPCol = new String[][]
		{    //table name, column name
			{"PLUSPWOPRICETOTALS","TOTALTAX"},
			{"PLUSPTKPRICETOTALS","TOTALTAX"},
			{"PLUSPSOPRICETOTALS","TOTALTAX"},
		};

		newPColumns = newPCol;

		String[] tablesChanged = {"PLUSPWOPRICETOTALS", "PLUSPTKPRICETOTALS", "PLUSPSOPRICETOTALS"};
		int alen = tablesChanged.length;

		// Each pass adds one maxattribute and one maxattributecfg row, so three tables give six
		// inserts, each taking its id from its own sequence.
		for (int idx=0; idx<alen; idx++) {
			String colNameH = "TOTALTAX";

			StringBuffer insSqlH = new StringBuffer("insert into maxattribute");
			insSqlH.append("(objectname, attributename, entityname,columnname, alias, autokeyname,");
			insSqlH.append("attributeno,maxtype,length,scale,required,");
			insSqlH.append("isldowner,mustbe,ispositive,remarks,defaultvalue,title,");
			insSqlH.append("primarykeycolseq,persistent,userdefined, domainid, canautonum,");
			insSqlH.append(" eauditenabled,esigenabled,searchtype,");
			insSqlH.append("mlsupported,mlinuse,restricted,localizable,maxattributeid) values (");
			insSqlH.append("'" + tablesChanged[idx] + "' , '" + colNameH + "' , '" + tablesChanged[idx] + "' , '" + colNameH + "' , '" + colNameH + "' , null ,");
			// Values follow the column list in order: attributeno 1001, type AMOUNT, length 10,
			// scale 2, not required, mustbe 1, with remarks and title both Total Tax, then
			// persistent 1 and no primary key position.
			insSqlH.append("1001 , 'AMOUNT' , 10 , 2 , 0 , 0 , 1 , 0 , 'Total Tax' , null , 'Total Tax' ,");
			insSqlH.append("null , 1 , 0 , null ,");
			insSqlH.append(" 0 , 0 , 0 ,"); /* canautonum, eauditenabled, esigenabled */
			insSqlH.append("'EXACT' , 0 , 0 , 0 , 0 ," + key.format(keysMa) + ")"); /* searchtype, mlsupported, mlinuse, restricted, localizable, maxattributeid */

			executeSql(insSqlH.toString());

			StringBuffer insSqlHcfg = new StringBuffer("insert into maxattributecfg");
			insSqlHcfg.append("(objectname, attributename, entityname,columnname, alias, autokeyname,");
			insSqlHcfg.append("attributeno,maxtype,length,scale,required,");
			insSqlHcfg.append("isldowner,mustbe,ispositive,remarks,defaultvalue,title,");
			insSqlHcfg.append("primarykeycolseq,persistent,userdefined, domainid, canautonum,");
			insSqlHcfg.append(" eauditenabled,esigenabled,searchtype,");
			// The cfg table has an extra changed column, set to N here, between mlinuse and
			// restricted.
			insSqlHcfg.append("mlsupported,mlinuse,changed,restricted,localizable,maxattributeid) values (");
			insSqlHcfg.append("'" + tablesChanged[idx] + "' , '" + colNameH + "' , '" + tablesChanged[idx] + "' , '" + colNameH + "' , '" + colNameH + "' , null ,");
			insSqlHcfg.append("1001 , 'AMOUNT' , 10 , 2 , 0 , 0 , 1 , 0 , 'Total Tax' , null , 'Total Tax' ,");
			insSqlHcfg.append(" null , 1 , 0 , null,");
			insSqlHcfg.append(" 0 , 0 , 0 ,"); /* canautonum, eauditenabled, esigenabled */
			insSqlHcfg.append("'EXACT' , 0 , 0 ,'N', 0 , 0 ," + key.format(keysMac) + ")");
			// searchtype, mlsupported, mlinuse, changed, restricted, localizable, maxattributeid

			executeSql(insSqlHcfg.toString());
		}

		if (!recalculateTotalsExists) {
			// collect the views that are built on PLUSPBILLLINE so their metadata can be adjusted
			Statement viewStmt = null;
			ResultSet viewRs = null;
			ArrayList<String> views = new ArrayList<String>();
			try {
				viewStmt = con.createStatement();
				try {
					// Each view reading from PLUSPBILLLINE is recorded so its metadata can be
					// refreshed after the new column is added; an empty result leaves changeViews
					// as a zero-length array and the refresh loop at the end runs nothing.
					viewRs = viewStmt.executeQuery("select distinct viewname from maxviewcolumn where tablename = 'PLUSPBILLLINE'");
					while (viewRs.next()) {
						views.add(viewRs.getString(1));
					}
				} finally {
					if (viewRs != null) {
						viewRs.close();
					}
				}
				// changeViews is an inherited field; its length equals the number of distinct view
				// names read.
				changeViews = new String[views.size()];
				int vIdx = 0;
				for (String view : views) {
					changeViews[vIdx++] = view;
				}
			} finally {
				if (viewStmt != null) {
					viewStmt.close();
				}
			}

			// The new column is declared not null with default 0, matching the default of the YORN
			// attribute inserted below.
			newPNotNullColumns = new String[][]
			{    //table name, column name, default value
				{"PLUSPBILLLINE","RECALCULATETOTALS","0"},
			};

			StringBuffer insSqlR = new StringBuffer("insert into maxattribute");
			insSqlR.append("(objectname, attributename, entityname,columnname, alias, autokeyname,");
			insSqlR.append("attributeno,maxtype,length,scale,required,");
			insSqlR.append("isldowner,mustbe,ispositive,remarks,defaultvalue,title,");
			insSqlR.append("primarykeycolseq,persistent,userdefined, domainid, canautonum,");
			insSqlR.append(" eauditenabled,esigenabled,searchtype,");
			insSqlR.append("mlsupported,mlinuse,restricted,localizable,maxattributeid) values (");
			insSqlR.append("'PLUSPBILLLINE' , 'RECALCULATETOTALS' , 'PLUSPBILLLINE' , 'RECALCULATETOTALS' , 'RECALCULATETOTALS' , null ,");
			// This attribute is a required YORN of length 1 with default '0', unlike the TOTALTAX
			// rows, which are not required.
			insSqlR.append("1001 , 'YORN' , 1 , 0 , 1 , 0 , 1 , 0 , 'Recalculate Totals' ,  '0' , 'Recalculate Totals' ,");
			insSqlR.append("null , 1 , 0 , null ,");
			insSqlR.append(" 0 , 0 , 0 ,");
			insSqlR.append("'EXACT' , 0 , 0 , 0 , 0 ," + key.format(keysMa) + ")");

			executeSql(insSqlR.toString());

			StringBuffer insSqlRcfg = new StringBuffer("insert into maxattributecfg");
			insSqlRcfg.append("(objectname, attributename, entityname,columnname, alias, autokeyname,");
			insSqlRcfg.append("attributeno,maxtype,length,scale,required,");
			insSqlRcfg.append("isldowner,mustbe,ispositive,remarks,defaultvalue,title,");
			insSqlRcfg.append("primarykeycolseq,persistent,userdefined, domainid, canautonum,");
			insSqlRcfg.append(" eauditenabled,esigenabled,searchtype,");
			insSqlRcfg.append("mlsupported,mlinuse,changed,restricted,localizable,maxattributeid) values (");
			insSqlRcfg.append("'PLUSPBILLLINE' , 'RECALCULATETOTALS' , 'PLUSPBILLLINE' , 'RECALCULATETOTALS' , 'RECALCULATETOTALS' , null ,");
			insSqlRcfg.append("1001 , 'YORN' , 1 , 0 , 1 , 0 , 1 , 0 , 'Recalculate Totals' ,  '0' , 'Recalculate Totals' ,");
			insSqlRcfg.append(" null , 1 , 0 , null,");
			insSqlRcfg.append(" 0 , 0 , 0 ,");
			insSqlRcfg.append("'EXACT' , 0 , 0 ,'N', 0 , 0 ," + key.format(keysMac) + ")");

			executeSql(insSqlRcfg.toString());

			// Grows the index list by one entry so the index on ORGID, BILLBATCHNUM,
			// RECALCULATETOTALS is built alongside the eleven defined above; it is added only on
			// this branch, where the column is being created.
			newIndexArray = java.util.Arrays.copyOf(newIndexArray, newIndexArray.length + 1);
			newIndexArray[newIndexArray.length - 1] = new String[][]
				{{"PLUSPBILLLINE"}, 		{"3"}, 	{"ORGID","BILLBATCHNUM","RECALCULATETOTALS"}};

			// Work orders and tickets reach their bill line through pluspbillbatch and
			// pluspbblinenum, while sales orders use billbatch and bblinenum; each relationship
			// row takes a fresh maxrelationship id from the sequence.
			StringBuffer relSql = new StringBuffer("");
			relSql.append("insert into maxrelationship (name, parent, child, whereclause, remarks, maxrelationshipid) values ");
			relSql.append("('PLUSPBILLLINE', 'WORKORDER', 'PLUSPBILLLINE', 'billbatchnum=:pluspbillbatch and linenum=:pluspbblinenum and orgid=:orgid', 'Retrieve a possible bill line', ");
			relSql.append(key.format(keysMr));
			relSql.append(")");
			executeSql(relSql.toString());

			relSql = new StringBuffer("");
			relSql.append("insert into maxrelationship (name, parent, child, whereclause, remarks, maxrelationshipid) values ");
			relSql.append("('PLUSPBILLLINE', 'TICKET', 'PLUSPBILLLINE', 'billbatchnum=:pluspbillbatch and linenum=:pluspbblinenum and orgid=:orgid', 'Retrieve a possible bill line', ");
			relSql.append(key.format(keysMr));
			relSql.append(")");
			executeSql(relSql.toString());

			relSql = new StringBuffer("");
			relSql.append("insert into maxrelationship (name, parent, child, whereclause, remarks, maxrelationshipid) values ");
			relSql.append("('PLUSPBILLLINE', 'PLUSPSALESORDER', 'PLUSPBILLLINE', 'billbatchnum=:billbatch and linenum=:bblinenum and orgid=:orgid', 'Retrieve a possible bill line', ");
			relSql.append(key.format(keysMr));
			relSql.append(")");
			executeSql(relSql.toString());

			relSql = new StringBuffer("");
			relSql.append("insert into maxrelationship (name, parent, child, whereclause, remarks, maxrelationshipid) values ");
			relSql.append("('PLUSPBILLBATCH', 'WORKORDER', 'PLUSPBILLBATCH', 'billbatchnum=:pluspbillbatch and orgid=:orgid', 'Retrieve a possible bill batch', ");
			relSql.append(key.format(keysMr));
			relSql.append(")");
			executeSql(relSql.toString());

			relSql = new StringBuffer("");
			relSql.append("insert into maxrelationship (name, parent, child, whereclause, remarks, maxrelationshipid) values ");
			relSql.append("('PLUSPBILLBATCH', 'TICKET', 'PLUSPBILLBATCH', 'billbatchnum=:pluspbillbatch and orgid=:orgid', 'Retrieve a possible bill batch', ");
			relSql.append(key.format(keysMr));
			relSql.append(")");
			executeSql(relSql.toString());

			// The existing sales-order bill-batch relationship is rewritten to use billbatch,
			// matching the sales-order bill-line relationship added above.
			executeSql("update maxrelationship set whereclause='billbatchnum=:billbatch and orgid=:orgid' where name = 'PLUSPBILLBATCH' and parent = 'PLUSPSALESORDER'");

			// Runs after the column's attribute rows and relationships have been inserted; each
			// view name yields one statement from util.adjustViewMeta.
			for (int vIdx = 0; vIdx < changeViews.length; vIdx++) {
				executeSql(util.adjustViewMeta(changeViews[vIdx]));
			}
		}
	}

	/**
	 * Runs the template's process, then applies changes that depend on init's flag and on the
	 * current primary-key metadata of PLUSPPSCRAFTPRIC.
	 */
	@Override
	protected void process() throws Exception {
		super.process();

		// First verify that we need to make this insert record
		if (!util.rowFound("select 1 from maxdomainlink where objectname = 'PLUSPPRICES' and attributename = 'TRANSTYPE'")) {
			// Oracle sequence syntax is the default; for SQL Server the statement is rewritten by
			// CommonShell, and for DB2 it is replaced by a literal using nextval for.
			String domainSql =
				"insert into maxdomainlink (objectname, attributename, domainid, maxdomainlinkid)" +
				"values ('PLUSPPRICES','TRANSTYPE','PLUSPGBTRANSTYPE', maxdomainlinkseq.nextval)";
			// 2 is SQL Server, 3 is DB2
			if (dbIn == 2) {
				domainSql = CommonShell.reformatForSqlsvr(con, domainSql);
			} else if (dbIn == 3)
				domainSql =
					"insert into maxdomainlink (objectname, attributename, domainid, maxdomainlinkid)" +
					"values ('PLUSPPRICES','TRANSTYPE','PLUSPGBTRANSTYPE', nextval for maxdomainlinkseq)";
			executeSql(domainSql);
		}

		// show the customer status tab on the main tab
		executeSql("update maxmenu set tabdisplay = 'MAIN' where moduleapp = 'PLUSPCUST' and keyvalue = 'STATUSP'");
		alterTableTrigRoot("PLUSPAGMTSTATUS", null);
		alterTableTrigRoot("PLUSPAGREEMENT",  null);
		alterTableTrigRoot("PLUSPAGREETERMS", null);
		alterTableTrigRoot("PLUSPAPPLASSET",  null);
		alterTableTrigRoot("PLUSPBATCHSTHIST",  null);
		alterTableTrigRoot("PLUSPBILLBATCH",  null);
		alterTableTrigRoot("PLUSPCUSTCONTACT",  null);
		alterTableTrigRoot("PLUSPCUSTOMERLOG",  null);
		alterTableTrigRoot("PLUSPCUSTSTATUS",  null);
		alterTableTrigRoot("PLUSPLINESTHIST",  null);
		alterTableTrigRoot("PLUSPPSASSETMGT",  null);
		alterTableTrigRoot("PLUSPPSASSETPERF",  null);
		alterTableTrigRoot("PLUSPPSASSETUSE",  null);
		alterTableTrigRoot("PLUSPPSCRAFTMU",  null);
		alterTableTrigRoot("PLUSPPSTOOLSMU",  null);
		alterTableTrigRoot("PLUSPRPRECORDS",  null);
		alterTableTrigRoot("PLUSPSERVAGREE",  null);
		alterTableTrigRoot("PLUSPSOOWNERHIST",  null);
		alterTableTrigRoot("PLUSPWPGENBILL",  null);

		// Only when RECALCULATETOTALS already existed at init are the tax totals copied, and the
		// copies run before the drop script; a price-total row with no matching parent row gets
		// null from its subquery.
		if (recalculateTotalsExists) {
			// copy the existing tax totals into the new TOTALTAX columns
			executeSql("update pluspwopricetotals set totaltax = (select plusptotaltax from workorder"
				+ " where workorder.wonum = pluspwopricetotals.wonum"
				+ " and workorder.siteid = pluspwopricetotals.siteid)");

			executeSql("update plusptkpricetotals set totaltax = (select plusptotaltax from ticket"
				+ " where ticket.ticketid = plusptkpricetotals.ticketid"
				+ " and ticket.class = plusptkpricetotals.class)");

			executeSql("update pluspsopricetotals set totaltax = (select totaltax from pluspsalesorder"
				+ " where pluspsalesorder.salesordernum = pluspsopricetotals.salesordernum"
				+ " and pluspsalesorder.siteid = pluspsopricetotals.siteid)");

			// run the drop script
			scriptFileName = "V7111_01_drop";
			// scriptFileName is switched just for this call and restored right after, so later
			// steps that read the name see V7111_01 again.
			runScriptFile();
			scriptFileName = "V7111_01";
		}

		// The rest of process adds VENDOR to the primary key of PLUSPPSCRAFTPRIC when it is not
		// already part of it.
		String tbname = "PLUSPPSCRAFTPRIC";
		String xName = null;
		Statement stmt =null;
		ResultSet rs = null;
		List<String> pks = new ArrayList<String>();
		// pok ends as one more than the number of key columns; for example, two key columns ORGID
		// and SITEID leave pok at 3, which becomes VENDOR's key position.
		int pok = 1;

		try {
			stmt = con.createStatement();
			try{
				// Ordering by primarykeycolseq keeps pks in key order, the column list passed to
				// the index lookup and drop below.
				rs = stmt.executeQuery("select attributename from maxattribute where objectname='"+tbname+"' and primarykeycolseq is not null order by primarykeycolseq");
				while (rs.next()) {
					pks.add(rs.getString("attributename"));
					pok++;
				}
			} finally {
				if (rs !=null) {
					rs.close();
				}
			}

			//if the primary key columns do not include VENDOR,
			//add it to the key and rebuild the index
			if (!pks.contains("VENDOR")) {
				//drop the existing index; it is rebuilt with the new key below
				xName = util.nativeIndexExistsForColumns(tbname, pks.toArray());
				// The index name is read before the drop so the same name can be recorded for
				// VENDOR in maxsyskeys and used to look up the index definition to rebuild.
				dropIndexIfExists(tbname, pks.toArray());

				// Both metadata tables receive the same key position so their descriptions of the
				// key stay consistent.
				executeSql("update maxattribute set primarykeycolseq="+pok+" where objectname='"+tbname+"' and attributename='VENDOR'");
				executeSql("update maxattributecfg set primarykeycolseq="+pok+" where objectname='"+tbname+"' and attributename='VENDOR'");

				// Registers VENDOR under the index name found above at position pok, in ascending
				// order, with its id taken from maxsyskeysseq.
				InsertStatementHolder ins = new InsertStatementHolder("maxsyskeys");
				ins.add("ixname", xName.toUpperCase());
				ins.add("colname", "VENDOR");
				ins.add("colseq", pok);
				ins.add("ordering", "A");
				ins.add("changed", "N");
				ins.addAsIs("maxsyskeysid", "maxsyskeysseq.nextval");
				doSafeInsert(ins);
				executeSql("commit");

				// The index definition is looked up by the upper-cased name, the same form written
				// to maxsyskeys, and the statement built from it recreates the dropped index.
				Map<String,HashMap<String,String>> imo = (Map<String,HashMap<String,String>>) util.getIndexMeta(tbname, false);
				HashMap<String,String> ixx = imo.get(xName.toUpperCase());
				executeSql(util.buildIndexStatement(ixx, true, true));
			}
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * Every statement passed to executeSql on this object, including calls made from the
	 * superclass, goes through reformatSqlForDB first, so the SQL written in this class can be
	 * given in a single form.
	 */
	@Override
	public void executeSql(String sql) throws Exception{
		sql = reformatSqlForDB(sql);
		super.executeSql(sql);
	}
}
