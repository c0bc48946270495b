/*
 * When the metadata has no SLAID attribute on the SLA object, copies the SLA ORGID attribute
 * definition into new SLAID rows in both maxattribute and maxattributecfg. The copies keep ORGID's
 * type, length, flags and key settings, take the attribute number plus 100, use SLAID as alias,
 * remarks and title, and leave entity and column names empty. The statements are built for the
 * database type returned by getDbIn, collected in a list and run in order through the Validate
 * shell. process runs this check once, reports any failure and passes it on.
 */
package psdi.upgrade.V600;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import psdi.configure.CommonShell;
import psdi.configure.UpgConstants;
import psdi.configure.UpgTemplate;
import psdi.configure.Util;
import psdi.configure.Validate;

public class DBSERVICEPROVIDER_ValidIntegrityChecks01 extends UpgTemplate implements UpgConstants
{
	public Util util = null;
	public boolean errorsFound = false;
	/**
	 * The same shell the base class receives, kept as Validate because the inserts run through its
	 * doSql.
	 */
	private Validate shell=null;
	
	// Constructor
	public DBSERVICEPROVIDER_ValidIntegrityChecks01 (CommonShell shell) throws Exception
	{
		super(shell);
		util = getUtil();
		// The cast requires a Validate shell; any other CommonShell makes the constructor throw
		// ClassCastException.
		this.shell = (Validate)shell;
	}   // end constructor
     
