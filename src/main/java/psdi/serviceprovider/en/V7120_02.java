package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Purpose: Clone ITEM and SRVITEM, and handle menu changes
 */
public class V7120_02 extends AutoUpgradeTemplateIS implements UpgConstants
{
    /**
     * Constructor for Auto Upgrade
     * 
     * @param con
     *            a connection to the database
     * @throws Exception
     */
    public V7120_02(Connection con) throws Exception
    {
        super(con);
    }

    /**
     * Constructor for Auto Upgrade
     * 
     * @param con
     *            a connection to the database
     * @param logStream
     *            a PrintStream for the log to be written to
     * @throws Exception
     */
    public V7120_02(Connection con, PrintStream logStream) throws Exception
    {
        super(con, logStream);
    }

    /**
     * Constructor for Upgrade
     * 
     * @param con
     *            a connection to the database
     * @param upgradeParams
     *            run-time upgrade params
     * @param logStream
     *            a PrintStream for the log to be written to
     * @throws Exception
     */
    public V7120_02(Connection con, HashMap upgradeParams, PrintStream logStream) throws Exception
    {
        super(con, upgradeParams, logStream);
    }

    /**
     * Additional setup (post constructor initialisation)
     * 
     * @throws Exception
     *             if any
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void init() throws Exception
    {
        super.init();

        // Clones ITEM as PLUSPITEM and places it after STOREROOM in the INVENTOR menu. The
        // PLUSPACUST option goes at the next free position after "12".
        addClonedApp("ITEM", "PLUSPITEM", "Item Master (SP)", true, false);
        menuAddApp("INVENTOR", "PLUSPITEM", "STOREROOM");
        menuAddRow("APPMENU", "PLUSPITEM", "OPTION", "PLUSPACUST", menuGetNextPosition("APPMENU", "PLUSPITEM", "12"), "0", "LIST");

        addClonedApp("SRVITEM", "PLUSPSRVIT", "Service Items (SP)", true, false);
        // PLUSPSRVIT is placed after PLUSPITEM, so PLUSPITEM must already be in the menu. That is
        // why the ITEM clone runs first.
        menuAddApp("INVENTOR", "PLUSPSRVIT", "PLUSPITEM");
        menuAddRow("APPMENU", "PLUSPSRVIT", "OPTION", "PLUSPACUST", menuGetNextPosition("APPMENU", "PLUSPSRVIT", "11"), "0", "LIST");
    }
}
