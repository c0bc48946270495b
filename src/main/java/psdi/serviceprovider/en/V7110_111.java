/*
 * Adds the PLUSPSO option ASSOCFOLD in applicationauth for each maxgroup row whose groupname
 * already has READ on PLUSPSO there. process reads the highest applicationauthid and lists the
 * qualifying maxgroupid values. For each group it builds one INSERT ... SELECT in the dialect
 * chosen by the inherited dbIn. It closes the cursor and statement, then runs the list through the
 * inherited executeSql. On SQL Server only, a follow-up list sets the listed maxsequence counters
 * to each table's current highest id.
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
 * Supplies init and process to AutoUpgradeTemplate; con, dbIn and executeSql come from that base
 * class.
 */
public class V7110_111 extends AutoUpgradeTemplate implements UpgConstants
{
	/**
	 * Each constructor only passes its arguments on to the matching base constructor.
	 */
	public V7110_111(Connection con)
  		throws Exception
 	{
 		super(con);
 	}
 	public V7110_111(Connection con, PrintStream out)
 		throws Exception
 	{
 		super(con,out);
 	}
 	public V7110_111(Connection con, HashMap props, PrintStream out)
 		throws Exception
	{
		super(con,props,out);
	}
 	protected void init()
 		throws Exception
 	{
 		// Sets the inherited scriptFileName to this class's own name.
 		scriptFileName = "V7110_111";
 	}
 	protected void process()
 		throws Exception
 	{
 	    int rows=0;
 		Statement stmCheck = null;
		ResultSet rs = null;		
 		// Gathers SQL text while the cursor is open but runs it only after cursor and statement
 		// are closed. It is then emptied and refilled with the sequence resets.
 		ArrayList strings = new ArrayList(); 
 		String sql;
 		// Supplies literal applicationauthid values on SQL Server only; Oracle and DB2 use
 		// applicationauthseq.
 		int index = 0;
		try {
		    stmCheck = con.createStatement();
			//first get the maximum application auth id
			try
			{
				rs = stmCheck.executeQuery("select max(applicationauthid) from applicationauth");
				// An aggregate returns one row, so next() goes unchecked. For an empty table max
				// is SQL NULL, getInt yields 0 and index becomes 1.
				rs.next();
				// Because index is pre-incremented when used, a current max of 40 gives the first
				// SQL Server group id 42 and the second 43.
				index = rs.getInt(1)+1;
			}
			finally
			{
				if (rs != null) rs.close();
			}
			
			//Add to applicationauth first.
			try
			{
				// The EXISTS test matches the one inside each INSERT below, so each listed group
				// satisfies its own insert's source query.
				sql = "select maxgroupid FROM  maxgroup where   exists " +
						"\t( " +
						" \tSELECT * " +
						"\tFROM  applicationauth  " +
						"\tWHERE" +
						"\t applicationauth.groupname  = maxgroup.groupname " +
						"\t AND\tapplicationauth.optionname  = 'READ' " +
						"\t AND\tapplicationauth.app  = 'PLUSPSO' " +
						"\t)" ;
				rs = stmCheck.executeQuery(sql);
				while(rs.next()){
					// Concatenated unquoted into the WHERE clause below, this id restricts the
					// statement to the maxgroup row(s) carrying it.
					String strGroupID = rs.getString(1).toUpperCase();
					// With any dbIn outside 1, 2 and 3 nothing is added, the list stays empty and
					// no insert runs.
					if (dbIn == 2)//SQL Server
					{	
						// A single literal id per statement is why each statement is limited to
						// one maxgroupid; groupname is read from maxgroup.
						strings.add("INSERT INTO  applicationauth" +
								"      ( app ," +
								"    optionname ," +
								"    groupname ," +
								"    applicationauthid ) " +
								" SELECT " +
								"   'PLUSPSO'," +
								"    'ASSOCFOLD'," +
								"    groupname," +
								"    " + ++index +
								" FROM  maxgroup where   exists " +
								"\t( " +
								" \tSELECT * " +
								"\tFROM  applicationauth  " +
								"\tWHERE" +
								"\t applicationauth.groupname  = maxgroup.groupname " +
								"\t AND\tapplicationauth.optionname  = 'READ' " +
								"\t AND\tapplicationauth.app  = 'PLUSPSO' " +
								"\t) and maxgroupid = "+strGroupID);
					}
					else if (dbIn == 1)//Oracle
					{	
						// The Oracle sequence yields a fresh value for each inserted row, so index
						// plays no part.
						strings.add("INSERT INTO  applicationauth" +
								"      ( app ," +
								"    optionname ," +
								"    groupname ," +
								"    applicationauthid ) " +
								" SELECT " +
								"   'PLUSPSO'," +
								"    'ASSOCFOLD'," +
								"    groupname," +
								"    applicationauthseq.nextval" +
								" FROM  maxgroup where   exists " +
								"\t( " +
								" \tSELECT * " +
								"\tFROM  applicationauth  " +
								"\tWHERE" +
								"\t applicationauth.groupname  = maxgroup.groupname " +
								"\t AND\tapplicationauth.optionname  = 'READ' " +
								"\t AND\tapplicationauth.app  = 'PLUSPSO' " +
								"\t) and maxgroupid = "+strGroupID);
					}
					else if (dbIn == 3)//DB2
					{	
						// The DB2 form is the same insert using DB2 sequence syntax.
						strings.add("INSERT INTO  applicationauth" +
								"      ( app ," +
								"    optionname ," +
								"    groupname ," +
								"    applicationauthid ) " +
								" SELECT " +
								"   'PLUSPSO'," +
								"    'ASSOCFOLD'," +
								"    groupname," +
								"    nextval for applicationauthseq" +
								" FROM  maxgroup where   exists " +
								"\t( " +
								" \tSELECT * " +
								"\tFROM  applicationauth  " +
								"\tWHERE" +
								"\t applicationauth.groupname  = maxgroup.groupname " +
								"\t AND\tapplicationauth.optionname  = 'READ' " +
								"\t AND\tapplicationauth.app  = 'PLUSPSO' " +
								"\t) and maxgroupid = "+strGroupID);
					}
				}
			}
			finally
			{
				if (rs != null) rs.close();
			}
			
		}
		finally
		{
			// A failing read still closes cursor and statement through these finally blocks, and
			// the exception skips every insert.
			if (stmCheck != null) stmCheck.close();
		}
		// The inserts run first so that the SQL Server APPLICATIONAUTH reset below counts the rows
		// just added.
		if (!strings.isEmpty())
		{
		  executeSql(strings);
		  strings.clear();
		}
		
		// Because SQL Server ids were written as literals, each listed maxsequence row has
		// maxreserved set to its table's highest id. isnull(...,0) maps an empty table's NULL max
		// to 0.
		if(dbIn == 2){//SQL Server
			//reset the MAXMENU (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
			//reset the APPLICATIONAUTH (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
			//reset the SIGOPTION (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
			//reset the APPDOCTYPE (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
			//reset the MAXAPPS (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
			//reset the MAXGROUP (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
			//reset the MAXATTRIBUTE (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
			//reset the MAXATTRIBUTECFG (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
			//reset the ORGANIZATION (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
			//reset the MAXOBJECT (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
			//reset the MAXOBJECTCFG (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
			//reset the CONTRACTDEFAULT (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
			//reset the PROPERTYASSOC (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
			//reset the SYNONYMDOMAIN (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
			//reset the SITE (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
			//reset the CLASSSPEC (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
			//reset the MAXVARS (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
			//reset the AUTOKEY (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
			//reset the MAXVIEWCOLUMN (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
			//reset the MAXVIEWCOLUMNCFG (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
			//reset the PROPERTYDEFAULT (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
			//reset the WORKTYPE (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
			//reset the CONTRACTTYPE (id)
			strings.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
			if (!strings.isEmpty())
			{
			  // Passes every reset statement to the same executeSql used for the inserts.
			  executeSql(strings);
			  strings.clear();
			}
		}
 	}
}