	// Adds the SLA.SLAID attribute, copied from SLA.ORGID, when it is missing
	private boolean checkSLAId() throws Exception {
		// An existing SLAID row in maxattribute skips the whole step, so a second run adds
		// nothing.
		if (!util.rowFound(
			"select 1 from maxattribute where objectname = 'SLA' and attributename = 'SLAID'")) {
			
			String sSql = null;
			// Next free ids for the branch that writes ids as literals; the sequence branches
			// ignore them.
			int maxAttrId = 0, maxAttrCfgId = 0;
			Statement st = util.createStatement();
			ResultSet rs = null;
			ArrayList sqlList = new ArrayList();
			
			try {
			try {
				// The one Statement serves both queries, and each ResultSet is closed before the
				// next is opened.
				rs = st.executeQuery("select max(maxattributeid) from maxattribute");
				// An aggregate yields one row; on an empty table max is NULL, getInt returns 0 and
				// the id becomes 1.
				rs.next();
				// Example: with a maximum of 500 this gives 501, and the pre-increment inside the
				// insert below writes 502.
				maxAttrId = rs.getInt(1) + 1;
			} finally {
				if (rs != null) rs.close();
			}
			
			try {
				rs = st.executeQuery("select max(maxattributeid) from maxattributecfg");
				rs.next();
				maxAttrCfgId = rs.getInt(1) + 1;
			} finally {
				if (rs != null) rs.close();
			}
			
			// Type 2 writes the ids as computed numbers, type 1 uses the sequence.nextval form and
			// type 3 uses the nextval for sequence form. Any other type adds no statements, so
			// nothing is inserted.
			if (getDbIn() == 2) {
				// The insert-select copies each maxattribute row of SLA.ORGID; if there is none,
				// no row is added and nothing reports it.
				sqlList.add(
					"insert into "+
						" maxattribute "+ 
						" ( "+ 
						" objectname ,"+
						" attributename ,"+
						" entityname ,"+
						" columnname ,"+
						" alias ,"+
						" autokeyname ,"+
						" attributeno ,"+
						" maxtype ,"+
						" length ,"+
						" scale ,"+
						" required ,"+
						" isldowner ,"+
						"     "+ 
						" mustbe ,"+
						" ispositive ,"+
						" remarks ,"+
						" defaultvalue ,"+
						" title ,"+
						" primarykeycolseq ,"+
						" persistent ,"+
						" userdefined ,"+
						" canautonum ,"+
						" eauditenabled ,"+
						" esigenabled ,"+
						" searchtype ,"+
						" mlsupported ,"+
						" mlinuse ,"+
						"  maxattributeid "+
						" ) "+ 
						" SELECT "+ 
						"  'SLA',"+
						" 'SLAID',"+
						" null,"+
						" null,"+
						" 'SLAID',"+
						" autokeyname,"+
						" attributeno + 100,"+
						" maxtype,"+
						" length,"+
						" scale,"+
						" required,"+
						" isldowner,"+
						"     "+ 
						" mustbe,"+
						" ispositive,"+
						" 'SLAID',"+
						" defaultvalue,"+
						" 'SLAID',"+
						" primarykeycolseq,"+
						" persistent,"+
						" userdefined,"+
						"   canautonum,"+ 
						" eauditenabled,"+
						" esigenabled,"+
						" searchtype,"+
						" mlsupported,"+
						" mlinuse,"+
						" " + ++maxAttrId  + " "+
						" FROM "+ 
						" maxattribute where objectname  = 'SLA'  AND" +
						"	attributename  = 'ORGID' " + 
				"");
				
				// The cfg copy also carries the changed column and takes its id from
				// maxattributecfg's own maximum.
				sqlList.add(
					"insert into "+
						" maxattributecfg "+ 
						" ( "+ 
						" objectname ,"+
						" attributename ,"+
						" entityname ,"+
						" columnname ,"+
						" alias ,"+
						" autokeyname ,"+
						" attributeno ,"+
						" maxtype ,"+
						" length ,"+
						" scale ,"+
						" required ,"+
						" isldowner ,"+
						"     "+ 
						" mustbe ,"+
						" ispositive ,"+
						" remarks ,"+
						" defaultvalue ,"+
						" title ,"+
						" primarykeycolseq ,"+
						" persistent ,"+
						" userdefined ,"+
						"    "+ 
						" canautonum ,"+
						" eauditenabled ,"+
						" esigenabled ,"+
						" searchtype ,"+
						" mlsupported ,"+
						" mlinuse ,"+
						" changed ,"+
						" maxattributeid "+
						" ) "+ 
						" SELECT "+ 
						"  'SLA',"+
						" 'SLAID',"+
						" null,"+
						" null,"+
						" 'SLAID',"+
						" autokeyname,"+
						" attributeno + 100,"+
						" maxtype,"+
						" length,"+
						" scale,"+
						" required,"+
						" isldowner,"+
						"    "+ 
						" mustbe,"+
						" ispositive,"+
						" 'SLAID',"+
						" defaultvalue,"+
						" 'SLAID',"+
						" primarykeycolseq,"+
						" persistent,"+
						" userdefined,"+
						"   "+ 
						" canautonum,"+
						" eauditenabled,"+
						" esigenabled,"+
						" searchtype,"+
						" mlsupported,"+
						" mlinuse,"+
						" changed,"+
						" " + ++maxAttrCfgId + " "+
						" FROM "+ 
						" maxattributecfg where objectname  = 'SLA'  AND" +
						"	attributename  = 'ORGID' " + 
				"");
				
			} else if (getDbIn() == 1) {
				// The same copy, with each inserted row drawing its id from maxattributeseq.
				sqlList.add(
					"insert into "+
						" maxattribute "+ 
						" ( "+ 
						" objectname ,"+
						" attributename ,"+
						" entityname ,"+
						" columnname ,"+
						" alias ,"+
						" autokeyname ,"+
						" attributeno ,"+
						" maxtype ,"+
						" length ,"+
						" scale ,"+
						" required ,"+
						" isldowner ,"+
						"     "+ 
						" mustbe ,"+
						" ispositive ,"+
						" remarks ,"+
						" defaultvalue ,"+
						" title ,"+
						" primarykeycolseq ,"+
						" persistent ,"+
						" userdefined ,"+
						"     "+ 
						" canautonum ,"+
						" eauditenabled ,"+
						" esigenabled ,"+
						" searchtype ,"+
						" mlsupported ,"+
						" mlinuse ,"+
						"    "+ 
						" maxattributeid "+
						" ) "+ 
						" SELECT "+ 
						"  'SLA',"+
						" 'SLAID',"+
						" null,"+
						" null,"+
						" 'SLAID',"+
						" autokeyname,"+
						" attributeno + 100,"+
						" maxtype,"+
						" length,"+
						" scale,"+
						" required,"+
						" isldowner,"+
						"    "+ 
						" mustbe,"+
						" ispositive,"+
						" 'SLAID',"+
						" defaultvalue,"+
						" 'SLAID',"+
						" primarykeycolseq,"+
						" persistent,"+
						" userdefined,"+
						"   "+ 
						" canautonum,"+
						" eauditenabled,"+
						" esigenabled,"+
						" searchtype,"+
						" mlsupported,"+
						" mlinuse,"+
						" maxattributeseq.nextval FROM  maxattribute where objectname  = 'SLA'  AND" +
						"	attributename  = 'ORGID' " + 
				"");
				
				// The cfg copy, with ids drawn from maxattributecfgseq.
				sqlList.add(
					"insert into "+
						" maxattributecfg "+ 
						" ( "+ 
						" objectname ,"+
						" attributename ,"+
						" entityname ,"+
						" columnname ,"+
						" alias ,"+
						" autokeyname ,"+
						" attributeno ,"+
						" maxtype ,"+
						" length ,"+
						" scale ,"+
						" required ,"+
						" isldowner ,"+
						"     "+ 
						" mustbe ,"+
						" ispositive ,"+
						" remarks ,"+
						" defaultvalue ,"+
						" title ,"+
						" primarykeycolseq ,"+
						" persistent ,"+
						" userdefined ,"+
						"     "+ 
						" canautonum ,"+
						" eauditenabled ,"+
						" esigenabled ,"+
						" searchtype ,"+
						" mlsupported ,"+
						" mlinuse ,"+
						" changed ,"+
						"    "+ 
						" maxattributeid "+
						" ) "+ 
						" SELECT "+ 
						"  'SLA',"+
						" 'SLAID',"+
						" null,"+
						" null,"+
						" 'SLAID',"+
						" autokeyname,"+
						" attributeno + 100,"+
						" maxtype,"+
						" length,"+
						" scale,"+
						" required,"+
						" isldowner,"+
						"    "+ 
						" mustbe,"+
						" ispositive,"+
						" 'SLAID',"+
						" defaultvalue,"+
						" 'SLAID',"+
						" primarykeycolseq,"+
						" persistent,"+
						" userdefined,"+
						"   "+ 
						" canautonum,"+
						" eauditenabled,"+
						" esigenabled,"+
						" searchtype,"+
						" mlsupported,"+
						" mlinuse,"+
						" changed,"+
						" maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'SLA'  AND" +
						"	attributename  = 'ORGID' " + 
				"");
				
			} else if (getDbIn() == 3) {
				// This form leaves entityname and columnname out of the column list, so they take
				// the table defaults instead of an explicit null.
				sqlList.add(
					"insert into "+ 
						" maxattribute "+ 
						"	("+ 
						" objectname ,"+
						" attributename ,"+
						" alias ,"+
						" autokeyname ,"+
						" attributeno ,"+
						" maxtype ,"+
						" length ,"+
						" scale ,"+
						" required ,"+
						" isldowner ,"+
						"    "+ 
						" mustbe ,"+
						" ispositive ,"+
						" remarks ,"+
						" defaultvalue ,"+
						" title ,"+
						" primarykeycolseq ,"+
						" persistent ,"+
						" userdefined ,"+
						"    "+ 
						" canautonum ,"+
						" eauditenabled ,"+
						" esigenabled ,"+
						" searchtype ,"+
						" mlsupported ,"+
						" mlinuse ,"+
						"   "+ 
						" maxattributeid "+ 
						"	)"+ 
						"	SELECT "+ 
						"  'SLA',"+
						" 'SLAID',"+
						" 'SLAID',"+
						" autokeyname,"+
						" attributeno + 100,"+
						" maxtype,"+
						" length,"+
						" scale,"+
						" required,"+
						" isldowner,"+
						"    "+ 
						" mustbe,"+
						" ispositive,"+
						" 'SLAID',"+
						" defaultvalue,"+
						" 'SLAID',"+
						" primarykeycolseq,"+
						" persistent,"+
						" userdefined,"+
						" canautonum,"+
						" eauditenabled,"+
						" esigenabled,"+
						" searchtype,"+
						" mlsupported,"+
						" mlinuse,"+
						"   "+ 
						" nextval for maxattributeseq"+
						"	FROM "+ 
						" maxattribute where objectname  = 'SLA'  AND" +
						"	attributename  = 'ORGID' " + 
				"");
				
				// The cfg copy in the same form, also without entityname and columnname.
				sqlList.add(
					"insert into "+
						" maxattributecfg "+ 
						" ( "+ 
						" objectname ,"+
						" attributename ,"+
						" alias ,"+
						" autokeyname ,"+
						" attributeno ,"+
						" maxtype ,"+
						" length ,"+
						" scale ,"+
						" required ,"+
						" isldowner ,"+
						"     "+ 
						" mustbe ,"+
						" ispositive ,"+
						" remarks ,"+
						" defaultvalue ,"+
						" title ,"+
						" primarykeycolseq ,"+
						" persistent ,"+
						" userdefined ,"+
						"    "+ 
						" canautonum ,"+
						" eauditenabled ,"+
						" esigenabled ,"+
						" searchtype ,"+
						" mlsupported ,"+
						" mlinuse ,"+
						" changed ,"+
						"    "+ 
						" maxattributeid "+
						" ) "+ 
						" SELECT "+ 
						"  'SLA',"+
						" 'SLAID',"+
						" 'SLAID',"+
						" autokeyname,"+
						" attributeno + 100,"+
						" maxtype,"+
						" length,"+
						" scale,"+
						" required,"+
						" isldowner,"+
						"    "+ 
						" mustbe,"+
						" ispositive,"+
						" 'SLAID',"+
						" defaultvalue,"+
						" 'SLAID',"+
						" primarykeycolseq,"+
						" persistent,"+
						" userdefined,"+
						"   "+ 
						" canautonum,"+
						" eauditenabled,"+
						" esigenabled,"+
						" searchtype,"+
						" mlsupported,"+
						" mlinuse,"+
						" changed,"+
						" nextval for maxattributecfgseq"+
						"	FROM "+ 
						" maxattributecfg where objectname  = 'SLA'  AND" +
						"	attributename  = 'ORGID' " + 
				"");
			}
			
				// The maxattribute insert runs before the maxattributecfg insert, in the order
				// they were added.
				for (Iterator i = sqlList.iterator(); i.hasNext();) {
					shell.doSql((String)i.next());
				}
			} finally {
				// The statement is closed even when one of the inserts fails.
				if (st != null) st.close();
			}

				
		} // end if
		// Returns true whether or not rows were added; failures show up only as exceptions.
		return true;
	} // end checkSLAId()
	
	// Code to Process
    public boolean process () throws Exception
    {
		boolean bSuccess = true;
		
		// The exception is rethrown after reporting, so callers get either true or the exception.
		try {
			checkSLAId();			
		}
		catch (Exception e)
    	{
			// Prints the trace and shows the message before rethrowing, so the failure is reported
			// even if the caller handles it quietly.
			e.printStackTrace();
    		showMsg(e.getMessage());
        	bSuccess = false;
        	throw e;
		} 	
		
		return bSuccess;
    	
    } // end process
 
} // end DBSERVICEPROVIDER_ValidIntegrityChecks01
