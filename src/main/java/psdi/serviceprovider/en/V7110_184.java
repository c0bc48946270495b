/*
 * Upgrade step that first declares schema changes in init() and then, in process(), copies every
 * SLA row into pluspservagree along with its applicability rows in pluspapplserv, pluspapplloc and
 * pluspapplasset. init() only fills inherited arrays and runs no SQL, while process() calls the
 * parent's process() before it issues any SQL of its own. The inserts are built as INSERT ...
 * SELECT strings and collected in one shared list. That list is handed to executeSql in batches,
 * and each batch runs before the next query that must see its rows. The dbIn field picks one of
 * three SQL dialects. Two of them take ids from database sequences, and dbIn 2 counts ids in Java
 * from the current maximum and afterwards writes the new maxima to maxsequence.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Declares no fields of its own: con, dbIn, scriptFileName and the arrays set in init() are all
 * inherited. Its behaviour comes from the overridden init() and process().
 */
public class V7110_184 extends AutoUpgradeTemplateIS implements UpgConstants
{


	/**
	 * Each constructor only forwards its arguments to the matching parent constructor. This one
	 * takes just the connection.
	 */
	public V7110_184(Connection con) throws Exception
	{
		super(con);
	}
	
	/**
	 * Forwards the connection and an output stream to the parent, and sets nothing else here.
	 */
	public V7110_184(Connection con, PrintStream ps) throws Exception
	{
		super(con, ps);
	}
	
	/**
	 * Passes the parameter map through unchanged. No entry of it is read anywhere in this class.
	 */
	public V7110_184(Connection con, HashMap params, PrintStream ps) throws Exception
	{
		super(con, params, ps);
	}


