/*
 * Clones two attribute definitions that the TICKET object holds in the maxattribute and
 * maxattributecfg metadata tables onto the INCIDENT, PROBLEM and SR objects, and adds matching
 * view column rows in maxviewcolumn and maxviewcolumncfg. The single process method runs twelve
 * read-then-insert rounds, three targets times four tables. Each round selects the TICKET ids,
 * queues one INSERT ... SELECT per id in a shared list and passes the list to the inherited
 * executeSql. When dbIn is 1 or 3 the new primary keys come from database sequences; when it is 2
 * they come from Java counters seeded from the current table maxima. For dbIn 2 the run then
 * resets maxreserved in maxsequence to those maxima.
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
 * Upgrade step built on AutoUpgradeTemplate. The connection con, the dbIn selector, scriptFileName
 * and executeSql that it uses are all inherited rather than declared here, and the class itself
 * adds only the init and process overrides plus three delegating constructors.
 */
public class V7110_68 extends AutoUpgradeTemplate implements UpgConstants
{ 
    /**
     * Delegates to the matching template constructor with only the connection; this class sets no
     * state of its own during construction.
     */
    public V7110_68(Connection connection) throws Exception
    {
        super(connection);
    }
    /**
     * Same delegation, also handing the PrintStream to the template constructor; nothing in this
     * class writes to it directly.
     */
    public V7110_68(Connection connection, PrintStream logStream) throws Exception
    {
        super(connection, logStream);
    }
    /**
     * Variant that also forwards an upgrade parameter map. The map is a raw HashMap and is neither
     * read nor kept by this class, so its contents only matter to the template.
     */
    public V7110_68(Connection connection, HashMap upgradeParameters, PrintStream logStream) throws Exception
    {
        super(connection, upgradeParameters, logStream);
    }

    /**
     * Override whose only job is to name the script. The value written below matches the class
     * name exactly, so a copy of this class made for another upgrade step needs its own value
     * here.
     */
    protected void init() throws Exception
    {
        // Assigns the inherited scriptFileName field. Nothing else in this class reads it, so its
        // use lies entirely in the template.
        scriptFileName = "V7110_68";
    }
    
