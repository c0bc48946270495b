/*
 * Adds customer columns to five views and registers eleven cloned applications as rows in the
 * SETUP and ASSET modules. init hands the view column rows to the superclass through the inherited
 * newPViewColumns field. process runs the inherited processing first, then clones each app and
 * adds its module row. Each subposition comes from menuGetNextSubposition, seeded from a counter
 * that steps by 10 before every app.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Adds service provider clones of the reconciliation and deployed asset applications
 * and the customer columns of the related views.
 */
public class V7110_224 extends AutoUpgradeTemplateIS implements UpgConstants{
    
    /**
     * Constructor
     * 
     * @param conn - database connection
     * @throws Exception - errors thrown from super constructor
     */
    public V7110_224(Connection conn) throws Exception {
        super(conn);
    }

    /**
     * Constructor
     * 
     * @param conn - database connection
     * @param output - sql output
     * @throws Exception - errors thrown from super constructor
     */
    public V7110_224(Connection conn, PrintStream output) throws Exception {
        super(conn, output);
    }

    /**
     * Constructor
     * 
     * @param con - database connection
     * @throws Exception - errors thrown from super constructor
     */
    public V7110_224(Connection con, HashMap params, PrintStream output) throws Exception {
        super(con, params, output);
    }

    @Override
    protected void init() throws Exception {
        // record which script is being run
        scriptFileName = "V7110_224"; 
        // customer columns to add to COMPUTERSYSTEM, NETDEVICE, NETPRINTER, RECONCOMPRULE, RECONLINKRULE 
        String[][] newViewColumns = { 
                {"COMPUTERSYSTEM", "PLUSPCUSTOMER", "DEPLOYEDASSET", "PLUSPCUSTOMER"},
                {"NETDEVICE", "PLUSPCUSTOMER", "DEPLOYEDASSET", "PLUSPCUSTOMER"},
                {"NETPRINTER", "PLUSPCUSTOMER", "DEPLOYEDASSET", "PLUSPCUSTOMER"},
                {"RECONCOMPRULE", "PLUSPCUSTOMER", "RECONRULE", "PLUSPCUSTOMER"},
                {"RECONLINKRULE", "PLUSPCUSTOMER", "RECONRULE", "PLUSPCUSTOMER"},
        };      
        // Each row holds four names, the first naming a view and the second the PLUSPCUSTOMER
        // column for it. The array is not processed here but is assigned to the inherited field.
        newPViewColumns = newViewColumns;
    }

    @Override
    protected void process() throws Exception {
       // Calling the inherited processing first means whatever the superclass does with
       // newPViewColumns is done before any app is cloned.
       super.process();
       
       // startingPosition is only a seed for the subposition lookup, and offset is the step added
       // to it before each app.
       Long offset = 10l;
       Long startingPosition = 91l;
       
       addClonedApp( "RECONTASK", "PLUSPRTASK", "Reconciliation Tasks (SP)", true, false );
       // Incrementing before the lookup gives the eight SETUP apps the seeds 101, 111, 121 and so
       // on up to 171, each passed as a string.
       startingPosition = startingPosition + offset;
       String pos = menuGetNextSubposition("MODULE", "SETUP", "10091", startingPosition.toString());
       // In this call the fixed "10091" is the position and the looked-up value is the
       // subposition, so all eight SETUP apps share module position 10091 and are ordered among
       // themselves by subposition.
       menuAddRow("MODULE", "SETUP", "APP", "PLUSPRTASK", "10091",  pos, null );
       
       addClonedApp( "RCNTSKFLTR", "PLUSPRTFLT", "Task Filters (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "SETUP", "10091", startingPosition.toString());
       menuAddRow("MODULE", "SETUP", "APP", "PLUSPRTFLT", "10091",  pos, null );   
       
       addClonedApp( "RCNLNKRULE", "PLUSPLNKRL", "Link Rules (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "SETUP", "10091", startingPosition.toString());
       menuAddRow("MODULE", "SETUP", "APP", "PLUSPLNKRL", "10091",  pos, null );    
       
       addClonedApp( "RCNCMPRULE", "PLUSPCMPRL", "Comparison Rules (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "SETUP", "10091", startingPosition.toString());
       menuAddRow("MODULE", "SETUP", "APP", "PLUSPCMPRL", "10091",  pos, null );       
       
       addClonedApp( "RCNASTLINK", "PLUSPASTLK", "Asset Link Results (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "SETUP", "10091", startingPosition.toString());
       menuAddRow("MODULE", "SETUP", "APP", "PLUSPASTLK", "10091",  pos, null );         
       
       addClonedApp( "RCNASTRSLT", "PLUSPASTRR", "Asset Reconciliation Results (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "SETUP", "10091", startingPosition.toString());
       menuAddRow("MODULE", "SETUP", "APP", "PLUSPASTRR", "10091",  pos, null );   
       
       addClonedApp( "RCNCILINK", "PLUSPCILNK", "CI Link Results (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "SETUP", "10091", startingPosition.toString());
       menuAddRow("MODULE", "SETUP", "APP", "PLUSPCILNK", "10091",  pos, null );         
       
       addClonedApp( "RCNCIRSLT", "PLUSPCIRST", "CI Reconciliation Results (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "SETUP", "10091", startingPosition.toString());
       menuAddRow("MODULE", "SETUP", "APP", "PLUSPCIRST", "10091",  pos, null );           

       // Add new apps
       startingPosition = 30l;
       // After the counter is reset to 30, the three ASSET apps receive the seeds 40, 50 and 60
       // under the shared module position 10230.
       addClonedApp( "DPLDASSET", "PLUSPDPAST", "Computers (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "ASSET", "10230", startingPosition.toString());
       menuAddRow("MODULE", "ASSET", "APP", "PLUSPDPAST", "10230",  pos, null );      
       
       addClonedApp( "NDASSET", "PLUSPNDAST", "Network Devices (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "ASSET", "10230", startingPosition.toString());
       menuAddRow("MODULE", "ASSET", "APP", "PLUSPNDAST", "10230",  pos, null );    

       addClonedApp( "NPASSET", "PLUSPNPAST", "Network Printers (SP)", true, false );
       startingPosition = startingPosition + offset;
       pos = menuGetNextSubposition("MODULE", "ASSET", "10230", startingPosition.toString());
       // Last ASSET entry, seeded with 60. Adding another app here means repeating the same
       // increment, lookup and menuAddRow steps.
       menuAddRow("MODULE", "ASSET", "APP", "PLUSPNPAST", "10230",  pos, null  );                 
    } 
    
}
