package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Purpose: - Clone Solutions - Maintain Costs (PLUSPPSCRAFTPRIC)
 */
public class V7120_07 extends AutoUpgradeTemplateIS implements UpgConstants
{
    /**
     * Constructor for Auto Upgrade
     * 
     * @param con
     *            a connection to the database
     * @throws Exception
     */
    public V7120_07(Connection con) throws Exception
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
    public V7120_07(Connection con, PrintStream logStream) throws Exception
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
    public V7120_07(Connection con, HashMap upgradeParams, PrintStream logStream) throws Exception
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

        // Clones SOLUTION as PLUSPSOLUT and places it after PLUSPSR in the SD menu. The PLUSPACUST
        // option goes at the next free position after "1124".
        addClonedApp("SOLUTION", "PLUSPSOLUT", "Solutions (SP)", true, false);
        menuAddApp("SD", "PLUSPSOLUT", "PLUSPSR");
        menuAddRow("APPMENU", "PLUSPSOLUT", "OPTION", "PLUSPACUST", menuGetNextPosition("APPMENU", "PLUSPSOLUT", "1124"), "0",
                "LIST");

        super.copyHiddenSigOptions();

        super.executeSql(guaranteeDomainDefaults("PLUSPCUSTVENDTYPE"));
    }

    /**
     * Main processor
     * 
     * @throws Exception
     *             if any
     */
    @Override
    protected void process() throws Exception
    {
        super.process();

        // Add VENDOR to the primary key of PLUSPPSCRAFTPRIC and rebuild its index
        String scName = "PLUSPPSCRAFTPRIC";
        Statement stmt = null;
        try
        {
            stmt = con.createStatement();
            ResultSet attr = null;

            List primaryColumns = new ArrayList();
            // Starts at 1 and counts each existing key column, so after n key columns col is n+1.
            int col = 1;
            try
            {
                // The key columns are read in primarykeycolseq order so the list matches the
                // column order of the current key.
                attr = stmt.executeQuery("select attributename from maxattribute where " + "objectname='" + scName + "' and primarykeycolseq is not null " + "order by primarykeycolseq");
                while (attr.next())
                {
                    primaryColumns.add(attr.getString("attributename"));
                    col++;
                }
            }
            finally
            {
                if (attr != null)
                    attr.close();
            }

            // The key is changed only when VENDOR is not yet part of it, so a rerun leaves
            // PLUSPPSCRAFTPRIC untouched.
            if (!primaryColumns.contains("VENDOR"))
            {
                // The index name is captured before the drop because afterwards it can no longer
                // be found from the key columns. A native index over those columns must exist, or
                // toUpperCase on a null name throws.
                String indexName = util.nativeIndexExistsForColumns(scName, primaryColumns.toArray());
                dropIndexIfExists(scName, primaryColumns.toArray());
                executeSql("update maxattribute set primarykeycolseq=" + col + " where objectname='" + scName + "' and attributename='VENDOR'");
                executeSql("update maxattributecfg set primarykeycolseq=" + col + " where objectname='" + scName + "' and attributename='VENDOR'");
                // The index metadata is read by that saved name after the key update, and the
                // index is recreated from it.
                Map indexInfo = util.getIndexMeta(scName, false);
                HashMap indexistring = (HashMap)indexInfo.get(indexName.toUpperCase());
                String createStm = util.buildIndexStatement(indexistring, true, true);
                executeSql(createStm);
            }
        }
        finally
        {
            if (stmt != null)
                stmt.close();
        }

        updateMaxDomainLink();
        rectifyReportMenuAndSigOptions();
        executeSql(getRestrictedUpdates("PLUSP"));
    }
}
