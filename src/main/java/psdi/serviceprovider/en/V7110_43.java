/*
 * Grants option HELPWF of application PLUSPAGREE to each group in maxgroup that already holds READ
 * on PLUSPAGREE, by inserting rows into applicationauth. process reads the current highest
 * applicationauthid, then collects the ids of qualifying groups. Per group it builds one INSERT
 * ... SELECT, with the id taken from a local counter when dbIn is 2, or from applicationauthseq
 * when dbIn is 1 or 3. The INSERT texts pile up in one list that runs only after the query and
 * statement are closed. For dbIn 2 a second batch then brings maxsequence.maxreserved for a fixed
 * set of tables up to each table's maximum id.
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
 * Provides init and process; con, dbIn, scriptFileName and executeSql are declared outside this
 * class and inherited from its supertypes.
 */
public class V7110_43 extends AutoUpgradeTemplate implements UpgConstants
{

	/**
	 * All three constructors only forward their arguments to the corresponding AutoUpgradeTemplate
	 * constructor and keep no state here.
	 */
	public V7110_43(Connection connection) throws Exception
	{
		super(connection);
	}

	public V7110_43(Connection connection, PrintStream printstream) throws Exception
	{
		super(connection, printstream);
	}

	public V7110_43(Connection connection, HashMap hashmap, PrintStream printstream) throws Exception
	{
		super(connection, hashmap, printstream);
	}

	protected void init() throws Exception
	{
		// Only sets the script name; all reads and writes are done in process.
		scriptFileName = "V7110_43";
	}

	/**
	 * Reads first and writes later so that applicationauth is not changed while the group query
	 * over it is open: SQL text is built on one Statement, then passed to executeSql. If dbIn is
	 * not 1, 2 or 3, no INSERT is built and the first executeSql is not called.
	 */
	protected void process() throws Exception
	{
	int i=0;
		// The two queries reuse this Statement; each ResultSet is closed before the next query,
		// and the outer finally closes the Statement if a query throws.
		Statement stLoop1 = con.createStatement();
		ResultSet srloop1 = null;
		// Carries SQL text through two fill, execute and clear rounds: the inserts first, then the
		// maxsequence updates.
		ArrayList sqlBatch = new ArrayList();

	try{
		int auid = 0;
		try{
			srloop1 = stLoop1.executeQuery("select max(applicationauthid) from applicationauth");
			srloop1.next();
			// MAX gives one row even for an empty table, and getInt turns a NULL maximum into 0.
			// Since the counter starts at max+1 and is pre-incremented, a maximum of 80 gives the
			// first SQL Server row id 82, the next 83.
			auid = srloop1.getInt(1)+1;
		}finally{
			if (null!=srloop1)
				srloop1.close();
		}

	try{
		// Finds groups holding READ on PLUSPAGREE; every INSERT below reapplies this EXISTS test
		// restricted to one maxgroupid, so a group must still qualify when the batch runs.
		srloop1 = stLoop1.executeQuery("select maxgroupid "+
                         "FROM  maxgroup "+
                     "where  "+

                  " exists "+
					"\t(  "+ 
					"\tSELECT * "+
					"\tFROM  applicationauth  "+ 
					"\tWHERE"+
						"\t applicationauth.groupname  = maxgroup.groupname "+
					"\t AND\tapplicationauth.optionname  = 'READ' "+
					"\t AND\tapplicationauth.app  = 'PLUSPAGREE' "+
					"\t)");
		while(srloop1.next()){
			// Placed unquoted into each INSERT as the maxgroupid filter; toUpperCase has no effect
			// on digits.
			String groupid = srloop1.getString(1).toUpperCase();

			if (dbIn==2) { // SQL Server: explicit ids
// Copies groupname from the matched maxgroup row and takes applicationauthid from ++auid, giving
// consecutive ids in the order groups were read.
sqlBatch.add("INSERT INTO  applicationauth "+
      "     ( "+
        "app ,"+
        "    optionname ,"+
        "    groupname ,"+
        "    applicationauthid "+
   ")  "+

  "SELECT  "+
  	"  'PLUSPAGREE',"+
    "    'HELPWF',"+
    "    groupname,"+
    "    "+(++auid)+ 
 " FROM  maxgroup "+
  "where  "+

  " exists "+
  "\t(  "+ 
  "\tSELECT * "+
  "\tFROM  applicationauth  "+ 
  "\tWHERE"+
  "\t applicationauth.groupname  = maxgroup.groupname "+
 "\t AND\tapplicationauth.optionname  = 'READ' "+
 "\t AND\tapplicationauth.app  = 'PLUSPAGREE' "+
  "\t) "+
  "and maxgroupid = " + groupid);
			}else if (dbIn==1) { // Oracle sequence
// applicationauthseq supplies the id inside the database, so auid does not take part here.
sqlBatch.add("INSERT INTO  applicationauth "+
      "     ( "+
        "app ,"+
        "    optionname ,"+
        "    groupname ,"+
        "    applicationauthid "+
   ")  "+

  "SELECT  "+
  	"  'PLUSPAGREE',"+
    "    'HELPWF',"+
    "    groupname,"+
    "    applicationauthseq.nextval"+
 " FROM  maxgroup "+
  "where  "+

  " exists "+
  "\t(  "+ 
  "\tSELECT * "+
  "\tFROM  applicationauth  "+ 
  "\tWHERE"+
  "\t applicationauth.groupname  = maxgroup.groupname "+
 "\t AND\tapplicationauth.optionname  = 'READ' "+
 "\t AND\tapplicationauth.app  = 'PLUSPAGREE' "+
  "\t) "+
  "and maxgroupid = " + groupid);
			}else if (dbIn==3) { // DB2 sequence
// Matches the INSERT above but calls the sequence with the DB2 NEXTVAL FOR form.
sqlBatch.add("INSERT INTO  applicationauth "+
      "     ( "+
        "app ,"+
        "    optionname ,"+
        "    groupname ,"+
        "    applicationauthid "+
   ")  "+

  "SELECT  "+
  	"  'PLUSPAGREE',"+
    "    'HELPWF',"+
    "    groupname,"+
    "    nextval for applicationauthseq"+
 " FROM  maxgroup "+
  "where  "+

  " exists "+
  "\t(  "+ 
  "\tSELECT * "+
  "\tFROM  applicationauth  "+ 
  "\tWHERE"+
  "\t applicationauth.groupname  = maxgroup.groupname "+
 "\t AND\tapplicationauth.optionname  = 'READ' "+
 "\t AND\tapplicationauth.app  = 'PLUSPAGREE' "+
  "\t) "+
  "and maxgroupid = " + groupid);
			}
		}
	}finally{
			if (null!=srloop1)
				srloop1.close();
	}

	}finally{
	if (null!=stLoop1)
		stLoop1.close();
	}
	// Runs only once the ResultSet and Statement are closed, so applicationauth is not written
	// during the read; clearing lets the list be reused for the maxsequence batch.
	if (!sqlBatch.isEmpty()) {
		executeSql(sqlBatch);
        sqlBatch.clear();
	}
//Resync the reserved sequence values with the current maximum ids (SQL Server)
if (dbIn == 2) {
// Each update writes the table's largest id, or 0 for an empty table through isnull, into
// maxreserved for the row matching tbname and id column name; the applicationauth figure includes
// the ids the insert batch just added.
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");   
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
sqlBatch.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");
	
	 // Holds on every pass through this branch, since the list was cleared and refilled just
	 // above.
	 if (!sqlBatch.isEmpty()) {
		executeSql(sqlBatch);
        sqlBatch.clear();
		}
	}
	}
}