    // Copies the TICKET attributes PLUSPQUOTETYPE and PLUSPQUOTEDPRICE to INCIDENT, PROBLEM and SR
    protected void process() throws Exception
    {
        // Holds the maxattributeid of the current TICKET row as text. It is spliced, unquoted,
        // into the WHERE clause of each queued INSERT, so every statement copies only the row or
        // rows carrying that id and never the other attribute.
        String  id;
        // Reused for all twelve TICKET queries. Each one is closed before its batch is sent, and
        // the variable is then reassigned to the next query's result set.
        ResultSet resultSet;
        Statement statement;
        int	    dataCount = 0;
    	// attrId, cfgId, vcId and vcCfgId are Java-side key counters read only by the dbIn 2
    	// branches. Each is pre-incremented before use and carries on across all three target
    	// objects, so within one run every key taken from a counter is larger than the one before
    	// it.
    	int     attrId = 0;
        int     cfgId = 0;
    	int     vcId = 0;
    	int     vcCfgId = 0;

        // One Statement serves every query in the method. Under JDBC a new executeQuery on the
        // same Statement closes its previous result set, so each loop has to finish with its
        // cursor before the next query is issued. The finally block closes the Statement on both
        // normal and failing exits.
        statement  = con.createStatement();
        try
        {

        ResultSet rs;
        Object tableName = null;
        // Shared buffer of SQL text. Each round fills it, passes it to executeSql and then clears
        // it, so it holds only the current round's statements at any time.
        ArrayList sqlArray = new ArrayList();
        
        	// ids used for the inserts when dbIn == 2
        	rs = statement.executeQuery("select max(maxattributeid) from maxattribute");
        	// An aggregate query without GROUP BY always returns exactly one row, so next() is
        	// called without checking its result.
        	rs.next();
        	// max() over an empty table yields SQL NULL, which getInt reports as 0, so the counter
        	// then starts at 1. Later uses pre-increment, so the first key written is max + 2.
        	// With a current maximum of 500, attrId becomes 501 here and the first copied row gets
        	// 502.
        	attrId = rs.getInt(1) + 1;
        	rs.close();

        	// maxattributecfg has its own id column, also named maxattributeid, so it gets an
        	// independent counter instead of sharing attrId with maxattribute.
        	rs = statement.executeQuery("select max(maxattributeid) from maxattributecfg");
        	rs.next();
        	// Same seeding rule as attrId. The traces below use a current maximum of 800: cfgId
        	// becomes 801, and the first cfg copy for INCIDENT is keyed 802.
        	cfgId = rs.getInt(1) + 1;
        	rs.close();

        	// View column keys are seeded from maxviewcolumn on their own, because the view column
        	// rows written later live in a key space separate from the attribute tables.
        	rs = statement.executeQuery("select max(maxviewcolumnid) from maxviewcolumn");
        	rs.next();
        	// Example used in the traces below: a maximum of 1200 gives vcId 1201, so the first
        	// INCIDENT view column key is 1202.
        	vcId = rs.getInt(1) + 1;
        	rs.close();

        	// maxviewcolumncfg is seeded last. All four seeds are read before any insert runs, so
        	// none of them sees rows this method adds.
        	rs = statement.executeQuery("select max(maxviewcolumnid) from maxviewcolumncfg");
        	rs.next();
        	// Example for the traces: a maximum of 1300 gives vcCfgId 1301, so the first INCIDENT
        	// cfg view column key is 1302.
        	vcCfgId = rs.getInt(1) + 1;
        	rs.close();
        	
// Round 1 of 12 copies into maxattribute for INCIDENT. The filter objectname = 'TICKET' excludes
// the copies this method inserts, which carry the target object name, so every later run of this
// same query returns only the original TICKET ids.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
        	
        	// When dbIn is 1, 2 or 3, one INSERT is queued per TICKET row found. If TICKET has
        	// neither attribute, the loop body never runs and the round queues nothing.
        	while (resultSet.next())
        	{
        		// maxattributeid was read with getInt above, so the id is numeric text;
        		// uppercasing leaves the digits unchanged, and the value is compared as a number
        		// in the generated SQL.
        		id = resultSet.getString(1).toUpperCase();
                
        		// dbIn selects how the new key is written: 2 uses the Java counter, 1 the
        		// seqname.nextval sequence form, and 3 the nextval for seqname form. Any other
        		// value queues nothing, and the isEmpty check then skips the round.
        		if (dbIn == 2)
        		{
        			// Copies the TICKET row almost column for column. restricted and localizable
        			// are forced to 0, objectname and entityname become INCIDENT, columnname is
        			// filled from attributename, and the key is the next attrId. With two TICKET
        			// rows and attrId at 501, the two statements carry 502 and 503.
        			sqlArray.add("INSERT INTO  maxattribute      (" +
        					"restricted," + 
        					"localizable," + 
        					" objectname ," + 
        					"    attributename ," + 
        					"    entityname ," + 
        					"    columnname ," + 
        					"    alias ," + 
        					"    autokeyname ," + 
        					"    attributeno ," + 
        					"    maxtype ," + 
        					"    length ," + 
        					"    scale ," + 
        					"    required ," + 
        					"    isldowner ," + 
        					"    sameasobject ," + 
        					"    sameasattribute ," + 
        					"    mustbe ," + 
        					"    ispositive ," + 
        					"    remarks ," + 
        					"    defaultvalue ," + 
        					"    title ," + 
        					"    primarykeycolseq ," + 
        					"    persistent ," + 
        					"    userdefined ," + 
        					"    domainid ," + 
        					"    classname ," + 
        					"    canautonum ," + 
        					"    eauditenabled ," + 
        					"    esigenabled ," + 
        					"    searchtype ," + 
        					"    mlsupported ," + 
        					"    mlinuse ," + 
        					"    maxattributeid )  SELECT 0," +
        					"0," + 
        					"    'INCIDENT'," + 
        					"    attributename," + 
        					"    'INCIDENT'," + 
        					"    attributename," + 
        					"    alias," + 
        					"    autokeyname," + 
        					"    attributeno + 0," + 
        					"    maxtype," + 
        					"    length," + 
        					"    scale," + 
        					"    required," + 
        					"    isldowner," + 
        					"    sameasobject," + 
        					"    sameasattribute," + 
        					"    mustbe," + 
        					"    ispositive," + 
        					"    remarks," + 
        					"    defaultvalue," + 
        					"    title," + 
        					"    primarykeycolseq," + 
        					"    persistent," + 
        					"    userdefined," + 
        					"    domainid," + 
        					"    classname," + 
        					"    canautonum," + 
        					"    eauditenabled," + 
        					"    esigenabled," + 
        					"    searchtype," + 
        					"    mlsupported," + 
        					"    mlinuse," + 
        					"    "+(++attrId)+" FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
        		}
        		else if (dbIn == 1)
        		{
        			// Same copy as the dbIn 2 form, except that maxattributeseq.nextval is
        			// evaluated inside the SELECT. The database assigns the key, and attrId stays
        			// unchanged.
        			sqlArray.add("INSERT INTO  maxattribute      (" +
        					"restricted," + 
        					"localizable," + 
        					" objectname ," + 
        					"    attributename ," + 
        					"    entityname ," + 
        					"    columnname ," + 
        					"    alias ," + 
        					"    autokeyname ," + 
        					"    attributeno ," + 
        					"    maxtype ," + 
        					"    length ," + 
        					"    scale ," + 
        					"    required ," + 
        					"    isldowner ," + 
        					"    sameasobject ," + 
        					"    sameasattribute ," + 
        					"    mustbe ," + 
        					"    ispositive ," + 
        					"    remarks ," + 
        					"    defaultvalue ," + 
        					"    title ," + 
        					"    primarykeycolseq ," + 
        					"    persistent ," + 
        					"    userdefined ," + 
        					"    domainid ," + 
        					"    classname ," + 
        					"    canautonum ," + 
        					"    eauditenabled ," + 
        					"    esigenabled ," + 
        					"    searchtype ," + 
        					"    mlsupported ," + 
        					"    mlinuse ," + 
        					"    maxattributeid )  SELECT 0," +
        					"0," + 
        					"    'INCIDENT'," + 
        					"    attributename," + 
        					"    'INCIDENT'," + 
        					"    attributename," + 
        					"    alias," + 
        					"    autokeyname," + 
        					"    attributeno + 0," + 
        					"    maxtype," + 
        					"    length," + 
        					"    scale," + 
        					"    required," + 
        					"    isldowner," + 
        					"    sameasobject," + 
        					"    sameasattribute," + 
        					"    mustbe," + 
        					"    ispositive," + 
        					"    remarks," + 
        					"    defaultvalue," + 
        					"    title," + 
        					"    primarykeycolseq," + 
        					"    persistent," + 
        					"    userdefined," + 
        					"    domainid," + 
        					"    classname," + 
        					"    canautonum," + 
        					"    eauditenabled," + 
        					"    esigenabled," + 
        					"    searchtype," + 
        					"    mlsupported," + 
        					"    mlinuse," + 
        					"    maxattributeseq.nextval FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
                }
                else if (dbIn == 3)
                {
                    // Third form of the same copy, differing only in the key expression, nextval
                    // for maxattributeseq. INSERT ... SELECT matches columns by position, so the
                    // 33 names in the column list and the 33 select expressions must stay in the
                    // same order across all three branches.
                    sqlArray.add("INSERT INTO  maxattribute "
						 + "     (restricted,"
						 + "localizable," 
						 + " objectname ," 
						 + "    attributename ," 
						 + "    entityname ," 
						 + "    columnname ," 
						 + "    alias ," 
						 + "    autokeyname ," 
						 + "    attributeno ," 
						 + "    maxtype ," 
						 + "    length ," 
						 + "    scale ," 
						 + "    required ," 
						 + "    isldowner ," 
						 + "    sameasobject ," 
						 + "    sameasattribute ," 
						 + "    mustbe ," 
						 + "    ispositive ," 
						 + "    remarks ," 
						 + "    defaultvalue ," 
						 + "    title ," 
						 + "    primarykeycolseq ," 
						 + "    persistent ," 
						 + "    userdefined ," 
						 + "    domainid ," 
						 + "    classname ," 
						 + "    canautonum ," 
						 + "    eauditenabled ," 
						 + "    esigenabled ," 
						 + "    searchtype ," 
						 + "    mlsupported ," 
						 + "    mlinuse ," 
						 + "    maxattributeid )  SELECT 0," + "0," 
						 + "    'INCIDENT'," 
						 + "    attributename," 
						 + "    'INCIDENT'," 
						 + "    attributename," 
						 + "    alias," 
						 + "    autokeyname," 
						 + "    attributeno + 0," 
						 + "    maxtype," 
						 + "    length," 
						 + "    scale," 
						 + "    required," 
						 + "    isldowner," 
						 + "    sameasobject," 
						 + "    sameasattribute," 
						 + "    mustbe," 
						 + "    ispositive," 
						 + "    remarks," 
						 + "    defaultvalue," 
						 + "    title," 
						 + "    primarykeycolseq," 
						 + "    persistent," 
						 + "    userdefined," 
						 + "    domainid," 
						 + "    classname," 
						 + "    canautonum," 
						 + "    eauditenabled," 
						 + "    esigenabled," 
						 + "    searchtype," 
						 + "    mlsupported," 
						 + "    mlinuse," 
						 + "    nextval for maxattributeseq FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
                }
            }
    		// Closing the cursor here means no read over maxattribute is left open while
    		// executeSql writes new rows into the same table.
    		resultSet.close();
    		
    		// Skips executeSql when the round queued nothing, which happens when TICKET has
    		// neither attribute or when dbIn is outside 1 to 3.
    		if (!sqlArray.isEmpty())
    		{				
    			// Sends the INCIDENT attribute copies through the inherited helper. How they are
    			// committed, and what happens on a failed statement, is decided inside executeSql.
    			executeSql(sqlArray);
				// Clearing is required because the list is reused. Without it the next round would
				// resend these INCIDENT inserts, creating duplicate rows or key clashes.
				sqlArray.clear();
    		}
    	
	// Round 2 copies into maxattributecfg for INCIDENT. It reads the cfg table's own TICKET ids,
	// which this code does not assume equal those in maxattribute, so this round is independent of
	// round 1.
	resultSet = statement.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
		
		// Each TICKET cfg row found yields one queued copy in the form chosen by dbIn.
		while (resultSet.next())
		{
			// This id is matched against maxattributecfg in the statement below, never against
			// maxattribute.
			id = resultSet.getString(1).toUpperCase();
			// For dbIn 2 the key comes from cfgId, which continues the sequence seeded from
			// maxattributecfg, not from attrId.
			if (dbIn == 2)
			{
				// Unlike the maxattribute copy, this list has 34 entries: changed is copied
				// unaltered from the TICKET cfg row just before the key. Trace: with cfgId at 801
				// and two TICKET cfg rows, the keys are 802 and 803.
				sqlArray.add("INSERT INTO  maxattributecfg      (" +
						"restricted," + 
						"localizable," + 
						" objectname ," + 
						"    attributename ," + 
						"    entityname ," + 
						"    columnname ," + 
						"    alias ," + 
						"    autokeyname ," + 
						"    attributeno ," + 
						"    maxtype ," + 
						"    length ," + 
						"    scale ," + 
						"    required ," + 
						"    isldowner ," + 
						"    sameasobject ," + 
						"    sameasattribute ," + 
						"    mustbe ," + 
						"    ispositive ," + 
						"    remarks ," + 
						"    defaultvalue ," + 
						"    title ," + 
						"    primarykeycolseq ," + 
						"    persistent ," + 
						"    userdefined ," + 
						"    domainid ," + 
						"    classname ," + 
						"    canautonum ," + 
						"    eauditenabled ," + 
						"    esigenabled ," + 
						"    searchtype ," + 
						"    mlsupported ," + 
						"    mlinuse ," + 
						"    changed ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						"    'INCIDENT'," + 
						"    attributename," + 
						"    'INCIDENT'," + 
						"    attributename," + 
						"    alias," + 
						"    autokeyname," + 
						"    attributeno + 0," + 
						"    maxtype," + 
						"    length," + 
						"    scale," + 
						"    required," + 
						"    isldowner," + 
						"    sameasobject," + 
						"    sameasattribute," + 
						"    mustbe," + 
						"    ispositive," + 
						"    remarks," + 
						"    defaultvalue," + 
						"    title," + 
						"    primarykeycolseq," + 
						"    persistent," + 
						"    userdefined," + 
						"    domainid," + 
						"    classname," + 
						"    canautonum," + 
						"    eauditenabled," + 
						"    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						"    changed," + 
						"    "+(++cfgId)+" FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
			}
			else if (dbIn == 1)
			{
				// The key is drawn from maxattributecfgseq, a sequence separate from the one used
				// for maxattribute; cfgId is not touched in this branch.
				sqlArray.add("INSERT INTO  maxattributecfg      (" +
						"restricted," + 
						"localizable," + 
						" objectname ," + 
						"    attributename ," + 
						"    entityname ," + 
						"    columnname ," + 
						"    alias ," + 
						"    autokeyname ," + 
						"    attributeno ," + 
						"    maxtype ," + 
						"    length ," + 
						"    scale ," + 
						"    required ," + 
						"    isldowner ," + 
						"    sameasobject ," + 
						"    sameasattribute ," + 
						"    mustbe ," + 
						"    ispositive ," + 
						"    remarks ," + 
						"    defaultvalue ," + 
						"    title ," + 
						"    primarykeycolseq ," + 
						"    persistent ," + 
						"    userdefined ," + 
						"    domainid ," + 
						"    classname ," + 
						"    canautonum ," + 
						"    eauditenabled ," + 
						"    esigenabled ," + 
						"    searchtype ," + 
						"    mlsupported ," + 
						"    mlinuse ," + 
						"    changed ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						"    'INCIDENT'," + 
						"    attributename," + 
						"    'INCIDENT'," + 
						"    attributename," + 
						"    alias," + 
						"    autokeyname," + 
						"    attributeno + 0," + 
						"    maxtype," + 
						"    length," + 
						"    scale," + 
						"    required," + 
						"    isldowner," + 
						"    sameasobject," + 
						"    sameasattribute," + 
						"    mustbe," + 
						"    ispositive," + 
						"    remarks," + 
						"    defaultvalue," + 
						"    title," + 
						"    primarykeycolseq," + 
						"    persistent," + 
						"    userdefined," + 
						"    domainid," + 
						"    classname," + 
						"    canautonum," + 
						"    eauditenabled," + 
						"    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						"    changed," + 
						"    maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 3)
            {
                // nextval for maxattributecfgseq form. Apart from the key expression, its 34
                // columns and 34 select expressions match the other two cfg branches position for
                // position.
                sqlArray.add("INSERT INTO  maxattributecfg      (" +
						"restricted," + 
						"localizable," + 
						" objectname ," + 
						"    attributename ," + 
						"    entityname ," + 
						"    columnname ," + 
						"    alias ," + 
						"    autokeyname ," + 
						"    attributeno ," + 
						"    maxtype ," + 
						"    length ," + 
						"    scale ," + 
						"    required ," + 
						"    isldowner ," + 
						"    sameasobject ," + 
						"    sameasattribute ," + 
						"    mustbe ," + 
						"    ispositive ," + 
						"    remarks ," + 
						"    defaultvalue ," + 
						"    title ," + 
						"    primarykeycolseq ," + 
						"    persistent ," + 
						"    userdefined ," + 
						"    domainid ," + 
						"    classname ," + 
						"    canautonum ," + 
						"    eauditenabled ," + 
						"    esigenabled ," + 
						"    searchtype ," + 
						"    mlsupported ," + 
						"    mlinuse ," + 
						"    changed ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						"    'INCIDENT'," + 
						"    attributename," + 
						"    'INCIDENT'," + 
						"    attributename," + 
						"    alias," + 
						"    autokeyname," + 
						"    attributeno + 0," + 
						"    maxtype," + 
						"    length," + 
						"    scale," + 
						"    required," + 
						"    isldowner," + 
						"    sameasobject," + 
						"    sameasattribute," + 
						"    mustbe," + 
						"    ispositive," + 
						"    remarks," + 
						"    defaultvalue," + 
						"    title," + 
						"    primarykeycolseq," + 
						"    persistent," + 
						"    userdefined," + 
						"    domainid," + 
						"    classname," + 
						"    canautonum," + 
						"    eauditenabled," + 
						"    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						"    changed," + 
						"    nextval for maxattributecfgseq FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
		}
    	// The TICKET cfg cursor is closed before the INCIDENT cfg inserts are sent, so the read
    	// and the writes to maxattributecfg do not overlap.
    	resultSet.close();
    	
    	// Empty when no TICKET cfg row matched or dbIn was unrecognised; the guard then skips the
    	// call.
    	if (!sqlArray.isEmpty())
    	{			
    		// Writes the INCIDENT cfg copies. Round 4 later reads only TICKET cfg rows, so it does
    		// not depend on these inserts having succeeded.
    		executeSql(sqlArray);
			// Emptied again so that round 3 starts with only its own view column statements.
			sqlArray.clear();
    	}
    	
// Round 3 adds INCIDENT view columns. They are built from the TICKET rows in maxattribute, not
// from the INCIDENT copies just inserted; since both come from the same TICKET row, the view
// column name equals the copied attribute's columnname.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
        
		// One view column row is queued per TICKET attribute row, mirroring round 1 row for row.
		while (resultSet.next())
		{
			// The same maxattribute id drives this round, so each view column lines up with the
			// attribute copy made from the same source row.
			id = resultSet.getString(1).toUpperCase();
			// Key from vcId, the counter seeded from maxviewcolumn.
			if (dbIn == 2)
			{
				// Builds a view column row: viewname INCIDENT, viewcolumnname and tablecolumnname
				// both from the TICKET columnname, tablename from the TICKET row's entityname,
				// samestorageas null. Trace: with vcId at 1201, two rows get keys 1202 and 1203.
				sqlArray.add("INSERT INTO  maxviewcolumn      (" +
			" viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'INCIDENT'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    " + (++vcId) + " FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = " + id);
			}
			else if (dbIn == 1)
			{
				// Sequence form using maxviewcolumnseq.nextval; samestorageas is still written as
				// an explicit null.
				sqlArray.add("INSERT INTO  maxviewcolumn      (" +
			" viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'INCIDENT'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = " + id);
            }
            else if (dbIn == 3)
            {
                // This form leaves samestorageas out of both lists entirely, so that column takes
                // whatever default the table defines. Each list has five entries, with the key
                // last.
                sqlArray.add("INSERT INTO  maxviewcolumn      (" +
						 " viewname ," + 
						 "    viewcolumnname ," + 
						 "    tablename ," + 
						 "    tablecolumnname ," + 
						 "    maxviewcolumnid )  SELECT" + 
						 "    'INCIDENT'," + 
						 "    columnname," + 
						 "    entityname," + 
						 "    columnname," + 
						 "    nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = " + id);
            }
		}
		// Closed before executeSql so no cursor over maxattribute stays open during the view
		// column inserts.
		resultSet.close();
		
		// Skipped only when no TICKET attribute row matched or dbIn was not 1, 2 or 3.
		if (!sqlArray.isEmpty())
		{           			
			// Sends the INCIDENT view column rows to maxviewcolumn.
			executeSql(sqlArray);
			// Reset so that round 4's cfg statements are not mixed with these.
			sqlArray.clear();
		}
		
// Round 4 adds INCIDENT cfg view columns, sourced from the TICKET rows in maxattributecfg so that
// each copy carries that cfg row's changed value.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
		
        // One queued row per TICKET cfg attribute, in step with round 2.
        while (resultSet.next())
        {
            // This id comes from maxattributecfg, and the WHERE clause below reads the same table.
            id = resultSet.getString(1).toUpperCase();
            // Key from vcCfgId, seeded from maxviewcolumncfg.
            if (dbIn == 2)
            {
                // Same mapping as the maxviewcolumn copy plus changed from the cfg source row,
                // giving seven columns. Trace: with vcCfgId at 1301, two rows get keys 1302 and
                // 1303.
                sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
			 " viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    changed ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'INCIDENT'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    changed," + 
		"    " + (++vcCfgId) + " FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = " + id);
            }
            else if (dbIn == 1)
            {
                // maxviewcolumncfgseq.nextval supplies the key; samestorageas remains an explicit
                // null.
                sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
			 " viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    changed ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'INCIDENT'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    changed," + 
		"    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = " + id);
            }
            else if (dbIn == 3)
            {

                // Omits samestorageas, as the other view column form with nextval for does. Six
                // columns match six select expressions, with changed in fifth place.
                sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
						 " viewname ," + 
						 "    viewcolumnname ," + 
						 "    tablename ," + 
						 "    tablecolumnname ," + 
						 "    changed ," + 
						 "    maxviewcolumnid )  SELECT" + 
						 "    'INCIDENT'," + 
						 "    columnname," + 
						 "    entityname," + 
						 "    columnname," + 
						 "    changed," + 
						 "    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = " + id);
            }
        }
        // Ends the INCIDENT pass; the cursor over maxattributecfg is released before writing.
        resultSet.close();
        
        // Guard against an empty round; executeSql is never called with an empty list.
        if (!sqlArray.isEmpty())
        {           			
			// After this call the INCIDENT attributes and view columns of both kinds have all been
			// submitted.
			executeSql(sqlArray);
			// Cleared so that the PROBLEM pass starts with an empty buffer.
			sqlArray.clear();
		}

// Round 5 starts the PROBLEM pass, repeating round 1 with PROBLEM as the target. The TICKET ids
// are read again because the earlier result set has been closed; the INCIDENT copies do not match
// the filter.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
        
		// Same per-row queuing as round 1; the row count matches round 1 unless the TICKET rows
		// changed in between.
		while (resultSet.next())
		{
			// Numeric id, spliced unquoted into the statement below.
			id = resultSet.getString(1).toUpperCase();
			// The PROBLEM copies share attrId with the INCIDENT pass rather than reseeding it.
			if (dbIn == 2)
			{
				// attrId continues from the INCIDENT pass: after 502 and 503 it now yields 504 and
				// 505 for the two PROBLEM copies. Reseeding here would hand out keys already used
				// by INCIDENT.
				sqlArray.add("INSERT INTO  maxattribute      (" +
						"restricted," + 
						"localizable," + 
						" objectname ," + 
						"    attributename ," + 
						"    entityname ," + 
						"    columnname ," + 
						"    alias ," + 
						"    autokeyname ," + 
						"    attributeno ," + 
						"    maxtype ," + 
						"    length ," + 
						"    scale ," + 
						"    required ," + 
						"    isldowner ," + 
						"    sameasobject ," + 
						"    sameasattribute ," + 
						"    mustbe ," + 
						"    ispositive ," + 
						"    remarks ," + 
						"    defaultvalue ," + 
						"    title ," + 
						"    primarykeycolseq ," + 
						"    persistent ," + 
						"    userdefined ," + 
						"    domainid ," + 
						"    classname ," + 
						"    canautonum ," + 
						"    eauditenabled ," + 
						"    esigenabled ," + 
						"    searchtype ," + 
						"    mlsupported ," + 
						"    mlinuse ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						"    'PROBLEM'," + 
						"    attributename," + 
						"    'PROBLEM'," + 
						"    attributename," + 
						"    alias," + 
						"    autokeyname," + 
						"    attributeno + 0," + 
						"    maxtype," + 
						"    length," + 
						"    scale," + 
						"    required," + 
						"    isldowner," + 
						"    sameasobject," + 
						"    sameasattribute," + 
						"    mustbe," + 
						"    ispositive," + 
						"    remarks," + 
						"    defaultvalue," + 
						"    title," + 
						"    primarykeycolseq," + 
						"    persistent," + 
						"    userdefined," + 
						"    domainid," + 
						"    classname," + 
						"    canautonum," + 
						"    eauditenabled," + 
						"    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						"    "+(++attrId)+" FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
			}
			else if (dbIn == 1)
			{
				// Database-assigned key via maxattributeseq.nextval; attrId stays where the
				// INCIDENT pass left it.
				sqlArray.add("INSERT INTO  maxattribute      (" +
						"restricted," + 
						"localizable," + 
						" objectname ," + 
						"    attributename ," + 
						"    entityname ," + 
						"    columnname ," + 
						"    alias ," + 
						"    autokeyname ," + 
						"    attributeno ," + 
						"    maxtype ," + 
						"    length ," + 
						"    scale ," + 
						"    required ," + 
						"    isldowner ," + 
						"    sameasobject ," + 
						"    sameasattribute ," + 
						"    mustbe ," + 
						"    ispositive ," + 
						"    remarks ," + 
						"    defaultvalue ," + 
						"    title ," + 
						"    primarykeycolseq ," + 
						"    persistent ," + 
						"    userdefined ," + 
						"    domainid ," + 
						"    classname ," + 
						"    canautonum ," + 
						"    eauditenabled ," + 
						"    esigenabled ," + 
						"    searchtype ," + 
						"    mlsupported ," + 
						"    mlinuse ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						"    'PROBLEM'," + 
						"    attributename," + 
						"    'PROBLEM'," + 
						"    attributename," + 
						"    alias," + 
						"    autokeyname," + 
						"    attributeno + 0," + 
						"    maxtype," + 
						"    length," + 
						"    scale," + 
						"    required," + 
						"    isldowner," + 
						"    sameasobject," + 
						"    sameasattribute," + 
						"    mustbe," + 
						"    ispositive," + 
						"    remarks," + 
						"    defaultvalue," + 
						"    title," + 
						"    primarykeycolseq," + 
						"    persistent," + 
						"    userdefined," + 
						"    domainid," + 
						"    classname," + 
						"    canautonum," + 
						"    eauditenabled," + 
						"    esigenabled," +
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						"    maxattributeseq.nextval FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 3)
            {
                // nextval for maxattributeseq form. Only the target name PROBLEM and the key
                // expression differ from the INCIDENT statement in round 1.
                sqlArray.add("INSERT INTO  maxattribute      (" +
						 "restricted," + 
						 "localizable," + 
						 " objectname ," + 
						 "    attributename ," + 
						 "    entityname ," + 
						 "    columnname ," + 
						 "    alias ," + 
						 "    autokeyname ," + 
						 "    attributeno ," + 
						 "    maxtype ," + 
						 "    length ," + 
						 "    scale ," + 
						 "    required ," + 
						 "    isldowner ," + 
						 "    sameasobject ," + 
						 "    sameasattribute ," + 
						 "    mustbe ," + 
						 "    ispositive ," + 
						 "    remarks ," + 
						 "    defaultvalue ," + 
						 "    title ," + 
						 "    primarykeycolseq ," + 
						 "    persistent ," + 
						 "    userdefined ," + 
						 "    domainid ," + 
						 "    classname ," + 
						 "    canautonum ," + 
						 "    eauditenabled ," + 
						 "    esigenabled ," + 
						 "    searchtype ," + 
						 "    mlsupported ," + 
						 "    mlinuse ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						 "    'PROBLEM'," + 
						 "    attributename," + 
						 "    'PROBLEM'," + 
						 "    attributename," + 
						 "    alias," + 
						 "    autokeyname," + 
						 "    attributeno + 0," + 
						 "    maxtype," + 
						 "    length," + 
						 "    scale," + 
						 "    required," + 
						 "    isldowner," + 
						 "    sameasobject," + 
						 "    sameasattribute," + 
						 "    mustbe," + 
						 "    ispositive," + 
						 "    remarks," + 
						 "    defaultvalue," + 
						 "    title," + 
						 "    primarykeycolseq," + 
						 "    persistent," + 
						 "    userdefined," + 
						 "    domainid," + 
						 "    classname," + 
						 "    canautonum," + 
						 "    eauditenabled," + 
						 "    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						 "    nextval for maxattributeseq FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
		}
   	 // Releases the TICKET maxattribute cursor before the PROBLEM attribute inserts.
   	 resultSet.close();
   	
     // Empty only in the same cases as round 1.
     if (!sqlArray.isEmpty())
     {           			
		// Submits the PROBLEM attribute copies.
		executeSql(sqlArray);
		// Cleared so they are not resent by round 6.
		sqlArray.clear();
	 }
   
// Round 6 copies TICKET cfg attributes to PROBLEM in maxattributecfg.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
   
        // One copy per TICKET cfg row, in step with round 2.
        while (resultSet.next())
        {
            // Cfg table id, matched only against maxattributecfg below.
            id = resultSet.getString(1).toUpperCase();
            // cfgId keeps counting from the INCIDENT cfg copies.
            if (dbIn == 2)
            {
                // Same 34-column cfg copy with changed, now for PROBLEM. Trace: cfgId continues
                // from 803, so the two rows get keys 804 and 805.
                sqlArray.add("INSERT INTO  maxattributecfg      (" +
						 "restricted," + 
						 "localizable," + 
						 " objectname ," + 
						 "    attributename ," + 
						 "    entityname ," + 
						 "    columnname ," + 
						 "    alias ," + 
						 "    autokeyname ," + 
						 "    attributeno ," + 
						 "    maxtype ," + 
						 "    length ," + 
						 "    scale ," + 
						 "    required ," + 
						 "    isldowner ," + 
						 "    sameasobject ," + 
						 "    sameasattribute ," + 
						 "    mustbe ," + 
						 "    ispositive ," + 
						 "    remarks ," + 
						 "    defaultvalue ," + 
						 "    title ," + 
						 "    primarykeycolseq ," + 
						 "    persistent ," + 
						 "    userdefined ," + 
						 "    domainid ," + 
						 "    classname ," + 
						 "    canautonum ," + 
						 "    eauditenabled ," + 
						 "    esigenabled ," + 
						 "    searchtype ," + 
						 "    mlsupported ," + 
						 "    mlinuse ," + 
						 "    changed ," + 
						 "    maxattributeid )  SELECT 0," +
						 "0," + 
						 "    'PROBLEM'," + 
						 "    attributename," + 
						 "    'PROBLEM'," + 
						 "    attributename," + 
						 "    alias," + 
						 "    autokeyname," + 
						 "    attributeno + 0," + 
						 "    maxtype," + 
						 "    length," + 
						 "    scale," + 
						 "    required," + 
						 "    isldowner," + 
						 "    sameasobject," + 
						 "    sameasattribute," + 
						 "    mustbe," + 
						 "    ispositive," + 
						 "    remarks," + 
						 "    defaultvalue," + 
						 "    title," + 
						 "    primarykeycolseq," + 
						 "    persistent," + 
						 "    userdefined," + 
						 "    domainid," + 
						 "    classname," + 
						 "    canautonum," + 
						 "    eauditenabled," + 
						 "    esigenabled," + 
						 "    searchtype," + 
						 "    mlsupported," + 
						 "    mlinuse," + 
						 "    changed," + 
						 "    "+(++cfgId)+" FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 1)
            {
                // Key from maxattributecfgseq.nextval, shared with the INCIDENT cfg copies of this
                // form.
                sqlArray.add("INSERT INTO  maxattributecfg      (" +
						 "restricted," + 
						 "localizable," + 
						 " objectname ," + 
						 "    attributename ," + 
						 "    entityname ," + 
						 "    columnname ," + 
						 "    alias ," + 
						 "    autokeyname ," + 
						 "    attributeno ," + 
						 "    maxtype ," + 
						 "    length ," + 
						 "    scale ," + 
						 "    required ," + 
						 "    isldowner ," + 
						 "    sameasobject ," + 
						 "    sameasattribute ," + 
						 "    mustbe ," + 
						 "    ispositive ," + 
						 "    remarks ," + 
						 "    defaultvalue ," + 
						 "    title ," + 
						 "    primarykeycolseq ," + 
						 "    persistent ," + 
						 "    userdefined ," + 
						 "    domainid ," + 
						 "    classname ," + 
						 "    canautonum ," + 
						 "    eauditenabled ," + 
						 "    esigenabled ," + 
						 "    searchtype ," + 
						 "    mlsupported ," + 
						 "    mlinuse ," + 
						 "    changed ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						  "    'PROBLEM'," + 
						  "    attributename," + 
						  "    'PROBLEM'," + 
						  "    attributename," + 
						  "    alias," + 
						  "    autokeyname," + 
						  "    attributeno + 0," + 
						  "    maxtype," + 
						  "    length," + 
						  "    scale," + 
						  "    required," + 
						  "    isldowner," + 
						  "    sameasobject," + 
						  "    sameasattribute," + 
						  "    mustbe," + 
						  "    ispositive," + 
						  "    remarks," + 
						  "    defaultvalue," + 
						  "    title," + 
						  "    primarykeycolseq," + 
						  "    persistent," + 
						  "    userdefined," + 
						  "    domainid," + 
						  "    classname," + 
						  "    canautonum," + 
						  "    eauditenabled," + 
						  "    esigenabled," + 
						 "    searchtype," + 
						 "    mlsupported," + 
						 "    mlinuse," + 
						  "    changed," + 
						  "    maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 3)
            {
                // nextval for maxattributecfgseq form; everything apart from the target name
                // matches round 2's statement of this form.
                sqlArray.add("INSERT INTO  maxattributecfg      (" +
						 "restricted," + 
						 "localizable," + 
						 " objectname ," + 
						 "    attributename ," + 
						 "    entityname ," + 
						 "    columnname ," + 
						 "    alias ," + 
						 "    autokeyname ," + 
						 "    attributeno ," + 
						 "    maxtype ," + 
						 "    length ," + 
						 "    scale ," + 
						 "    required ," + 
						 "    isldowner ," + 
						 "    sameasobject ," + 
						 "    sameasattribute ," + 
						 "    mustbe ," + 
						 "    ispositive ," + 
						 "    remarks ," + 
						 "    defaultvalue ," + 
						 "    title ," + 
						 "    primarykeycolseq ," + 
						 "    persistent ," + 
						 "    userdefined ," + 
						 "    domainid ," + 
						 "    classname ," + 
						 "    canautonum ," + 
						 "    eauditenabled ," + 
						 "    esigenabled ," + 
						 "    searchtype ," + 
						 "    mlsupported ," + 
						 "    mlinuse ," + 
						 "    changed ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						 "    'PROBLEM'," + 
						 "    attributename," + 
						 "    'PROBLEM'," + 
						 "    attributename," + 
						 "    alias," + 
						 "    autokeyname," + 
						 "    attributeno + 0," + 
						 "    maxtype," + 
						 "    length," + 
						 "    scale," + 
						 "    required," + 
						 "    isldowner," + 
						 "    sameasobject," + 
						 "    sameasattribute," + 
						 "    mustbe," + 
						 "    ispositive," + 
						 "    remarks," + 
						 "    defaultvalue," + 
						 "    title," + 
						 "    primarykeycolseq," + 
						 "    persistent," + 
						 "    userdefined," + 
						 "    domainid," + 
						 "    classname," + 
						 "    canautonum," + 
						 "    eauditenabled," + 
						 "    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						 "    changed," + 
						 "    nextval for maxattributecfgseq FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
        }
        // Cursor over maxattributecfg closed ahead of the PROBLEM cfg inserts.
        resultSet.close();
        
        // Skips the call when nothing was queued.
        if (!sqlArray.isEmpty())
        {           			
			// Writes the PROBLEM cfg copies.
			executeSql(sqlArray);
			// Emptied before the PROBLEM view column round.
			sqlArray.clear();
		}
        
// Round 7 adds PROBLEM view columns, again built from TICKET maxattribute rows, so tablename is
// the TICKET row's entityname.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
        
		// One view column per TICKET attribute row.
		while (resultSet.next())
		{
			// Same maxattribute id as round 5 uses for the attribute copy.
			id = resultSet.getString(1).toUpperCase();
			// vcId continues from the INCIDENT view columns.
			if (dbIn == 2)
			{
				// viewname PROBLEM with the TICKET column mapping. Trace: vcId continues from
				// 1203, so the two rows get 1204 and 1205.
				sqlArray.add("INSERT INTO  maxviewcolumn      (" +
		   " viewname ," + 
	"    viewcolumnname ," + 
	"    samestorageas ," + 
	"    tablename ," + 
	"    tablecolumnname ," + 
	"    maxviewcolumnid )  SELECT" + 
	"    'PROBLEM'," + 
	"    columnname," + 
	"    null," + 
	"    entityname," + 
	"    columnname," + 
	"    "+(++vcId)+" FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
			}
			else if (dbIn == 1)
			{
				// maxviewcolumnseq.nextval key; samestorageas is an explicit null.
				sqlArray.add("INSERT INTO  maxviewcolumn      (" +
		   " viewname ," + 
	"    viewcolumnname ," + 
	"    samestorageas ," + 
	"    tablename ," + 
	"    tablecolumnname ," + 
	"    maxviewcolumnid )  SELECT" + 
	"    'PROBLEM'," + 
	"    columnname," + 
	"    null," + 
	"    entityname," + 
	"    columnname," + 
	"    maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
	        }
            else if (dbIn == 3)
            {
                // Five-column form without samestorageas, keyed by nextval for maxviewcolumnseq.
                sqlArray.add("INSERT INTO  maxviewcolumn      (" +
						 " viewname ," + 
						 "    viewcolumnname ," + 
						 "    tablename ," + 
						 "    tablecolumnname ," + 
						 "    maxviewcolumnid )  SELECT" + 
						 "    'PROBLEM'," + 
						 "    columnname," + 
						 "    entityname," + 
						 "    columnname," + 
						 "    nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
		}
		// Cursor closed before maxviewcolumn is written.
		resultSet.close();
		
		// Guard for an empty round.
		if (!sqlArray.isEmpty())
		{           			
			// Submits the PROBLEM view column rows.
			executeSql(sqlArray);
			// Reset before round 8.
			sqlArray.clear();
		}
     
// Round 8 adds PROBLEM cfg view columns from the TICKET rows in maxattributecfg.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
     
        // One row per TICKET cfg attribute.
        while (resultSet.next())
        {
            // Cfg id used against maxattributecfg.
            id = resultSet.getString(1).toUpperCase();
            // vcCfgId continues from the INCIDENT cfg view columns.
            if (dbIn == 2)
            {
                // PROBLEM cfg view column carrying changed from the cfg row. Trace: vcCfgId
                // continues from 1303, giving 1304 and 1305.
                sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
			   " viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    changed ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'PROBLEM'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    changed," + 
		"    "+(++vcCfgId)+" FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 1)
            {
                // maxviewcolumncfgseq.nextval key, samestorageas null.
                sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
			   " viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    changed ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'PROBLEM'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    changed," + 
		"    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 3)
            {
                // Six-column form without samestorageas, keyed by nextval for maxviewcolumncfgseq.
                sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
						 " viewname ," + 
						 "    viewcolumnname ," + 
						 "    tablename ," + 
						 "    tablecolumnname ," + 
						 "    changed ," + 
						 "    maxviewcolumnid )  SELECT" + 
						 "    'PROBLEM'," + 
						 "    columnname," + 
						 "    entityname," + 
						 "    columnname," + 
						 "    changed," + 
						 "    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
        }
        // Last cursor of the PROBLEM pass closed before its writes.
        resultSet.close();
        
        // Skips the call when nothing was queued.
        if (!sqlArray.isEmpty())
        {           			
				// Finishes the PROBLEM pass.
				executeSql(sqlArray);
				// Cleared so that the SR pass starts empty.
				sqlArray.clear();
			}
        
// Round 9 starts the SR pass with the same TICKET attribute query; neither the INCIDENT nor the
// PROBLEM copies match the objectname filter.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
        
		// Per-row queuing as in rounds 1 and 5.
		while (resultSet.next())
		{
			// Numeric id spliced into the statement below.
			id = resultSet.getString(1).toUpperCase();
			// attrId now carries on from the PROBLEM pass.
			if (dbIn == 2)
			{
				// objectname and entityname become SR. Trace: attrId continues from 505, so the
				// two SR copies get 506 and 507, the last attribute keys this method assigns.
				sqlArray.add("INSERT INTO  maxattribute      (" +
						"restricted," + 
						"localizable," + 
						" objectname ," + 
						"    attributename ," + 
						"    entityname ," + 
						"    columnname ," + 
						"    alias ," + 
						"    autokeyname ," + 
						"    attributeno ," + 
						"    maxtype ," + 
						"    length ," + 
						"    scale ," + 
						"    required ," + 
						"    isldowner ," + 
						"    sameasobject ," + 
						"    sameasattribute ," + 
						"    mustbe ," + 
						"    ispositive ," + 
						"    remarks ," + 
						"    defaultvalue ," + 
						"    title ," + 
						"    primarykeycolseq ," + 
						"    persistent ," + 
						"    userdefined ," + 
						"    domainid ," + 
						"    classname ," + 
						"    canautonum ," + 
						"    eauditenabled ," + 
						"    esigenabled ," + 
						"    searchtype ," + 
						"    mlsupported ," + 
						"    mlinuse ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						"    'SR'," + 
						"    attributename," + 
						"    'SR'," + 
						"    attributename," + 
						"    alias," + 
						"    autokeyname," + 
						"    attributeno + 0," + 
						"    maxtype," + 
						"    length," + 
						"    scale," + 
						"    required," + 
						"    isldowner," + 
						"    sameasobject," + 
						"    sameasattribute," + 
						"    mustbe," + 
						"    ispositive," + 
						"    remarks," + 
						"    defaultvalue," + 
						"    title," + 
						"    primarykeycolseq," + 
						"    persistent," + 
						"    userdefined," + 
						"    domainid," + 
						"    classname," + 
						"    canautonum," + 
						"    eauditenabled," + 
						"    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						"    "+(++attrId)+" FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
			}
			else if (dbIn == 1)
			{
				// Key from maxattributeseq.nextval, as in the earlier passes of this form.
				sqlArray.add("INSERT INTO  maxattribute      (" +
						"restricted," + 
						"localizable," + 
						" objectname ," + 
						"    attributename ," + 
						"    entityname ," + 
						"    columnname ," + 
						"    alias ," + 
						"    autokeyname ," + 
						"    attributeno ," + 
						"    maxtype ," + 
						"    length ," + 
						"    scale ," + 
						"    required ," + 
						"    isldowner ," + 
						"    sameasobject ," + 
						"    sameasattribute ," + 
						"    mustbe ," + 
						"    ispositive ," + 
						"    remarks ," + 
						"    defaultvalue ," + 
						"    title ," + 
						"    primarykeycolseq ," + 
						"    persistent ," + 
						"    userdefined ," + 
						"    domainid ," + 
						"    classname ," + 
						"    canautonum ," + 
						"    eauditenabled ," + 
						"    esigenabled ," + 
						"    searchtype ," + 
						"    mlsupported ," + 
						"    mlinuse ," + 
						"    maxattributeid )  SELECT 0," +
						"0," + 
						"    'SR'," + 
						"    attributename," + 
						"    'SR'," + 
						"    attributename," + 
						"    alias," + 
						"    autokeyname," + 
						"    attributeno + 0," + 
						"    maxtype," + 
						"    length," + 
						"    scale," + 
						"    required," + 
						"    isldowner," + 
						"    sameasobject," + 
						"    sameasattribute," + 
						"    mustbe," + 
						"    ispositive," + 
						"    remarks," + 
						"    defaultvalue," + 
						"    title," + 
						"    primarykeycolseq," + 
						"    persistent," + 
						"    userdefined," + 
						"    domainid," + 
						"    classname," + 
						"    canautonum," + 
						"    eauditenabled," + 
						"    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						"    maxattributeseq.nextval FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 3)
            {
                // nextval for maxattributeseq form with SR as the target.
                sqlArray.add("INSERT INTO  maxattribute      (" +
						 "restricted," + 
						 "localizable," + 
						 " objectname ," + 
						 "    attributename ," + 
						 "    entityname ," + 
						 "    columnname ," + 
						 "    alias ," + 
						 "    autokeyname ," + 
						 "    attributeno ," + 
						 "    maxtype ," + 
						 "    length ," + 
						 "    scale ," + 
						 "    required ," + 
						 "    isldowner ," + 
						 "    sameasobject ," + 
						 "    sameasattribute ," + 
						 "    mustbe ," + 
						 "    ispositive ," + 
						 "    remarks ," + 
						 "    defaultvalue ," + 
						 "    title ," + 
						 "    primarykeycolseq ," + 
						 "    persistent ," + 
						 "    userdefined ," + 
						 "    domainid ," + 
						 "    classname ," + 
						 "    canautonum ," + 
						 "    eauditenabled ," + 
						 "    esigenabled ," + 
						 "    searchtype ," + 
						 "    mlsupported ," + 
						 "    mlinuse ," + 
						 "    maxattributeid )  SELECT 0," +
						 "0," + 
						 "    'SR'," + 
						 "    attributename," + 
						 "    'SR'," + 
						 "    attributename," + 
						 "    alias," + 
						 "    autokeyname," + 
						 "    attributeno + 0," + 
						 "    maxtype," + 
						 "    length," + 
						 "    scale," + 
						 "    required," + 
						 "    isldowner," + 
						 "    sameasobject," + 
						 "    sameasattribute," + 
						 "    mustbe," + 
						 "    ispositive," + 
						 "    remarks," + 
						 "    defaultvalue," + 
						 "    title," + 
						 "    primarykeycolseq," + 
						 "    persistent," + 
						 "    userdefined," + 
						 "    domainid," + 
						 "    classname," + 
						 "    canautonum," + 
						 "    eauditenabled," + 
						 "    esigenabled," + 
						"    searchtype," + 
						"    mlsupported," + 
						"    mlinuse," + 
						 "    nextval for maxattributeseq FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
		}
		// Cursor closed before the SR attribute inserts.
		resultSet.close();
		
		// Guard for an empty round.
		if (!sqlArray.isEmpty())
		{           			
				// Submits the SR attribute copies.
				executeSql(sqlArray);
				// Reset before the SR cfg round.
				sqlArray.clear();
			}
		
// Round 10 copies TICKET cfg attributes to SR.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
		
        // One copy per TICKET cfg row.
        while (resultSet.next())
        {
            // Cfg id matched against maxattributecfg.
            id = resultSet.getString(1).toUpperCase();
            // cfgId continues from the PROBLEM cfg copies.
            if (dbIn == 2)
            {
                // SR cfg copy with changed. Trace: cfgId continues from 805, so the two rows get
                // 806 and 807.
                sqlArray.add("INSERT INTO  maxattributecfg      (" +
						 "restricted," + 
						 "localizable," + 
						 " objectname ," + 
						 "    attributename ," + 
						 "    entityname ," + 
						 "    columnname ," + 
						 "    alias ," + 
						 "    autokeyname ," + 
						 "    attributeno ," + 
						 "    maxtype ," + 
						 "    length ," + 
						 "    scale ," + 
						 "    required ," + 
						 "    isldowner ," + 
						 "    sameasobject ," + 
						 "    sameasattribute ," + 
						 "    mustbe ," + 
						 "    ispositive ," + 
						 "    remarks ," + 
						 "    defaultvalue ," + 
						 "    title ," + 
						 "    primarykeycolseq ," + 
						 "    persistent ," + 
						 "    userdefined ," + 
						 "    domainid ," + 
						 "    classname ," + 
						 "    canautonum ," + 
						 "    eauditenabled ," + 
						 "    esigenabled ," + 
						 "    searchtype ," + 
						 "    mlsupported ," + 
						 "    mlinuse ," + 
						 "    changed ," + 
						 "    maxattributeid )  SELECT 0," +
						 "0," + 
						 "    'SR'," + 
						 "    attributename," + 
						 "    'SR'," + 
						 "    attributename," + 
						 "    alias," + 
						 "    autokeyname," + 
						 "    attributeno + 0," + 
						 "    maxtype," + 
						 "    length," + 
						 "    scale," + 
						 "    required," + 
						 "    isldowner," + 
						 "    sameasobject," + 
						 "    sameasattribute," + 
						 "    mustbe," + 
						 "    ispositive," + 
						 "    remarks," + 
						 "    defaultvalue," + 
						 "    title," + 
						 "    primarykeycolseq," + 
						 "    persistent," + 
						 "    userdefined," + 
						 "    domainid," + 
						 "    classname," + 
						 "    canautonum," + 
						 "    eauditenabled," + 
						 "    esigenabled," + 
						 "    searchtype," + 
						 "    mlsupported," + 
						 "    mlinuse," + 
						 "    changed," + 
						 "    "+(++cfgId)+" FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 1)
            {
                // maxattributecfgseq.nextval key for SR.
                sqlArray.add("INSERT INTO  maxattributecfg      (" +
						 "restricted," + 
						 "localizable," + 
						 " objectname ," + 
						 "    attributename ," + 
						 "    entityname ," + 
						 "    columnname ," + 
						 "    alias ," + 
						 "    autokeyname ," + 
						 "    attributeno ," + 
						 "    maxtype ," + 
						 "    length ," + 
						 "    scale ," + 
						 "    required ," + 
						 "    isldowner ," + 
						 "    sameasobject ," + 
						 "    sameasattribute ," + 
						 "    mustbe ," + 
						 "    ispositive ," + 
						 "    remarks ," + 
						 "    defaultvalue ," + 
						 "    title ," + 
						 "    primarykeycolseq ," + 
						 "    persistent ," + 
						 "    userdefined ," + 
						 "    domainid ," + 
						 "    classname ," + 
						 "    canautonum ," + 
						 "    eauditenabled ," + 
						 "    esigenabled ," + 
						 "    searchtype ," + 
						 "    mlsupported ," + 
						 "    mlinuse ," + 
						 "    changed ," + 
						 "    maxattributeid )  SELECT 0," +
						 "0," + 
						 "    'SR'," + 
						 "    attributename," + 
						 "    'SR'," + 
						 "    attributename," + 
						 "    alias," + 
						 "    autokeyname," + 
						 "    attributeno + 0," + 
						 "    maxtype," + 
						 "    length," + 
						 "    scale," + 
						 "    required," + 
						 "    isldowner," + 
						 "    sameasobject," + 
						 "    sameasattribute," + 
						 "    mustbe," + 
						 "    ispositive," + 
						 "    remarks," + 
						 "    defaultvalue," + 
						 "    title," + 
						 "    primarykeycolseq," + 
						 "    persistent," + 
						 "    userdefined," + 
						 "    domainid," + 
						 "    classname," + 
						 "    canautonum," + 
						 "    eauditenabled," + 
						 "    esigenabled," + 
						 "    searchtype," + 
						 "    mlsupported," + 
						 "    mlinuse," + 
						 "    changed," + 
						 "    maxattributecfgseq.nextval FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
            else if (dbIn == 3)
            {
                // nextval for maxattributecfgseq form for SR; 34 columns on each side.
                sqlArray.add("INSERT INTO  maxattributecfg      (" +
						 "restricted," + 
						 "localizable," + 
						 " objectname ," + 
						 "    attributename ," + 
						 "    entityname ," + 
						 "    columnname ," + 
						 "    alias ," + 
						 "    autokeyname ," + 
						 "    attributeno ," + 
						 "    maxtype ," + 
						 "    length ," + 
						 "    scale ," + 
						 "    required ," + 
						 "    isldowner ," + 
						 "    sameasobject ," + 
						 "    sameasattribute ," + 
						 "    mustbe ," + 
						 "    ispositive ," + 
						 "    remarks ," + 
						 "    defaultvalue ," + 
						 "    title ," + 
						 "    primarykeycolseq ," + 
						 "    persistent ," + 
						 "    userdefined ," + 
						 "    domainid ," + 
						 "    classname ," + 
						 "    canautonum ," + 
						 "    eauditenabled ," + 
						 "    esigenabled ," + 
						 "    searchtype ," + 
						 "    mlsupported ," + 
						 "    mlinuse ," + 
						 "    changed ," + 
						 "    maxattributeid )  SELECT 0," +
						 "0," + 
						 "    'SR'," + 
						 "    attributename," + 
						 "    'SR'," + 
						 "    attributename," + 
						 "    alias," + 
						 "    autokeyname," + 
						 "    attributeno + 0," + 
						 "    maxtype," + 
						 "    length," + 
						 "    scale," + 
						 "    required," + 
						 "    isldowner," + 
						 "    sameasobject," + 
						 "    sameasattribute," + 
						 "    mustbe," + 
						 "    ispositive," + 
						 "    remarks," + 
						 "    defaultvalue," + 
						 "    title," + 
						 "    primarykeycolseq," + 
						 "    persistent," + 
						 "    userdefined," + 
						 "    domainid," + 
						 "    classname," + 
						 "    canautonum," + 
						 "    eauditenabled," + 
						 "    esigenabled," + 
						 "    searchtype," + 
						 "    mlsupported," + 
						 "    mlinuse," + 
						 "    changed," + 
						 "    nextval for maxattributecfgseq FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
        }
        // Cursor closed before the SR cfg inserts.
        resultSet.close();
        
        // Skips an empty round.
        if (!sqlArray.isEmpty())
        {           			
            // Writes the SR cfg copies.
            executeSql(sqlArray);
            // Cleared before round 11.
            sqlArray.clear();
        }
        
// Round 11 adds SR view columns from TICKET maxattribute rows.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
        
		// One view column per TICKET attribute row.
		while (resultSet.next())
		{
			// Same id that round 9 used for the SR attribute copy.
			id = resultSet.getString(1).toUpperCase();
			// vcId continues from the PROBLEM view columns.
			if (dbIn == 2)
			{
				// viewname SR with the TICKET column mapping. Trace: vcId continues from 1205, so
				// the two rows get 1206 and 1207.
				sqlArray.add("INSERT INTO  maxviewcolumn      (" +
			   " viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'SR'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    "+(++vcId)+" FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
			}
			else if (dbIn == 1)
			{
				// maxviewcolumnseq.nextval key; samestorageas null.
				sqlArray.add("INSERT INTO  maxviewcolumn      (" +
			   " viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'SR'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    maxviewcolumnseq.nextval FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
	        }
            else if (dbIn == 3)
            {
                // Five-column form without samestorageas for SR.
                sqlArray.add("INSERT INTO  maxviewcolumn      (" +
						 " viewname ," + 
						 "    viewcolumnname ," + 
						 "    tablename ," + 
						 "    tablecolumnname ," + 
						 "    maxviewcolumnid )  SELECT" + 
						 "    'SR'," + 
						 "    columnname," + 
						 "    entityname," + 
						 "    columnname," + 
						 "    nextval for maxviewcolumnseq FROM  maxattribute where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = " + id);
            }
		}
		// Cursor closed before the SR view column inserts.
		resultSet.close();
		
		// Guard for an empty round.
		if (!sqlArray.isEmpty())
		{           			
			// Submits the SR view column rows.
			executeSql(sqlArray);
			// Reset before the final round.
			sqlArray.clear();
		}
        
// Round 12, the last copy round, adds SR cfg view columns from the TICKET rows in maxattributecfg.
resultSet = statement.executeQuery("select maxattributeid FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  )");
        
		// One row per TICKET cfg attribute.
		while (resultSet.next())
		{
			// Cfg id used against maxattributecfg.
			id = resultSet.getString(1).toUpperCase();
			// vcCfgId continues from the PROBLEM cfg view columns.
			if (dbIn == 2)
			{
				// SR cfg view column with changed. Trace: vcCfgId continues from 1305, so the two
				// rows get 1306 and 1307.
				sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
			   " viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    changed ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'SR'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    changed," + 
		"    "+(++vcCfgId)+" FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
			}
			else if (dbIn == 1)
			{
				// maxviewcolumncfgseq.nextval key; samestorageas null.
				sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
			   " viewname ," + 
		"    viewcolumnname ," + 
		"    samestorageas ," + 
		"    tablename ," + 
		"    tablecolumnname ," + 
		"    changed ," + 
		"    maxviewcolumnid )  SELECT" + 
		"    'SR'," + 
		"    columnname," + 
		"    null," + 
		"    entityname," + 
		"    columnname," + 
		"    changed," + 
		"    maxviewcolumncfgseq.nextval FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
	        }
            else if (dbIn == 3)
            {
                // Six-column form without samestorageas for SR.
                sqlArray.add("INSERT INTO  maxviewcolumncfg      (" +
						 " viewname ," + 
						 "    viewcolumnname ," + 
						 "    tablename ," + 
						 "    tablecolumnname ," + 
						 "    changed ," + 
						 "    maxviewcolumnid )  SELECT" + 
						 "    'SR'," + 
						 "    columnname," + 
						 "    entityname," + 
						 "    columnname," + 
						 "    changed," + 
						 "    nextval for maxviewcolumncfgseq FROM  maxattributecfg where objectname  = 'TICKET'  AND	attributename  in ( 'PLUSPQUOTETYPE'  , 'PLUSPQUOTEDPRICE'  ) and maxattributeid = "+id);
            }
        }
        // The last TICKET cursor is closed before the final inserts.
        resultSet.close();
        
        // Skips the call when the last round queued nothing.
        if (!sqlArray.isEmpty())
        {           			
            // Completes the copies for all three targets.
            executeSql(sqlArray);
            // Emptied so the maxsequence updates that follow go out alone.
            sqlArray.clear();
        }
        
        // Runs only for dbIn 2, where keys were computed in Java instead of drawn from sequences.
        // It brings maxsequence up to date after every copy exists, so it has to follow all twelve
        // rounds.
        if (dbIn == 2)
        {
            // Each update sets maxreserved for one tbname and name pair to the current maximum of
            // that table's key column; isnull turns the NULL max of an empty table into 0. Of the
            // 23 tables listed, this method writes only to maxattribute, maxattributecfg,
            // maxviewcolumn and maxviewcolumncfg.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'");
            // Trace with the example seeds: the largest maxattributeid in maxattribute is now 507,
            // so maxreserved for MAXATTRIBUTE and MAXATTRIBUTEID becomes 507.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'");
            // Shares the name MAXATTRIBUTEID with the row above; only tbname tells them apart.
            // With the example seeds this becomes 807.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'");
            // maxobjectcfg is keyed by maxobjectid like maxobject, so tbname again separates the
            // two maxsequence rows.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'");
            // This table's key column is siteuid, and name matches that column rather than a
            // SITEID form.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'");
            // With the example seeds the largest maxviewcolumnid is 1207, so that becomes the
            // reserved value.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'");
            // Same column name as the maxviewcolumn row above, kept apart by tbname; with the
            // example seeds it becomes 1307.
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'");
            sqlArray.add("update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'");

			// The list was filled just above, so this branch always runs when it is reached; the
			// 23 updates go to executeSql as a single list.
			if (!sqlArray.isEmpty())
			{           			
				executeSql(sqlArray);
				sqlArray.clear();
			}
		}
        }
        finally
        {
            // Closes the shared Statement even when a query or executeSql throws. Under JDBC this
            // also closes any result set still open on it, such as one left mid-loop by an
            // exception.
            statement.close();
        }
    }
}