	/**
	 * Sets only inherited fields and runs no SQL. The script name is set first, then four arrays
	 * describe the schema changes in row form, grouped by table under the block comments.
	 */
	protected void init() throws Exception
	{
		this.scriptFileName = "V7110_184";


		// Each row names a table and a new column. Rows with four entries add a second table and
		// column, e.g. LABTRANS.PLUSPCUSTOMER paired with PLUSPCUSTOMER.CUSTOMER. The TICKET and
		// WORKORDER rows for PLUSPCOSTCENTER and PLUSPCUSTCHACCT pair with LOCATIONS columns that
		// are themselves listed in the LOCATIONS rows at the top, so dropping those rows leaves
		// the later pairs pointing at columns this step does not add.
		super.newPColumns = new String[][] { 
			/* LOCATIONS */
			{ "LOCATIONS", "PLUSPCOSTCENTER" }, 
			{ "LOCATIONS", "PLUSPCUSTCHACCT" },
			/* LABTRANS */
			{ "LABTRANS", "PLUSPLINEPRICE" },
			{ "LABTRANS", "PLUSPBILLPRICE" },
			{ "LABTRANS", "PLUSPCUSTOMER", "PLUSPCUSTOMER", "CUSTOMER" },
			{ "LABTRANS", "PLUSPAGREEMENT", "PLUSPAGREEMENT", "AGREEMENT" },
			{ "LABTRANS", "PLUSPCUSTPONUM", "PLUSPAGREEMENT", "CUSTOMERPOREF" },
			{ "LABTRANS", "PLUSPREVGLACCT" },
			{ "LABTRANS", "PLUSPSALESTAX" },
			{ "LABTRANS", "PLUSPTAX1JURIS" },
			{ "LABTRANS", "PLUSPTAX1AMT" },
			{ "LABTRANS", "PLUSPTAX2JURIS" },
			{ "LABTRANS", "PLUSPTAX2AMT" },
			{ "LABTRANS", "PLUSPTAX3JURIS" },
			{ "LABTRANS", "PLUSPTAX3AMT" },
			{ "LABTRANS", "PLUSPTAX4JURIS" },
			{ "LABTRANS", "PLUSPTAX4AMT" },
			{ "LABTRANS", "PLUSPTAX5JURIS" },
			{ "LABTRANS", "PLUSPTAX5AMT" },
			{ "LABTRANS", "PLUSPTAX6JURIS" },
			{ "LABTRANS", "PLUSPTAX6AMT" },
			{ "LABTRANS", "PLUSPGEOCODE", "PLUSPSERVADDR", "GEOCODE" }, 
			{ "LABTRANS", "PLUSPCURRLINEPR" },
			{ "LABTRANS", "PLUSPCURRBILLPR" },
			{ "LABTRANS", "PLUSPCUSTCURCODE", "CURRENCY", "CURRENCYCODE" },
			{ "LABTRANS", "PLUSPCUSTCURDATE" },
			{ "LABTRANS", "PLUSPCUSTEXRATE", "EXCHANGE", "EXCHANGERATE" },
			{ "LABTRANS", "PLUSPPRICESCHED", "PLUSPPRICES", "PRICESCHEDULE" },
			{ "LABTRANS", "PLUSPREVNUM", "PLUSPAGREEMENT", "REVISIONNUM" },
			/* MATUSETRANS */
			{ "MATUSETRANS", "PLUSPBILLPRICE" }, 
			{ "MATUSETRANS", "PLUSPLINEPRICE" },
			{ "MATUSETRANS", "PLUSPCUSTOMER", "PLUSPCUSTOMER", "CUSTOMER" },
			{ "MATUSETRANS", "PLUSPAGREEMENT", "PLUSPAGREEMENT", "AGREEMENT" },
			{ "MATUSETRANS", "PLUSPREVNUM", "PLUSPAGREEMENT", "REVISIONNUM" },
			{ "MATUSETRANS", "PLUSPCUSTPONUM", "PLUSPAGREEMENT", "CUSTOMERPOREF" },
			{ "MATUSETRANS", "PLUSPREVGLACCT" },
			{ "MATUSETRANS", "PLUSPSALESTAX" },
			{ "MATUSETRANS", "PLUSPTAX1JURIS" },
			{ "MATUSETRANS", "PLUSPTAX1AMT" },
			{ "MATUSETRANS", "PLUSPTAX2JURIS" },
			{ "MATUSETRANS", "PLUSPTAX2AMT" },
			{ "MATUSETRANS", "PLUSPTAX3JURIS" },
			{ "MATUSETRANS", "PLUSPTAX3AMT" },
			{ "MATUSETRANS", "PLUSPTAX4JURIS" },
			{ "MATUSETRANS", "PLUSPTAX4AMT" },
			{ "MATUSETRANS", "PLUSPTAX5JURIS" },
			{ "MATUSETRANS", "PLUSPTAX5AMT" },
			{ "MATUSETRANS", "PLUSPTAX6JURIS" },
			{ "MATUSETRANS", "PLUSPTAX6AMT" },
			{ "MATUSETRANS", "PLUSPGEOCODE", "PLUSPSERVADDR", "GEOCODE" },
			{ "MATUSETRANS", "PLUSPCURRLINEPR" },
			{ "MATUSETRANS", "PLUSPCURRBILLPR" },
			{ "MATUSETRANS", "PLUSPCUSTCURCODE", "CURRENCY", "CURRENCYCODE" },
			{ "MATUSETRANS", "PLUSPCUSTCURDATE" },
			{ "MATUSETRANS", "PLUSPCUSTEXRATE", "EXCHANGE", "EXCHANGERATE" },
			{ "MATUSETRANS", "PLUSPPRICESCHED", "PLUSPPRICES", "PRICESCHEDULE" },
			/* PERSON */
			{ "PERSON", "PLUSPCUSTOMER" }, 
			{ "PERSON", "PLUSPCUSTVENDOR" },
			/* SERVRECTRANS */
			{ "SERVRECTRANS", "PLUSPLINEPRICE" }, 
			{ "SERVRECTRANS", "PLUSPBILLPRICE" },
			{ "SERVRECTRANS", "PLUSPCUSTOMER", "PLUSPCUSTOMER", "CUSTOMER" },
			{ "SERVRECTRANS", "PLUSPAGREEMENT", "PLUSPAGREEMENT", "AGREEMENT" },
			{ "SERVRECTRANS", "PLUSPREVNUM", "PLUSPAGREEMENT", "REVISIONNUM" },
			{ "SERVRECTRANS", "PLUSPCUSTPONUM", "PLUSPAGREEMENT", "CUSTOMERPOREF" },
			{ "SERVRECTRANS", "PLUSPREVGLACCT" },
			{ "SERVRECTRANS", "PLUSPSALESTAX" },
			{ "SERVRECTRANS", "PLUSPTAX1JURIS" },
			{ "SERVRECTRANS", "PLUSPTAX1AMT" },
			{ "SERVRECTRANS", "PLUSPTAX2JURIS" },
			{ "SERVRECTRANS", "PLUSPTAX2AMT" },
			{ "SERVRECTRANS", "PLUSPTAX3JURIS" },
			{ "SERVRECTRANS", "PLUSPTAX3AMT" },
			{ "SERVRECTRANS", "PLUSPTAX4JURIS" },
			{ "SERVRECTRANS", "PLUSPTAX4AMT" },
			{ "SERVRECTRANS", "PLUSPTAX5JURIS" },
			{ "SERVRECTRANS", "PLUSPTAX5AMT" },
			{ "SERVRECTRANS", "PLUSPTAX6JURIS" },
			{ "SERVRECTRANS", "PLUSPTAX6AMT" },
			{ "SERVRECTRANS", "PLUSPGEOCODE", "PLUSPSERVADDR", "GEOCODE" },
			{ "SERVRECTRANS", "PLUSPCURRLINEPR" },
			{ "SERVRECTRANS", "PLUSPCURRBILLPR" },
			{ "SERVRECTRANS", "PLUSPCUSTCURCODE", "CURRENCY", "CURRENCYCODE" },
			{ "SERVRECTRANS", "PLUSPCUSTCURDATE" },
			{ "SERVRECTRANS", "PLUSPCUSTEXRATE", "EXCHANGE", "EXCHANGERATE" },
			{ "SERVRECTRANS", "PLUSPPRICESCHED", "PLUSPPRICES", "PRICESCHEDULE" },
			/* TICKET */
			{ "TICKET", "PLUSPAGREEMENT", "PLUSPAGREEMENT", "AGREEMENT" },
			{ "TICKET", "PLUSPCUSTOMER", "PLUSPCUSTOMER", "CUSTOMER" },
			{ "TICKET", "PLUSPQUOTETYPE" },
			{ "TICKET", "PLUSPQUOTEDPRICE" },
			{ "TICKET", "PLUSPSTADDRNUMBER", "PLUSPSERVADDR", "STADDRNUMBER" },
			{ "TICKET", "PLUSPSTADDRDIRPRFX", "PLUSPSERVADDR", "STADDRDIRPRFX" },
			{ "TICKET", "PLUSPSTADDRSTREET", "PLUSPSERVADDR", "STADDRSTREET" },
			{ "TICKET", "PLUSPSTADDRSTTYPE", "PLUSPSERVADDR", "STADDRSTTYPE" },
			{ "TICKET", "PLUSPSTADDRDIRSFX", "PLUSPSERVADDR", "STADDRDIRSFX" },
			{ "TICKET", "PLUSPSTADDRUNITNUM", "PLUSPSERVADDR", "STADDRUNITNUM" },
			{ "TICKET", "PLUSPSTREETADDRESS", "PLUSPSERVADDR", "STREETADDRESS" },
			{ "TICKET", "PLUSPADDRESSLINE2", "PLUSPSERVADDR", "ADDRESSLINE2" },
			{ "TICKET", "PLUSPADDRESSLINE3", "PLUSPSERVADDR", "ADDRESSLINE3" },
			{ "TICKET", "PLUSPCITY", "PLUSPSERVADDR", "CITY" },
			{ "TICKET", "PLUSPREGIONDISTR", "PLUSPSERVADDR", "REGIONDISTRICT" },
			{ "TICKET", "PLUSPCOUNTY", "PLUSPSERVADDR", "COUNTY" },
			{ "TICKET", "PLUSPSTATEPROVINCE", "PLUSPSERVADDR", "STATEPROVINCE" },
			{ "TICKET", "PLUSPPOSTALCODE", "PLUSPSERVADDR", "POSTALCODE" },
			{ "TICKET", "PLUSPCOUNTRY", "PLUSPSERVADDR", "COUNTRY" },
			{ "TICKET", "PLUSPDIRECTIONS", "PLUSPSERVADDR", "DIRECTIONS" },
			{ "TICKET", "PLUSPTIMEZONE", "PLUSPSERVADDR", "TIMEZONE" },
			{ "TICKET", "PLUSPLATITUDE", "PLUSPSERVADDR", "LATITUDE" },
			{ "TICKET", "PLUSPLONGITUDE", "PLUSPSERVADDR", "LONGITUDE" },
			{ "TICKET", "PLUSPREFPOINT", "PLUSPSERVADDR", "REFERENCEPOINT" },
			{ "TICKET", "PLUSPGEOCODE", "PLUSPSERVADDR", "GEOCODE" },			
			{ "TICKET", "PLUSPRESPONSEPLAN", "PLUSPSERVAGREE", "SANUM" },			
			{ "TICKET", "PLUSPREVNUM", "PLUSPAGREEMENT", "REVISIONNUM" },
			{ "TICKET", "PLUSPPRICESCHED", "PLUSPPRICES", "PRICESCHEDULE" },
			{ "TICKET", "PLUSPCUSTPONUM", "PLUSPAGREEMENT", "CUSTOMERPOREF" },
			{ "TICKET", "PLUSPMAXPRICE" },
			{ "TICKET", "PLUSPBILLBATCH", "PLUSPBILLBATCH", "BILLBATCHNUM" },
			{ "TICKET", "PLUSPBBSTATUS", "PLUSPBILLBATCH", "STATUS" },
			{ "TICKET", "PLUSPBBLINEDATE" },
			{ "TICKET", "PLUSPBBLINESTATUS", "PLUSPBILLLINE", "STATUS" },				
			{ "TICKET", "PLUSPBBLINENUM", "PLUSPBILLLINE", "LINENUM" },		
			{ "TICKET", "PLUSPCOSTCENTER", "LOCATIONS", "PLUSPCOSTCENTER" }, 
			{ "TICKET", "PLUSPCUSTCHACCT", "LOCATIONS", "PLUSPCUSTCHACCT" },			
			/* TOOLTRANS */
			{ "TOOLTRANS", "PLUSPLINEPRICE" },
			{ "TOOLTRANS", "PLUSPBILLPRICE" },
			{ "TOOLTRANS", "PLUSPCUSTOMER", "PLUSPCUSTOMER", "CUSTOMER" },
			{ "TOOLTRANS", "PLUSPAGREEMENT", "PLUSPAGREEMENT", "AGREEMENT" },
			{ "TOOLTRANS", "PLUSPREVNUM", "PLUSPAGREEMENT", "REVISIONNUM" },
			{ "TOOLTRANS", "PLUSPCUSTPONUM", "PLUSPAGREEMENT", "CUSTOMERPOREF" },
			{ "TOOLTRANS", "PLUSPREVGLACCT" },
			{ "TOOLTRANS", "PLUSPSALESTAX" },
			{ "TOOLTRANS", "PLUSPTAX1JURIS" },
			{ "TOOLTRANS", "PLUSPTAX1AMT" },
			{ "TOOLTRANS", "PLUSPTAX2JURIS" },
			{ "TOOLTRANS", "PLUSPTAX2AMT" },
			{ "TOOLTRANS", "PLUSPTAX3JURIS" },
			{ "TOOLTRANS", "PLUSPTAX3AMT" },
			{ "TOOLTRANS", "PLUSPTAX4JURIS" },
			{ "TOOLTRANS", "PLUSPTAX4AMT" },
			{ "TOOLTRANS", "PLUSPTAX5JURIS" },
			{ "TOOLTRANS", "PLUSPTAX5AMT" },
			{ "TOOLTRANS", "PLUSPTAX6JURIS" },
			{ "TOOLTRANS", "PLUSPTAX6AMT" },
			{ "TOOLTRANS", "PLUSPGEOCODE", "PLUSPSERVADDR", "GEOCODE" },
			{ "TOOLTRANS", "PLUSPCURRLINEPR" },
			{ "TOOLTRANS", "PLUSPCURRBILLPR" },
			{ "TOOLTRANS", "PLUSPCUSTCURCODE", "CURRENCY", "CURRENCYCODE" },
			{ "TOOLTRANS", "PLUSPCUSTCURDATE" },
			{ "TOOLTRANS", "PLUSPCUSTEXRATE", "EXCHANGE", "EXCHANGERATE" },
			{ "TOOLTRANS", "PLUSPPRICESCHED", "PLUSPPRICES", "PRICESCHEDULE" },
			/* WORKORDER */
			{ "WORKORDER", "PLUSPCUSTOMER", "PLUSPCUSTOMER", "CUSTOMER" },
			{ "WORKORDER", "PLUSPAGREEMENT", "PLUSPAGREEMENT", "AGREEMENT" },
			{ "WORKORDER", "PLUSPBILLBATCHID", "PLUSPBILLBATCH", "PLUSPBILLBATCHID" },
			{ "WORKORDER", "PLUSPBILLSTATUS", "PLUSPBILLLINE", "STATUS" },
			{ "WORKORDER", "PLUSPLINESTATUS", "PLUSPBILLLINE", "STATUS" },		
			{ "WORKORDER", "PLUSPQUOTEDPRICE" },
			{ "WORKORDER", "PLUSPQUOTETYPE" },
			{ "WORKORDER", "PLUSPORIGQTYPE" },
			{ "WORKORDER", "PLUSPORIGQPRICE" },
			{ "WORKORDER", "PLUSPBILLBATCH", "PLUSPBILLBATCH", "BILLBATCHNUM" },
			{ "WORKORDER", "PLUSPBBSTATUS", "PLUSPBILLBATCH", "STATUS" },
			{ "WORKORDER", "PLUSPBBLINEDATE" },
			{ "WORKORDER", "PLUSPSTREETADDRESS", "PLUSPSERVADDR", "STREETADDRESS" },
			{ "WORKORDER", "PLUSPADDRESSLINE2", "PLUSPSERVADDR", "ADDRESSLINE2" },
			{ "WORKORDER", "PLUSPADDRESSLINE3", "PLUSPSERVADDR", "ADDRESSLINE3" },
			{ "WORKORDER", "PLUSPCITY", "PLUSPSERVADDR", "CITY" },
			{ "WORKORDER", "PLUSPREGIONDISTR", "PLUSPSERVADDR", "REGIONDISTRICT" },
			{ "WORKORDER", "PLUSPCOUNTY", "PLUSPSERVADDR", "COUNTY" },
			{ "WORKORDER", "PLUSPGEOCODE", "PLUSPSERVADDR", "GEOCODE" },
			{ "WORKORDER", "PLUSPTIMEZONE", "PLUSPSERVADDR", "TIMEZONE" },
			{ "WORKORDER", "PLUSPLATITUDE", "PLUSPSERVADDR", "LATITUDE" },
			{ "WORKORDER", "PLUSPLONGITUDE", "PLUSPSERVADDR", "LONGITUDE" },
			{ "WORKORDER", "PLUSPREFPOINT", "PLUSPSERVADDR", "REFERENCEPOINT" },
			{ "WORKORDER", "PLUSPDIRECTIONS", "PLUSPSERVADDR", "DIRECTIONS" },
			{ "WORKORDER", "PLUSPRESPONSEPLAN", "PLUSPSERVAGREE", "SANUM" },			
			{ "WORKORDER", "PLUSPPRICESCHED", "PLUSPPRICES", "PRICESCHEDULE" },
			{ "WORKORDER", "PLUSPMAXPRICE" },
			{ "WORKORDER", "PLUSPCUSTPONUM" },
			{ "WORKORDER", "PLUSPCOUNTRY", "PLUSPSERVADDR", "COUNTRY" },
			{ "WORKORDER", "PLUSPPOSTALCODE", "PLUSPSERVADDR", "POSTALCODE" },
			{ "WORKORDER", "PLUSPSTATEPROVINCE", "PLUSPSERVADDR", "STATEPROVINCE" },
			{ "WORKORDER", "PLUSPREVNUM", "PLUSPAGREEMENT", "REVISIONNUM" },			
			{ "WORKORDER", "PLUSPLATDIRECTION", "SYNONYMDOMAIN", "VALUE" },
			{ "WORKORDER", "PLUSPLONGDIRECTION", "SYNONYMDOMAIN", "VALUE" },
			{ "WORKORDER", "PLUSPBBLINESTATUS" },				
			{ "WORKORDER", "PLUSPBBLINENUM", "PLUSPBILLLINE", "LINENUM" },	
			{ "WORKORDER", "PLUSPSTADDRNUMBER", "PLUSPSERVADDR", "STADDRNUMBER" },
			{ "WORKORDER", "PLUSPSTADDRDIRPRFX", "PLUSPSERVADDR", "STADDRDIRPRFX" },
			{ "WORKORDER", "PLUSPSTADDRSTREET", "PLUSPSERVADDR", "STADDRSTREET" },
			{ "WORKORDER", "PLUSPSTADDRSTTYPE", "PLUSPSERVADDR", "STADDRSTTYPE" },
			{ "WORKORDER", "PLUSPSTADDRDIRSFX", "PLUSPSERVADDR", "STADDRDIRSFX" },	
			{ "WORKORDER", "PLUSPSTADDRUNITNUM", "PLUSPSERVADDR", "STADDRUNITNUM" },
			{ "WORKORDER", "PLUSPCOSTCENTER", "LOCATIONS", "PLUSPCOSTCENTER" }, 
			{ "WORKORDER", "PLUSPCUSTCHACCT", "LOCATIONS", "PLUSPCUSTCHACCT" },
			/* WPITEM */
			{ "WPITEM", "PLUSPLINEPRICE" },
			/* WPLABOR */
			{ "WPLABOR", "PLUSPLINEPRICE" } };


		// The third entry of each row is written in SQL literal form, so text values such as
		// 'NATIVE' and 'INTERNAL' carry their own single quotes while numbers do not. The
		// ESCALATION.PLUSPSOURCEAPP row is the only one with two further names, MAXAPPS and APP.
		super.newPNotNullColumns = new String[][]
				{
				{ "ESCALATION", "PLUSPONDEMAND", "0" },
				{ "ESCALATION", "PLUSPSOURCEAPP", "'NATIVE'", "MAXAPPS", "APP" },

				{ "LABTRANS", "PLUSPPRICEADJ", "0" },
				{ "LOCSYSTEM", "PLUSPADDRESSSYSTEM", "0" }, { "MATUSETRANS", "PLUSPPRICEADJ", "0" },
				{ "PERSON", "PLUSPCUSTVNDTYPE", "'INTERNAL'" },

				{ "SERVRECTRANS", "PLUSPPRICEADJ", "0" }, { "TICKET", "PLUSPADDRISCHANGED", "0" },
				{ "TICKET", "PLUSPPOREQ", "0" },

				{ "TOOLTRANS", "PLUSPPRICEADJ", "0" }, { "WORKORDER", "PLUSPADDRISCHANGED", "0" },
				{ "WORKORDER", "PLUSPPOREQ", "0" }, { "WORKORDER", "PLUSPALLOWQUOTE", "0" },

				{ "WPEDITSETTING", "PLUSPEDITFEES", "0" },

				};

		// Rows hold two or four strings, the longer ones naming a second table and column, such as
		// TICKET.PLUSPTOTALBILLPR with WORKORDER.PLUSPTOTALBILLPR. The
		// PLUSPDIRECNP_LONGDESCRIPTION rows pair with PLUSPSERVADDR.DIRECTIONS_LONGDESCRIPTION,
		// following the same suffix pattern.
		super.sameasNPcolumns = new String[][]
				{
				{ "LOCATIONS", "PLUSPADDFROMLOC", "LOCATIONS", "LOCATION" }, { "PERSON", "PLUSPCUSTVNDNAME" },
				{ "SLARECORDS", "CONTACTTIME" }, { "SLARECORDS", "RESPONSETIME" },
				{ "SLARECORDS", "RESOLUTIONTIME" },

				{ "TICKET", "PLUSPTOTALBILLPR", "WORKORDER", "PLUSPTOTALBILLPR" },
				{ "TICKET", "PLUSPGRTOTALBILLPR", "WORKORDER", "PLUSPGRTOTALBILLPR" },
				{ "TICKET", "PLUSPPSFILTER", "WORKORDER", "PLUSPPSFILTER" },
				{ "TICKET", "PLUSPDIRECTIONS_LONGDESCRIPTION" },

				{ "WORKORDER", "PLUSPTOTALBILLPR" }, { "WORKORDER", "PLUSPGRTOTALBILLPR" },
				{ "WORKORDER", "PLUSPDIRECTIONS_LONGDESCRIPTION" }, { "WORKORDER", "PLUSPPSFILTER" },

				{ "MAXVARINPUT", "PLUSPSTREETADDRDET" }, { "MAXVARINPUT", "PLUSPBILLSTATSR" },
				{ "MAXVARINPUT", "PLUSPBILLSTATINC" }, { "MAXVARINPUT", "PLUSPBILLSTATPROB" },
				{ "MAXVARINPUT", "PLUSPBILLSTATWO" }, { "MAXVARINPUT", "PLUSPBILLSTATSO" },
				{ "TICKET", "PLUSPDIRECNP_LONGDESCRIPTION", "PLUSPSERVADDR", "DIRECTIONS_LONGDESCRIPTION" },
				{ "TICKET", "PLUSPDIRECNP", "PLUSPSERVADDR", "DIRECTIONS" },

				{ "WORKORDER", "PLUSPDIRECNP_LONGDESCRIPTION", "PLUSPSERVADDR", "DIRECTIONS_LONGDESCRIPTION" },
				{ "WORKORDER", "PLUSPDIRECNP", "PLUSPSERVADDR", "DIRECTIONS" },
				};


		// Each entry is three arrays: the table, a single number "1" or "2", and the column list.
		// Most tables with two entries have "1" on the single id column and "2" on a composite
		// key, e.g. PLUSPBILLBATCH with ORGID, BILLBATCHNUM. PLUSPCUSTSLA has only its "2" entry
		// in the middle; its "1" entry is listed last.
		super.newUniqueIndexArray = new String[][][]
				{
				{ { "PLUSPAPPLASSET" }, { "1" }, { "PLUSPAPPLASSETID" } },
				{ { "PLUSPAPPLCOND" }, { "1" }, { "PLUSPAPPLCONDID" } },

				{ { "PLUSPAPPLFLD" }, { "1" }, { "PLUSPAPPLFLDID" } },
				{ { "PLUSPAPPLLOC" }, { "1" }, { "PLUSPAPPLLOCID" } },
				{ { "PLUSPAPPLSERV" }, { "1" }, { "PLUSPAPPLSERVID" } },
				{ { "PLUSPAGMTSTATUS" }, { "1" }, { "PLUSPAGMTSTATUSID" } },
				{ { "PLUSPAGREEMENT" }, { "1" }, { "PLUSPAGREEMENTID" } },

				{ { "PLUSPAGREETERMS" }, { "1" }, { "PLUSPAGREETERMSID" } },
				{ { "PLUSPAGREETERMS" }, { "2" }, { "ORGID", "AGREEMENT", "REVISIONNUM", "TERMID" } },
				{ { "PLUSPBATCHSTHIST" }, { "1" }, { "PLUSPBATCHSTHISTID" } },

				{ { "PLUSPBILLBATCH" }, { "1" }, { "PLUSPBILLBATCHID" } },
				{ { "PLUSPBILLBATCH" }, { "2" }, { "ORGID", "BILLBATCHNUM" } },
				{ { "PLUSPBILLLINE" }, { "1" }, { "PLUSPBILLLINEID" } },
				{ { "PLUSPBILLLINE" }, { "2" }, { "ORGID", "BILLBATCHNUM", "LINENUM" } },

				{ { "PLUSPCUSTCONTACT" }, { "1" }, { "PLUSPCUSTCONTACTID" } },
				{ { "PLUSPCUSTCONTACT" }, { "2" }, { "CUSTOMER", "PERSONID", "TYPE" } },
				{ { "PLUSPCUSTOMER" }, { "1" }, { "PLUSPCUSTOMERID" } },
				{ { "PLUSPCUSTOMER" }, { "2" }, { "CUSTOMER" } },
				{ { "PLUSPCUSTOMERLOG" }, { "1" }, { "PLUSPCUSTOMERLOGID" } },

				{ { "PLUSPCUSTRP" }, { "1" }, { "PLUSPCUSTRPID" } }, { { "PLUSPCUSTRP" }, { "2" }, { "CUSTOMER", "RESPONSEPLAN" } },
				{ { "PLUSPCUSTSLA" }, { "2" }, { "CUSTOMER", "SLANUM" } },
				{ { "PLUSPCUSTSTATUS" }, { "1" }, { "PLUSPCUSTSTATUSID" } },
				{ { "PLUSPGBTRANS" }, { "1" }, { "PLUSPGBTRANSID" } },
				{ { "PLUSPLINESTHIST" }, { "1" }, { "PLUSPLINESTHISTID" } },

				{ { "PLUSPPRICES" }, { "1" }, { "PLUSPPRICESID" } },
				{ { "PLUSPPRICES" }, { "2" }, { "ORGID", "AGREEMENT", "REVISIONNUM", "PRICESCHEDULE" } },
				{ { "PLUSPPSASSETMGT" }, { "1" }, { "PLUSPPSASSETMGTID" } },
				{ { "PLUSPPSASSETPERF" }, { "1" }, { "PLUSPPSASSETPERFID" } },
				{ { "PLUSPPSASSETUSE" }, { "1" }, { "PLUSPPSASSETUSEID" } },

				{ { "PLUSPPSCRAFTMU" }, { "1" }, { "PLUSPPSCRAFTMUID" } },
				{ { "PLUSPPSCRAFTPRIC" }, { "1" }, { "PLUSPPSCRAFTPRICID" } },
				{ { "PLUSPPSMATMU" }, { "1" }, { "PLUSPPSMATMUID" } },
				{ { "PLUSPPSSERVMU" }, { "1" }, { "PLUSPPSSERVMUID" } },
				{ { "PLUSPPSTOOLSMU" }, { "1" }, { "PLUSPPSTOOLSMUID" } },

				{ { "PLUSPSALESORDER" }, { "1" }, { "PLUSPSALESORDERID" } },
				{ { "PLUSPSALESORDER" }, { "2" }, { "SITEID", "SALESORDERNUM" } },
				{ { "PLUSPSOOWNERHIST" }, { "1" }, { "PLUSPSOOWNERHISTID" } },
				{ { "PLUSPSOOWNERHIST" }, { "2" }, { "SITEID", "SALESORDERNUM", "OWNDATE" } },
				{ { "PLUSPSOSTATUS" }, { "1" }, { "PLUSPSOSTATUSID" } },

				{ { "PLUSPWPGENBILL" }, { "1" }, { "PLUSPWPGENBILLID" } },
				{ { "PLUSPRPRECORDS" }, { "1" }, { "PLUSPRPRECORDSID" } },
				{ { "PLUSPSERVADDR" }, { "1" }, { "PLUSPSERVADDRID" } },
				{ { "PLUSPSERVADDR" }, { "2" }, { "ORGID", "ADDRESSCODE" } },
				{ { "PLUSPSERVAGREE" }, { "1" }, { "PLUSPSERVAGREEID" } },

				{ { "PLUSPSERVAGREE" }, { "2" }, { "SANUM" } },
				{ { "PLUSPAGREEMENT" }, {"2"},{"ORGID","AGREEMENT","REVISIONNUM"}},
				{ { "PLUSPGBTRANS" }, { "2" }, { "SITEID", "WONUM", "PLUSPGBTRANSID" } },
				{ { "PLUSPWPGENBILL" }, {"2"}, { "SITEID", "WONUM", "PLUSPWPGENBILLID" } },
				
				{ { "PLUSPCUSTSLA" }, { "1" }, { "PLUSPCUSTSLAID" } }

				};

	}

