/*
 * Registers two service-provider clones of existing applications with their menu entries, and adds
 * five customer-association relationships to maxrelationship. init clones the ASSET and CI
 * applications and places menu rows at positions looked up through menuGetNextPosition. process
 * then writes the relationship rows, choosing how each maxrelationshipid is produced from the
 * database type held in dbIn. On the SQL Server path it reads the current maximum id and numbers
 * the new rows itself. It then sets the reserved values in maxsequence to the maximum ids now
 * present in each listed table.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

public class V7110_220 extends AutoUpgradeTemplateIS implements UpgConstants {
    /**
     * Constructor
     * 
     * @param con
     * @throws Exception 
     */
    public V7110_220(Connection con) throws Exception {
        super(con);
    }

    /**
     * Constructor
     * 
     * @param con
     * @param output
     * @throws Exception 
     */
    public V7110_220(Connection con, PrintStream output)
            throws Exception {
        super(con, output);
    }

    /**
     * Constructor
     * 
     * @param con
     * @param params
     * @param output
     * @throws Exception 
     */
    public V7110_220(Connection con, HashMap params, PrintStream output)
            throws Exception {
        super(con, params, output);
    }

    @Override
    protected void init() throws Exception {
        // record which script is being run
        scriptFileName = "V7110_220";
        // Add the PlusPAsset application and a MENU for the new Plusp_Cust_Asset table
        addClonedApp( "ASSET", "PLUSPASSET", "Assets (SP)", true, false );
        // The position returned for the starting value "38" is used for the PLUSPACUST option row,
        // which is added to the menu of the new PLUSPASSET app.
        String pos = menuGetNextPosition( "APPMENU", "PLUSPASSET", "38" );
        menuAddRow( "APPMENU", "PLUSPASSET", "OPTION", "PLUSPACUST", pos, "0", "LIST" );
        // Add the PlusPCI application and a MENU for the CI table
        addClonedApp( "CI", "PLUSPCI", "Configuration Items (SP)", true, false );
        // Long.parseLong needs the lookup to return a plain number; a non-numeric result raises
        // NumberFormatException and stops init before the PLUSPCI menu rows are added.
        long appsPos = Long.parseLong( menuGetNextPosition( "MODULE", "CI", "10610" ) ); // position of the CI application in the module
        long appMenuPos = 55; // offset added to the CI position
        // The cloned app is placed 55 past the position found in the CI module: a result of 10610
        // gives 10665, and that sum is only the starting value for a second lookup, whose result
        // becomes the real position.
        long addedPos = appsPos + appMenuPos;
        pos = menuGetNextPosition( "MODULE", "CI", String.valueOf( addedPos ) );
        menuAddRow( "MODULE", "CI", "APP", "PLUSPCI", pos, "0", null );
        // PLUSPCI gets the same PLUSPACUST list option as PLUSPASSET, with its position looked up
        // from the starting value 405.
        pos = menuGetNextPosition( "APPMENU", "PLUSPCI", "405" );
        menuAddRow( "APPMENU", "PLUSPCI", "OPTION", "PLUSPACUST", pos, "0", "LIST" );
    }

    @Override
    protected void process() throws Exception {
        // Only the SQL Server branch at the end fills this list, and the list is then run through
        // a single executeSql call.
        ArrayList allDml = new ArrayList();
        // check and keep up with what the current identity value will be
        String identityStr = null; // for Oracle and DB2
        // identity holds the last id handed out, and each insert uses ++identity only when
        // identityStr is null, so the five rows get consecutive ids. When identityStr is set, that
        // expression is written into the statement instead.
        int identity = 0; // for SQL Server
        // check what identity value to use if using SQL Server
        if ( dbIn == 2 ) { // SQL Server
            Statement stmtUID = con.createStatement();
            ResultSet rsUID = null;
            try {
                try {
                    // A max aggregate always returns one row, so the result of next() is not
                    // checked. On an empty table the maximum is SQL NULL, which getInt reads as 0.
                    rsUID = stmtUID.executeQuery( "select max(maxrelationshipid) from maxrelationship" );
                    rsUID.next();
                    // With a current maximum of 100, identity becomes 101, and because every
                    // insert pre-increments, the five new rows get 102 to 106. An empty table
                    // gives 2 to 6.
                    identity = rsUID.getInt( 1 ) + 1;
                }
                finally {
                    // The nested finally blocks close the result set before the statement, and
                    // each is closed even when the query or the read throws.
                    if ( rsUID != null ) {
                        rsUID.close();
                    }
                }
            }
            finally {
                if ( stmtUID != null ) {
                    stmtUID.close();
                }
            }
        }
        else if ( dbIn == 1 ) { // Oracle
            // The sequence expression is placed unquoted into the VALUES list, so the database
            // draws a fresh id for each insert and identity is not used.
            identityStr = "maxrelationshipseq.nextval";
        }
        else if ( dbIn == 3 ) { // DB2
            // All five inserts share the name PLUSPCUSTASSOC and differ only in the parent object
            // and the owner id bound in the where clause, whose doubled quotes escape the quotes
            // inside the SQL literal.
            identityStr = "nextval for maxrelationshipseq";
        }
        // insert the relationship for active customers associated to a location
        executeSql( "INSERT INTO maxrelationship" +
                    "(name, parent, child, whereclause, remarks, maxrelationshipid) " +
                    "VALUES('PLUSPCUSTASSOC', 'LOCATIONS', 'PLUSPCUSTASSOC', " +
                    "'ownertable=''LOCATIONS'' and ownerid=:locationsid', " +
                    "'Relationship to get all the customers for a location', " +
                    ( identityStr == null ? ( ++identity ) + "" : identityStr ) + ")" );
        // insert the relationship for active customers associated to an asset
        executeSql( "INSERT INTO maxrelationship" +
                    "(name, parent, child, whereclause, remarks, maxrelationshipid) " +
                    "VALUES('PLUSPCUSTASSOC', 'ASSET', 'PLUSPCUSTASSOC', " +
                    "'ownertable=''ASSET'' and ownerid=:assetuid', " +
                    "'Relationship to get all customer for an asset'," +
                    ( identityStr == null ? ( ++identity ) + "" : identityStr ) + ")" );
        // insert the relationship for active customers associated to a CI
        executeSql( "INSERT INTO maxrelationship" +
                    "(name, parent, child, whereclause, remarks, maxrelationshipid) " +
                    "VALUES('PLUSPCUSTASSOC', 'CI', 'PLUSPCUSTASSOC', " +
                    "'ownertable=''CI'' and ownerid=:ciid', " +
                    "'Relationship to get all customer for a Configuration Item'," +
                    ( identityStr == null ? ( ++identity ) + "" : identityStr ) + ")" );
        // insert the relationship for active customers associated to a CLASSSTRUCTURE
        executeSql( "INSERT INTO maxrelationship" +
                    "(name, parent, child, whereclause, remarks, maxrelationshipid) " +
                    "VALUES('PLUSPCUSTASSOC', 'CLASSSTRUCTURE', 'PLUSPCUSTASSOC', " +
                    "'ownertable=''CLASSSTRUCTURE'' and ownerid=:classstructureuid', " +
                    "'Relationship to get all customer for a Classification'," +
                    ( identityStr == null ? ( ++identity ) + "" : identityStr ) + ")" );
        // insert the relationship for active customers associated to an CLASSSPEC
        executeSql( "INSERT INTO maxrelationship" +
                    "(name, parent, child, whereclause, remarks, maxrelationshipid) " +
                    "VALUES('PLUSPCUSTASSOC', 'CLASSSPEC', 'PLUSPCUSTASSOC', " +
                    "'ownertable=''CLASSSPEC'' and ownerid=:classspecid', " +
                    "'Relationship to get all customer for a Classification Spec'," +
                    ( identityStr == null ? ( ++identity ) + "" : identityStr ) + ")" );
        // After the inserts on SQL Server, each listed maxsequence row has maxreserved set to the
        // largest id now in its table, with isnull turning the NULL maximum of an empty table into
        // 0.
        if ( dbIn == 2 ) { // SQL Server
            // reset the reserved ids of the MAXSEQUENCE records to the current maximum ids
            // USE WITH EXTREME CAUTION!!!
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxmenuid),0) from maxmenu) where tbname='MAXMENU' and name='MAXMENUID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(applicationauthid),0) from applicationauth) where tbname='APPLICATIONAUTH' and name='APPLICATIONAUTHID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(sigoptionid),0) from sigoption) where tbname='SIGOPTION' and name='SIGOPTIONID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(appdoctypeid),0) from appdoctype) where tbname='APPDOCTYPE' and name='APPDOCTYPEID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxappsid),0) from maxapps) where tbname='MAXAPPS' and name='MAXAPPSID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxgroupid),0) from maxgroup) where tbname='MAXGROUP' and name='MAXGROUPID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattribute) where tbname='MAXATTRIBUTE' and name='MAXATTRIBUTEID'" );
            // This row has the same sequence name as the MAXATTRIBUTE row above, so only the
            // tbname condition tells the two apart; the MAXOBJECTCFG and MAXVIEWCOLUMNCFG updates
            // rely on tbname in the same way.
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxattributeid),0) from maxattributecfg) where tbname='MAXATTRIBUTECFG' and name='MAXATTRIBUTEID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(organizationid),0) from organization) where tbname='ORGANIZATION' and name='ORGANIZATIONID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobject) where tbname='MAXOBJECT' and name='MAXOBJECTID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxobjectid),0) from maxobjectcfg) where tbname='MAXOBJECTCFG' and name='MAXOBJECTID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(contractdefaultid),0) from contractdefault) where tbname='CONTRACTDEFAULT' and name='CONTRACTDEFAULTID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(propertyassocid),0) from propertyassoc) where tbname='PROPERTYASSOC' and name='PROPERTYASSOCID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(synonymdomainid),0) from synonymdomain) where tbname='SYNONYMDOMAIN' and name='SYNONYMDOMAINID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(siteuid),0) from site) where tbname='SITE' and name='SITEUID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(classspecid),0) from classspec) where tbname='CLASSSPEC' and name='CLASSSPECID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxvarsid),0) from maxvars) where tbname='MAXVARS' and name='MAXVARSID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(autokeyid),0) from autokey) where tbname='AUTOKEY' and name='AUTOKEYID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumn) where tbname='MAXVIEWCOLUMN' and name='MAXVIEWCOLUMNID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(maxviewcolumnid),0) from maxviewcolumncfg) where tbname='MAXVIEWCOLUMNCFG' and name='MAXVIEWCOLUMNID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(propertydefaultid),0) from propertydefault) where tbname='PROPERTYDEFAULT' and name='PROPERTYDEFAULTID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(worktypeid),0) from worktype) where tbname='WORKTYPE' and name='WORKTYPEID'" );
            allDml.add( "update maxsequence set maxreserved=(select isnull(max(contracttypeuid),0) from contracttype) where tbname='CONTRACTTYPE' and name='CONTRACTTYPEUID'" );
            // The list was filled just above, so it is non-empty here. It is executed as one batch
            // call and then cleared so no statement is run twice.
            if ( ! allDml.isEmpty() ) {
                executeSql( allDml );
                allDml.clear();
            }
        }
    }
}
