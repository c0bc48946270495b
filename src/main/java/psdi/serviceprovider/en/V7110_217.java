/*
 * Upgrade step that, during init(), registers three new price-totals tables with their columns and
 * unique indexes, adds CALENDAR, SHIFT and TRANSTYPE attributes to PLUSPPSCRAFTPRIC and rebuilds
 * its key, and adjusts a few other attribute settings. Metadata changes run at once through
 * executeSql, and each is written twice so that maxattribute and maxattributecfg stay in step. The
 * table, column and index arrays are left in inherited fields rather than run directly. The
 * overridden executeSql rewrites each statement for SQL Server first, and process() runs the
 * inherited process, then points sameasNPcolumns at the new-table column list and calls
 * fixAttributeno().
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.HashMap;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * The constructors only forward to the inherited template; the work of this class is in init(),
 * executeSql() and process().
 */
public class V7110_217 extends AutoUpgradeTemplateIS implements UpgConstants 
{
    public V7110_217(Connection c) throws Exception
    {
        super(c);
    }

    public V7110_217(Connection c, PrintStream o) throws Exception
    {
        super(c, o);
    }

    public V7110_217(Connection c, HashMap who, PrintStream o) throws Exception
    {
        super(c, who, o);
    }

    protected void init() throws Exception
    {
        scriptFileName = "V7110_217";
                
        newPTables = new String[] {"PLUSPSOPRICETOTALS", "PLUSPTKPRICETOTALS", "PLUSPWOPRICETOTALS" };
        
        // Each row starts with the table name. Two-entry rows name just a column, while four-entry
        // rows add an object and attribute pair, for example SALESORDERNUM paired with
        // PLUSPSALESORDER.SALESORDERNUM. process() later reuses this exact array as
        // sameasNPcolumns, so an edit here affects both uses.
        colsNewPTables = new String [][] {{"PLUSPSOPRICETOTALS", "PLUSPSOPRICETOTALSID"},
        								  {"PLUSPSOPRICETOTALS", "SALESORDERNUM", "PLUSPSALESORDER", "SALESORDERNUM"},
        								  {"PLUSPSOPRICETOTALS", "SITEID", "SITE", "SITEID"},
        								  {"PLUSPSOPRICETOTALS", "ORGID", "ORGANIZATION", "ORGID"},
        								  {"PLUSPSOPRICETOTALS", "ACTFEEPRICE"},
        								  {"PLUSPSOPRICETOTALS", "FEEBILLPR"},
        								  
        								  {"PLUSPTKPRICETOTALS", "PLUSPTKPRICETOTALSID"},
        								  {"PLUSPTKPRICETOTALS", "TICKETID", "TICKET", "TICKETID"},
        								  {"PLUSPTKPRICETOTALS", "CLASS", "TICKET", "CLASS"},
        								  {"PLUSPTKPRICETOTALS", "ACTFEEPRICE"},
        								  {"PLUSPTKPRICETOTALS", "ACTLABPRICE"},
        								  {"PLUSPTKPRICETOTALS", "FEEBILLPR"},
        								  {"PLUSPTKPRICETOTALS", "LABBILLPR"},
        								  
        								  {"PLUSPWOPRICETOTALS", "PLUSPWOPRICETOTALSID"},
        								  {"PLUSPWOPRICETOTALS", "WONUM", "WORKORDER", "WONUM"},
        								  {"PLUSPWOPRICETOTALS", "SITEID", "SITE", "SITEID"},
        								  {"PLUSPWOPRICETOTALS", "ORGID", "ORGANIZATION", "ORGID"},
        								  {"PLUSPWOPRICETOTALS", "ACTFEEPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ACTLABPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ACTMATPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ACTSRVPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ACTTOOLPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ESTFEEPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ESTLABPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ESTMATPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ESTSRVPRICE"},
        								  {"PLUSPWOPRICETOTALS", "ESTTOOLPRICE"},
        								  {"PLUSPWOPRICETOTALS", "FEEBILLPR"},
        								  {"PLUSPWOPRICETOTALS", "TOOLBILLPR"},
        								  {"PLUSPWOPRICETOTALS", "SRVBILLPR"},
        								  {"PLUSPWOPRICETOTALS", "MATBILLPR"},
        								  {"PLUSPWOPRICETOTALS", "LABBILLPR"}};
        
        // Each entry is {table}, {flag}, {columns}. The "1" entries hold only the table's ID
        // column and the "2" entries hold composite column lists. The PLUSPPSCRAFTPRIC entry lists
        // the same eleven columns, in the same order, as the primarykeycolseq values 1 to 11 set
        // further down, so a change to one should be mirrored in the other.
        newUniqueIndexArray = new String[][][]{
	        { {"PLUSPSOPRICETOTALS"}, {"1"}, {"PLUSPSOPRICETOTALSID"} },
			{ {"PLUSPSOPRICETOTALS"}, {"2"}, {"SITEID", "SALESORDERNUM"} },
			{ {"PLUSPTKPRICETOTALS"}, {"1"}, {"PLUSPTKPRICETOTALSID"} },
			{ {"PLUSPTKPRICETOTALS"}, {"2"}, {"CLASS", "TICKETID"} },
			{ {"PLUSPWOPRICETOTALS"}, {"1"}, {"PLUSPWOPRICETOTALSID"} },
			{ {"PLUSPWOPRICETOTALS"}, {"2"}, {"SITEID", "WONUM"} },
			{ {"PLUSPPSCRAFTPRIC"}, {"2"}, {"ORGID", "AGREEMENT", "PRICESCHEDULE", "REVISIONNUM", "CRAFT", "SKILLLEVEL", "TRANSTYPE",
				"CALENDAR", "SHIFT", "EXTLABOR", "INTERNAL"} }
        }; 
        
		// Unlike the arrays above, this runs immediately: INTERNAL and EXTLABOR on both
		// PLUSPPSCRAFTMU and PLUSPPSCRAFTPRIC get the same field class, and the next statement
		// repeats the change for maxattributecfg.
		executeSql("update maxattribute set classname = 'psdi.plusp.app.pluspcustagree.PlusPFldFlags' where attributename in ('INTERNAL','EXTLABOR') and objectname in ('PLUSPPSCRAFTMU','PLUSPPSCRAFTPRIC')");
		executeSql("update maxattributecfg set classname = 'psdi.plusp.app.pluspcustagree.PlusPFldFlags' where attributename in ('INTERNAL','EXTLABOR') and objectname in ('PLUSPPSCRAFTMU','PLUSPPSCRAFTPRIC')");
		
		// Worked example: formatted with "maxattribute", this pattern gives
		// maxattributeseq.nextval, or nextval for maxattributeseq when dbIn is 3. The result is
		// spliced into each insert below as the maxattributeid value.
		String nextval = "{0}seq.nextval";
		// DB2 sequence syntax
		if (dbIn == 3)
			nextval = "nextval for {0}seq";
		
		MessageFormat mf = new MessageFormat(nextval);
		Object[] mfArgs = new Object[] { "maxattribute" };
		Object[] mfCfgArgs = new Object[] { "maxattributecfg" };
		Object unused = null;
			
		// Inserts the CALENDAR attribute row. The values list must stay aligned column for column
		// with the column list, and its sameasobject CALENDAR and sameasattribute CALNUM match the
		// first newPColumns row.
		StringBuffer GAttrib = new StringBuffer("insert into maxattribute");
		GAttrib.append("(objectname, attributename, entityname,columnname, alias, autokeyname,attributeno,maxtype,length,scale,required,");
		GAttrib.append("isldowner,sameasobject, sameasattribute,mustbe,ispositive,remarks,defaultvalue,title,");
		GAttrib.append("primarykeycolseq,persistent,userdefined, domainid, classname, canautonum, eauditenabled,esigenabled,searchtype,");
		GAttrib.append("mlsupported,mlinuse,maxattributeid,restricted,localizable) values (");
		GAttrib.append("'PLUSPPSCRAFTPRIC' , 'CALENDAR' , 'PLUSPPSCRAFTPRIC' , 'CALENDAR' , 'CALENDAR' , null ,");
		GAttrib.append("1000 , 'UPPER' , 8 , 0 , 0 , 0 , 'CALENDAR' , 'CALNUM' , 0 , 0 , 'Calendar' , null , 'Calendar' ,");
		GAttrib.append("null , 1 , 0 , null , 'psdi.plusp.app.pluspcustagree.PlusPFldCraftPriceCalendar' , 0 , 0 , 0 ,");
		GAttrib.append("'WILDCARD' , 0 , 0 ," + mf.format(mfArgs) + ",0,0)");
		
		executeSql(GAttrib.toString());
		
		// The cfg copy differs only by the extra changed column, set to 'N', and by drawing its ID
		// from the maxattributecfg sequence rather than the maxattribute one.
		StringBuffer GAttrib_cfg = new StringBuffer("insert into maxattributecfg");
		GAttrib_cfg.append("(objectname, attributename, entityname,columnname, alias, autokeyname,attributeno,maxtype,length,scale,required,");
		GAttrib_cfg.append("isldowner,sameasobject, sameasattribute,mustbe,ispositive,remarks,defaultvalue,title,");
		GAttrib_cfg.append("primarykeycolseq,persistent,userdefined, domainid, classname, canautonum, eauditenabled,esigenabled,searchtype,");
		GAttrib_cfg.append("mlsupported,mlinuse,changed,maxattributeid,restricted,localizable) values (");
		GAttrib_cfg.append("'PLUSPPSCRAFTPRIC' , 'CALENDAR' , 'PLUSPPSCRAFTPRIC' , 'CALENDAR' , 'CALENDAR' , null ,");
		GAttrib_cfg.append("1000 , 'UPPER' , 8 , 0 , 0 , 0 , 'CALENDAR' , 'CALNUM' , 0 , 0 , 'Calendar' , null , 'Calendar' ,");
		GAttrib_cfg.append(" null , 1 , 0 , null , 'psdi.plusp.app.pluspcustagree.PlusPFldCraftPriceCalendar' , 0 , 0 , 0 ,");
		GAttrib_cfg.append("'WILDCARD' , 0 , 0 ,'N'," + mf.format(mfCfgArgs) + ",0,0)");
		
		executeSql(GAttrib_cfg.toString());		
		
		
		// Same pattern as CALENDAR, used here for SHIFT with attributeno 1025 and a same-as link
		// to SHIFT.SHIFTNUM.
		StringBuffer LAttrib = new StringBuffer("insert into maxattribute");
		LAttrib.append("(objectname, attributename, entityname,columnname, alias, autokeyname,attributeno,maxtype,length,scale,required,");
		LAttrib.append("isldowner,sameasobject, sameasattribute,mustbe,ispositive,remarks,defaultvalue,title,");
		LAttrib.append("primarykeycolseq,persistent,userdefined, domainid, classname, canautonum, eauditenabled,esigenabled,searchtype,");
		LAttrib.append("mlsupported,mlinuse,maxattributeid,restricted,localizable) values (");
		LAttrib.append("'PLUSPPSCRAFTPRIC' , 'SHIFT' , 'PLUSPPSCRAFTPRIC' , 'SHIFT' , 'SHIFT' , null ,");
		LAttrib.append("1025 , 'UPPER' , 8 , 0 , 0 , 0 , 'SHIFT' , 'SHIFTNUM' , 0 , 0 , 'Shift' , null , 'Shift' ,");
		LAttrib.append("null , 1 , 0 , null , 'psdi.plusp.app.common.PlusPFldShift' , 0 , 0 , 0 ,");
		LAttrib.append("'WILDCARD' , 0 , 0 ," + mf.format(mfArgs) + ",0,0)");
		
		executeSql(LAttrib.toString());
		
		StringBuffer LAttrib_cfg = new StringBuffer("insert into maxattributecfg");
		LAttrib_cfg.append("(objectname, attributename, entityname,columnname, alias, autokeyname,attributeno,maxtype,length,scale,required,");
		LAttrib_cfg.append("isldowner,sameasobject, sameasattribute,mustbe,ispositive,remarks,defaultvalue,title,");
		LAttrib_cfg.append("primarykeycolseq,persistent,userdefined, domainid, classname, canautonum, eauditenabled,esigenabled,searchtype,");
		LAttrib_cfg.append("mlsupported,mlinuse,changed,maxattributeid,restricted,localizable) values (");
		LAttrib_cfg.append("'PLUSPPSCRAFTPRIC' , 'SHIFT' , 'PLUSPPSCRAFTPRIC' , 'SHIFT' , 'SHIFT' , null ,");
		LAttrib_cfg.append(" 1025 , 'UPPER' , 8 , 0 , 0 , 0 , 'SHIFT' , 'SHIFTNUM' , 0 , 0 , 'Shift' , null , 'Shift' ,");
		LAttrib_cfg.append(" null , 1 , 0 , null , 'psdi.plusp.app.common.PlusPFldShift' , 0 , 0 , 0 ,");
		LAttrib_cfg.append("'WILDCARD' , 0 , 0 ,'N'," + mf.format(mfCfgArgs) + ",0,0)");
		
		executeSql(LAttrib_cfg.toString());
		
		// TRANSTYPE differs from the other two inserts: length 18, mustbe 1, domainid LTTYPE, no
		// classname, and a link to LABTRANS.TRANSTYPE.
		StringBuffer MAttrib = new StringBuffer("insert into maxattribute");
		MAttrib.append("(objectname, attributename, entityname,columnname, alias, autokeyname,attributeno,maxtype,length,scale,required,");
		MAttrib.append("isldowner,sameasobject, sameasattribute,mustbe,ispositive,remarks,defaultvalue,title,");
		MAttrib.append("primarykeycolseq,persistent,userdefined, domainid, classname, canautonum, eauditenabled,esigenabled,searchtype,");
		MAttrib.append("mlsupported,mlinuse,maxattributeid,restricted,localizable) values (");
		MAttrib.append("'PLUSPPSCRAFTPRIC' , 'TRANSTYPE' , 'PLUSPPSCRAFTPRIC' , 'TRANSTYPE' , 'TRANSTYPE' , null ,");
		MAttrib.append("1054 , 'UPPER' , 18 , 0 , 0 , 0 , 'LABTRANS' , 'TRANSTYPE' , 1 , 0 , 'Labor Reporting Type' , null , 'Labor Trans Type' ,");
		MAttrib.append("null , 1 , 0 , 'LTTYPE' , null , 0 , 0 , 0 ,");
		MAttrib.append("'WILDCARD' , 0 , 0 ," + mf.format(mfArgs) + ",0,0)");
		
		executeSql(MAttrib.toString());
		
		StringBuffer MAttrib_cfg = new StringBuffer("insert into maxattributecfg");
		MAttrib_cfg.append("(objectname, attributename, entityname,columnname, alias, autokeyname,attributeno,maxtype,length,scale,required,");
		MAttrib_cfg.append("isldowner,sameasobject, sameasattribute,mustbe,ispositive,remarks,defaultvalue,title,");
		MAttrib_cfg.append("primarykeycolseq,persistent,userdefined, domainid, classname, canautonum, eauditenabled,esigenabled,searchtype,");
		MAttrib_cfg.append("mlsupported,mlinuse,changed,maxattributeid,restricted,localizable) values (");
		MAttrib_cfg.append("'PLUSPPSCRAFTPRIC' , 'TRANSTYPE' , 'PLUSPPSCRAFTPRIC' , 'TRANSTYPE' , 'TRANSTYPE' , null ,");
		MAttrib_cfg.append("1054 , 'UPPER' , 18 , 0 , 0 , 0 , 'LABTRANS' , 'TRANSTYPE' , 1 , 0 , 'Labor Reporting Type' , null , 'Labor Trans Type' ,");
		MAttrib_cfg.append("null , 1 , 0 , 'LTTYPE' , null , 0 , 0 , 0 ,");
		MAttrib_cfg.append("'WILDCARD' , 0 , 0 ,'N'," + mf.format(mfCfgArgs) + ",0,0)");
		
		executeSql(MAttrib_cfg.toString());
		
		
		// These rows repeat the object and same-as pairs just inserted into the metadata
		// (CALENDAR/CALNUM, SHIFT/SHIFTNUM, LABTRANS/TRANSTYPE), so keep the two in agreement.
		newPColumns = new String [][] {
		        	      { "PLUSPPSCRAFTPRIC", "CALENDAR", "CALENDAR", "CALNUM" },
		        	      { "PLUSPPSCRAFTPRIC", "SHIFT", "SHIFT", "SHIFTNUM" },
		        	      { "PLUSPPSCRAFTPRIC", "TRANSTYPE", "LABTRANS", "TRANSTYPE" }
		        	    };		
		
		 //Sort out key
		executeSql("update maxattribute set primarykeycolseq=null where objectname = 'PLUSPPSCRAFTPRIC'");
		executeSql("update maxattributecfg set primarykeycolseq=null where objectname = 'PLUSPPSCRAFTPRIC'");
		// These updates must follow the two clearing statements. Because every key position on
		// PLUSPPSCRAFTPRIC is nulled first, any attribute not named below drops out of the key.
		// The key is then numbered from ORGID 1 to INTERNAL 11, the same order as the composite
		// unique index.
		executeSql("update maxattribute set primarykeycolseq = 5 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='CRAFT'");
		executeSql("update maxattributecfg set primarykeycolseq = 5 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='CRAFT'");
		executeSql("update maxattribute set primarykeycolseq=1 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='ORGID'");
		executeSql("update maxattributecfg set primarykeycolseq=1 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='ORGID'");
		executeSql("update maxattribute set primarykeycolseq=2 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='AGREEMENT'");
		executeSql("update maxattributecfg set primarykeycolseq=2 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='AGREEMENT'");
		executeSql("update maxattribute set primarykeycolseq=3 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='PRICESCHEDULE'");
		executeSql("update maxattributecfg set primarykeycolseq=3 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='PRICESCHEDULE'");
		executeSql("update maxattribute set primarykeycolseq=4 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='REVISIONNUM'");
		executeSql("update maxattributecfg set primarykeycolseq=4 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='REVISIONNUM'");
		executeSql("update maxattribute set primarykeycolseq=6 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='SKILLLEVEL'");
		executeSql("update maxattributecfg set primarykeycolseq=6 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='SKILLLEVEL'");
        executeSql("update maxattribute set primarykeycolseq=7 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='TRANSTYPE'");
        executeSql("update maxattributecfg set primarykeycolseq=7 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='TRANSTYPE'");
        executeSql("update maxattribute set primarykeycolseq=8 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='CALENDAR'");
        executeSql("update maxattributecfg set primarykeycolseq=8 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='CALENDAR'");
        executeSql("update maxattribute set primarykeycolseq=9 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='SHIFT'");
        executeSql("update maxattributecfg set primarykeycolseq=9 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='SHIFT'");
        executeSql("update maxattribute set primarykeycolseq=10 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='EXTLABOR'");
        executeSql("update maxattributecfg set primarykeycolseq=10 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='EXTLABOR'");
        executeSql("update maxattribute set primarykeycolseq=11 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='INTERNAL'");
        executeSql("update maxattributecfg set primarykeycolseq=11 where objectname = 'PLUSPPSCRAFTPRIC' and attributename='INTERNAL'");

        // PLUSPBILLPRICE.TRANSACTION is pointed at PLUSPWOTOTALS.RESOURCE and given mustbe=1 in
        // both tables. sameasUpdateSub is called below with the same four names, so the two must
        // match.
        executeSql("update maxattribute set sameasobject='PLUSPWOTOTALS',sameasattribute='RESOURCE' where objectname = 'PLUSPBILLPRICE' and attributename='TRANSACTION'");
        executeSql("update maxattributecfg set sameasobject='PLUSPWOTOTALS',sameasattribute='RESOURCE' where objectname = 'PLUSPBILLPRICE' and attributename='TRANSACTION'");
        executeSql("update maxattribute set mustbe=1 where objectname = 'PLUSPBILLPRICE' and attributename='TRANSACTION'");
        executeSql("update maxattributecfg set mustbe=1 where objectname = 'PLUSPBILLPRICE' and attributename='TRANSACTION'");
        
        // Only the search type changes here, to TEXT, and both metadata tables get the same value.
        executeSql("update maxattribute set searchtype='TEXT' where objectname = 'PLUSPCUSTOMERLOG' and attributename='DESCRIPTION'");
        executeSql("update maxattributecfg set searchtype='TEXT' where objectname = 'PLUSPCUSTOMERLOG' and attributename='DESCRIPTION'");
        

        sameasUpdateSub("PLUSPBILLPRICE", "TRANSACTION", "PLUSPWOTOTALS", "RESOURCE");
        

        // Holds one entry: a table, a column and a third value "2". It is assigned last, after all
        // the immediate SQL above has already run.
        newTextSearchIndexArray = new String[][]
		{   
		    {"PLUSPAGREEMENT", "DESCRIPTION",  "2"}};  
    }
    
    /**
     * Every statement that init() issues goes through this override. When dbIn is 2,
     * CommonShell.reformatForSqlsvr rewrites it; otherwise it is passed unchanged to the inherited
     * executeSql.
     */
    public void executeSql(String sql) throws Exception
    {
    	// SQL Server
    	if (dbIn == 2)
    		 sql = CommonShell.reformatForSqlsvr(con, sql);
    	super.executeSql(sql);
    }
    
    protected void process() throws Exception {
    	
    	super.process();
    	
    	// This is assigned only after super.process() returns. During the inherited processing,
    	// sameasNPcolumns still holds its earlier value; the new-table list takes effect from
    	// fixAttributeno() onward.
    	sameasNPcolumns = colsNewPTables;
        
    	// Runs last, after the attributes with attributeno 1000, 1025 and 1054 have been inserted
    	// during init().
    	fixAttributeno();

    }
}
