/*
 * Allocates the next free BMXAQ condition number, registers a CLASS condition under it, then moves
 * the CONDITIONNUM autokey and one crossover domain row to that number. The number is read from
 * existing rows first, so the insert, the autokey update and the crossover update all use the same
 * condnum.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7121_01 extends AutoUpgradeTemplateIS {
	public V7121_01(Connection con) throws Exception {
		super(con);		
	}
	
	public V7121_01(Connection con,PrintStream out) throws Exception {
		super(con,out);		
	}
	public V7121_01(Connection con, HashMap variables, PrintStream out) throws Exception {
		super(con,variables,out);		
	}
	
	protected void init() throws Exception {
		super.init();
	}
	
	protected void process() throws Exception {
		super.process();
		
		Statement stmt = null;
		
		try {

			stmt = con.createStatement();
			// Stays 0 unless a purely numeric suffix is found, and then holds one more than the
			// largest suffix seen.
			int condnum=0;
			ResultSet rs = null;
			try {
				// find the highest numeric BMXAQ condition, skipping non-numeric ones
				String sql = "select conditionnum from condition where conditionnum like 'BMXAQ%'";
				rs = stmt.executeQuery(sql);
				while (rs.next()){
					// Drops the five-character BMXAQ prefix: BMXAQ1005 leaves 1005, BMXAQX1 leaves
					// X1.
					String condval = rs.getString(1).substring(5);
					Pattern p = Pattern.compile("\\d+");
					Matcher m = p.matcher(condval);
					// A suffix counts only if it is digits from its first to its last character;
					// X1 fails because its digit run starts at position 1. With BMXAQ1001 and
					// BMXAQ1005 present, condnum becomes 1006. A digit run too long for an int
					// makes Integer.valueOf throw and stops the step.
					if (m.find() && m.start()==0 && m.end()==condval.length()){
						condnum=Math.max(condnum, Integer.valueOf(m.group())+1);
					}
				}
				// With no numeric BMXAQ condition, numbering starts at 1001.
				if (condnum==0)
					condnum=1001;
			} finally {
				if (rs != null) {
					rs.close();
					rs=null;
				}
			}

			
			AutoUpgradeTemplateIS.InsertStatementHolder isth = new AutoUpgradeTemplateIS.InsertStatementHolder("condition");
			isth.add("conditionnum","'BMXAQ"+ condnum  + "'");
			isth.add("type","CLASS" );
			isth.add("description","Enables the affectedperson to continue to be set" );
			isth.add("classname","psdi.plusp.app.person.PlusPConditionPersonCustomerContinue" );
			// The id is a sequence expression, so it is added unquoted.
			isth.addAsIs("conditionid","conditionseq.nextval");
			doSafeInsert(isth);
			// The seed is set to the number just given to the new condition.
			executeSql(reformatSqlForDB("UPDATE autokey SET seed="+condnum+" WHERE autokeyname='CONDITIONNUM'"));
			executeSql(reformatSqlForDB("update crossoverdomain set sourcecondition='BMXAQ"+condnum+"' where domainid='PLUSPCUST2SR' and sourcefield='PLUSPCUSTOMER' and destfield='PLUSPCUSTOMER'"));
		} finally {
			if (stmt != null) {
				stmt.close();
				stmt = null;
			}
		}
	}
}