	// Doubles single quotes so a value can sit inside an SQL string literal; null stays null.
	private static String escapeSql(String value)
	{
		// Ex: a location code 12'B becomes 12''B, which the quoted literal in the built INSERT
		// reads back as 12'B.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Works in four passes, each reading one query result and queuing inserts. The passes cover
	 * service agreements, service applicability, location and asset applicability from
	 * slaassetloc, and location applicability for SLAs that have only an org or site.
	 */
	protected void process() throws Exception
	{
		// The parent's process() runs before any SQL here, so whatever it does with the arrays
		// from init() is finished before these inserts are built.
		super.process();
		int servAgreeCount = 0;
		int applServCount = 0;
		int applLocCount = 0;
		int applAssetCount = 0;

		// One plain Statement serves every query in the try block. Each ResultSet is closed before
		// the next executeQuery, and the statement itself is closed in the finally.
		Statement stmt = con.createStatement();
		PreparedStatement pstmt = null;
		
		// One list is reused for every batch: it is filled, passed to executeSql and then cleared,
		// so no batch repeats statements already run.
		ArrayList<String> list = new ArrayList<String>();

		try
		{
			// An aggregate with no GROUP BY always returns one row, so next() is not checked. On
			// an empty table max is SQL NULL, getInt returns 0 and numbering starts at 1. Ex: a
			// highest id of 41 gives a first new id of 42.
			ResultSet rs = stmt.executeQuery("select max(pluspservagreeid) from pluspservagree");
			rs.next();
			int number = rs.getInt(1) + 1;
			rs.close();

			// The same pattern seeds counters for the three applicability tables. number, number1,
			// number2 and number3 are read only in the dbIn 2 branches.
			ResultSet rs1 = stmt.executeQuery("select max(pluspapplservid) from pluspapplserv");
			rs1.next();
			int number1 = rs1.getInt(1) + 1;
			rs1.close();

			ResultSet rs2 = stmt.executeQuery("select max(pluspappllocid) from pluspapplloc");
			rs2.next();
			int number2 = rs2.getInt(1) + 1;
			rs2.close();

			ResultSet rs3 = stmt.executeQuery("select max(pluspapplassetid) from pluspapplasset");
			rs3.next();
			int number3 = rs3.getInt(1) + 1;
			rs3.close();

			// Every SLA row yields one queued INSERT ... SELECT into pluspservagree. Both sanum
			// and slanum are taken from sla.slanum, with servicetype 'SLA', active 1 and hasld 0.
			ResultSet rsSla1 = stmt.executeQuery("select slaid FROM  sla");
			while (rsSla1.next())
			{
				// The upper-cased slaid text is appended straight after "where slaid =" without
				// quotes, so each statement reselects its own SLA row by that value.
				String slaid = rsSla1.getString(1).toUpperCase();

				// dbIn 2 takes the id from the Java counter, post-incremented per row, so starting
				// at 42 three SLAs get 42, 43 and 44. A null ranking becomes 9999 through CASE.
				// Any dbIn other than 1, 2 or 3 queues nothing.
				if (this.dbIn == 2)
				{
					list.add(
							"INSERT INTO  pluspservagree      ( description ,    sanum,  slanum ,    slatype ,    objectname ,    status ,    statusdate ,    startdate ,    enddate ,    reviewdate ,    ranking ,    orgid ,    vendor ,    calendar ,    createby ,    createdate ,    changeby ,    changedate ,    escalation ,    condition ,    shift ,    calendarorgid ,    calccalendar ,    calcshift ,    calcorgid ,    administrator ,    langcode ,    custvendorcontact ,    classstructureid ,    pluspservagreeid ,    servicetype ,    active ,    hasld )  SELECT    description,    slanum,  slanum,    slatype,    objectname,    status,    statusdate,    startdate,    enddate,    reviewdate,        case      when ranking  is null then 9999      else ranking     end,    orgid,    vendor,    slacalendar,    createby,    createdate,    changeby,    changedate,    escalation,    condition,    slashift,    slaorgid,    calccalendar,    calcshift,    calcorgid,    slacontact,    langcode,    custvendorcontact,    classstructureid,    "
									+ number++ + ",    'SLA',    1,    0 FROM  sla where slaid = " + slaid);
				}
				else if (this.dbIn == 1)
				{
					// dbIn 1 uses decode for the null-ranking default and
					// pluspservagreeseq.nextval for the id, leaving the Java counter untouched.
					list.add(
							"INSERT INTO  pluspservagree      ( description ,    sanum,  slanum ,    slatype ,    objectname ,    status ,    statusdate ,    startdate ,    enddate ,    reviewdate ,    ranking ,    orgid ,    vendor ,    calendar ,    createby ,    createdate ,    changeby ,    changedate ,    escalation ,    condition ,    shift ,    calendarorgid ,    calccalendar ,    calcshift ,    calcorgid ,    administrator ,    langcode ,    custvendorcontact ,    classstructureid ,    pluspservagreeid ,    servicetype ,    active ,    hasld )  SELECT    description,    slanum,  slanum,    slatype,    objectname,    status,    statusdate,    startdate,    enddate,    reviewdate,        decode(ranking, null, 9999, ranking),    orgid,    vendor,    slacalendar,    createby,    createdate,    changeby,    changedate,    escalation,    condition,    slashift,    slaorgid,    calccalendar,    calcshift,    calcorgid,    slacontact,    langcode,    custvendorcontact,    classstructureid,    pluspservagreeseq.nextval,    'SLA',    1,    0 FROM  sla where slaid = "
									+ slaid);
				}
				else if (this.dbIn == 3)
				{
					// dbIn 3 draws the id with "nextval for pluspservagreeseq" and passes
					// startdate, enddate and reviewdate through date(). The other two dialects
					// copy these columns unchanged.
					list.add(
							"INSERT INTO  pluspservagree      ( description ,    sanum,  slanum ,    slatype ,    objectname ,    status ,    statusdate ,    startdate ,    enddate ,    reviewdate ,    ranking ,    orgid ,    vendor ,    calendar ,    createby ,    createdate ,    changeby ,    changedate ,    escalation ,    condition ,    shift ,    calendarorgid ,    calccalendar ,    calcshift ,    calcorgid ,    administrator ,    langcode ,    custvendorcontact ,    classstructureid ,    pluspservagreeid ,    servicetype ,    active ,    hasld )  SELECT    description,    slanum,  slanum,    slatype,    objectname,    status,    statusdate,    date(startdate),    date(enddate),   date(reviewdate),        case      when ranking  is null then 9999      else ranking     end,    orgid,    vendor,    slacalendar,    createby,    createdate,    changeby,    changedate,    escalation,    condition,    slashift,    slaorgid,    calccalendar,    calcshift,    calcorgid,    slacontact,    langcode,    custvendorcontact,    classstructureid,    nextval for pluspservagreeseq,    'SLA',    1,    0 FROM  sla where slaid = "
									+ slaid);
				}
			}
			rsSla1.close();

			// The service-agreement inserts must run first, because the next query joins sla to
			// pluspservagree and would not see the rows still queued here.
			if (!list.isEmpty())
			{
				executeSql(list);
				list.clear();
			}

			// Only SLAs that now have a pluspservagree row with the same slanum and a non-null
			// commoditygroup get a pluspapplserv row. That row has ownertable 'SLA' and takes its
			// ownerid from slanum.
			ResultSet rsSla2 = stmt.executeQuery(
					"select sla.slaid FROM sla, pluspservagree sa where sla.slanum = sa.slanum and sla.commoditygroup is not null");
			while (rsSla2.next())
			{
				String slaid = rsSla2.getString(1).toUpperCase();

				// The same three-way dialect choice as the first pass, with number1 counting ids
				// when dbIn is 2.
				if (this.dbIn == 2)
				{
					list.add(
							"INSERT INTO  pluspapplserv      ( ownertable ,    ownerid ,    commoditygroup ,    commodity ,    hasld ,    pluspapplservid )  SELECT    'SLA',    sla.slanum,    sla.commoditygroup,    sla.commodity,    0,    "
									+ number1++ + " FROM  sla where sla.slaid = " + slaid);
				}
				else if (this.dbIn == 1)
				{
					list.add(
							"INSERT INTO  pluspapplserv      ( ownertable ,    ownerid ,    commoditygroup ,    commodity ,    hasld ,    pluspapplservid )  SELECT    'SLA',    sla.slanum,    sla.commoditygroup,    sla.commodity,    0,    pluspapplservseq.nextval FROM  sla where sla.slaid = "
									+ slaid);
				}
				else if (this.dbIn == 3)
				{
					list.add(
							"INSERT INTO  pluspapplserv      ( ownertable ,    ownerid ,    commoditygroup ,    commodity ,    hasld ,    pluspapplservid )  SELECT    'SLA',    sla.slanum,    sla.commoditygroup,    sla.commodity,    0,    nextval for pluspapplservseq FROM sla where sla.slaid = "
									+ slaid);
				}
			}

			rsSla2.close();
			// Flushes the service inserts so the list is empty before location and asset rows are
			// queued.
			if (!list.isEmpty())
			{
				executeSql(list);
				list.clear();
			}

			// Returns one row per slaassetloc entry of an SLA that has a pluspservagree row.
			// Columns 1 to 5 are slaid, location, assetnum, assettype and siteid, and are read by
			// position below.
			ResultSet rsSlaAssetloc = stmt.executeQuery(
					"select sla.slaid, loc.location, loc.assetnum, loc.assettype, loc.siteid from pluspservagree sa, sla, slaassetloc loc where sla.slanum = sa.slanum and  sa.slanum = loc.slanum");
			// For dbIn 1 and 3 the id is a sequence expression fixed for the whole loop. For dbIn
			// 2 it is overwritten on each row with counter values. For any other dbIn it stays
			// empty text.
			String locIdValue = "";
			String assetIdValue = "";
			if (this.dbIn == 1)
			{
				locIdValue = "pluspappllocseq.nextval";
				assetIdValue = "pluspapplassetseq.nextval";
			}
			else if (this.dbIn == 3)
			{
				locIdValue = "nextval for pluspappllocseq";
				assetIdValue = "nextval for pluspapplassetseq";
			}
			while (rsSlaAssetloc.next())
			{
				String slaid = rsSlaAssetloc.getString(1).toUpperCase();
				if (this.dbIn == 2)
				{
					// Both counters advance on every row, even when no location or asset row is
					// queued for it, so dbIn 2 ids can skip numbers. The maxsequence update at the
					// end reads the real maxima.
					locIdValue = "" + number2++;
					assetIdValue = "" + number3++;
				}
				// orgid stays empty text when the site lookup finds no row, and that empty value
				// is then quoted into the INSERT as is.
				String orgid = "";
				String siteid = rsSlaAssetloc.getString(5);
				// A new PreparedStatement is made for each row and closed in the finally below, so
				// only one is open at a time.
				pstmt = con.prepareStatement("select orgid from site where siteid=?");

				try
				{
					pstmt.setString(1, siteid);
					ResultSet rs5 = pstmt.executeQuery();
					if (rs5.next())
					{
						orgid = rs5.getString(1);
					}
				}
				finally
				{
					if (pstmt != null)
						pstmt.close();
				}

				String locColumn = "";
				String locValue = "";

				// A location row is queued only when slaassetloc.location is set. Its orgid comes
				// from the site lookup and its siteid from slaassetloc, each escaped and quoted.
				String location = rsSlaAssetloc.getString(2);
				if (location != null)
				{
					locColumn = ",location";
					locValue = ",'" + escapeSql(location) + "'";

					list.add(
							"INSERT INTO  pluspapplloc      ( ownertable ,    ownerid ,    orgid ,    siteid "
									+ locColumn + " ,    includechildren ,    hasld ,    pluspappllocid )  " +
									"SELECT    'SLA',    sla.slanum,    '" + escapeSql(orgid) + "',    '" + escapeSql(siteid) + "'  " + locValue
									+ ",   0,    0,    " + locIdValue + " FROM  sla  where sla.slaid = " + slaid);

				}

				// The asset column list is built up in order: assetnum if present, then assettype
				// if present, otherwise orgid and siteid. Ex: assetnum A1 with no assettype gives
				// ",assetnum, orgid , siteid", while assettype alone gives ",assettype".
				String assetColumns = "";
				String assetValues = "";
				String assetnum = rsSlaAssetloc.getString(3);
				String assettype = rsSlaAssetloc.getString(4);
				if (assetnum != null)
				{
					assetColumns = ",assetnum";
					assetValues = ",'" + escapeSql(assetnum) + "'";
				}
				if (assettype != null)
				{
					assetColumns = assetColumns + ",assettype";
					assetValues = assetValues + ",'" + escapeSql(assettype) + "'";
				}
				else
				{
					assetColumns = assetColumns + ", orgid , siteid";
					assetValues = assetValues + ", '" + escapeSql(orgid) + "',    '" + escapeSql(siteid) + "'";
				}
				// When both assetnum and assettype are null, the orgid and siteid text built above
				// goes unused and no asset row is queued.
				if (assetnum != null || assettype != null)
				{
					list.add("INSERT INTO  pluspapplasset    ( ownertable ,    ownerid  " + assetColumns
							+ ",    includechildren ,    hasld ,    pluspapplassetid )  "
							+
							"SELECT    'SLA',    sla.slanum  " + assetValues + " ,   0,    0,    " + assetIdValue
							+ " FROM  sla where sla.slaid = " + slaid);
				}
			}

			rsSlaAssetloc.close();
			// SLAs with an orgid or siteid but no slaassetloc rows get one pluspapplloc row built
			// from the SLA's own orgid and siteid. Unlike the earlier queries, this one does not
			// join pluspservagree.
			ResultSet rsSla3 = stmt.executeQuery(
					"select slaid from sla where (orgid is not null or siteid is not null) and not exists (select 1 from slaassetloc where slaassetloc.slanum = sla.slanum)");

			while (rsSla3.next())
			{
				// For dbIn 1 and 3, locIdValue still holds the sequence expression set before the
				// asset loop. dbIn 2 takes the next counter value after any already used above.
				if (this.dbIn == 2)
				{
					locIdValue = "" + number2++;
				}

				list.add(
						"INSERT INTO  pluspapplloc      ( ownertable ,    ownerid ,    orgid ,    siteid ,    includechildren ,    hasld ,    pluspappllocid )  SELECT    'SLA',    sla.slanum,    sla.orgid,    sla.siteid,   0,    0,    "
								+ locIdValue + " FROM  sla  where sla.slaid = "
								+ rsSla3.getString(1).toUpperCase());
			}
			rsSla3.close();
		}
		finally
		{
			// The statement is closed even when a query throws. The remaining list is run after
			// this, outside the try.
			if (stmt != null)
				stmt.close();
		}

		// Runs the location and asset inserts from the last two passes, which were queued but not
		// yet executed.
		if (!list.isEmpty())
		{
			executeSql(list);
			list.clear();
		}

		// Only dbIn 2 assigned ids from Java counters, so only there is maxsequence.maxreserved
		// set to the highest id now in each of the four tables. isnull turns an empty table's NULL
		// max into 0.
		if (dbIn == 2)
		{
			list.add(
					"update maxsequence set maxreserved=(select isnull(max(pluspservagreeid),0) from pluspservagree) where tbname='PLUSPSERVAGREE' and name='PLUSPSERVAGREEID'");

			list.add(
					"update maxsequence set maxreserved=(select isnull(max(pluspapplservid),0) from pluspapplserv) where tbname='PLUSPAPPLSERV' and name='PLUSPAPPLSERVID'");

			list.add(
					"update maxsequence set maxreserved=(select isnull(max(pluspappllocid),0) from pluspapplloc) where tbname='PLUSPAPPLLOC' and name='PLUSPAPPLLOCID'");

			list.add(
					"update maxsequence set maxreserved=(select isnull(max(pluspapplassetid),0) from pluspapplasset) where tbname='PLUSPAPPLASSET' and name='PLUSPAPPLASSETID'");

			if (!list.isEmpty())
			{
				executeSql(list);
				list.clear();
			}
		}
	}
}
