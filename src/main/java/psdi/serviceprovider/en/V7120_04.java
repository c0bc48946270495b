/*
 * Fills in the item set of service-application rows still carrying the '#TOMOD' placeholder by
 * looking up the matching commodity. It then points eight response-plan crossover domain fields at
 * the continuation conditions, found by class name. process walks the placeholder rows with one
 * Statement, runs a prepared lookup against commodities for each row, and queues an update only
 * when a non-empty item set is found. Item set updates and crossoverdomain updates are collected
 * in one list and run together after the statements are closed. The crossover updates rely on the
 * CLASS conditions added in V7120_01 being present.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Purpose: Populate PLUSPAPPLSERV.ITEMSETID from COMMODITIES
 */
public class V7120_04 extends AutoUpgradeTemplateIS implements UpgConstants
{
    /**
     * Constructor for Auto Upgrade
     * 
     * @param con
     *            a connection to the database
     * @throws Exception
     */
    public V7120_04(Connection con) throws Exception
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
    public V7120_04(Connection con, PrintStream logStream) throws Exception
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
    public V7120_04(Connection con, HashMap upgradeParams, PrintStream logStream) throws Exception
    {
        super(con, upgradeParams, logStream);
    }

    /**
     * Additional setup (post constructor initialisation)
     * 
     * @throws Exception
     *             if any
     */
    @Override
    protected void init() throws Exception
    {
        super.init();
        this.scriptFileName = "V7120_04";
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
        // Base-class processing runs before the placeholder rows are read.
        super.process();

        Statement stmt = null, stmt2 = null;
        ResultSet rs = null;
        ArrayList sqls = new ArrayList();

        try
        {
            stmt = con.createStatement();
            stmt2 = con.createStatement();

            String commodity = null, commoditygroup = null, itemsetid = null;
            long pluspapplservid = 0;

            try
            {
                // find all pluspapplserv records in our bogus itemsetid
                rs = stmt.executeQuery("select pluspapplservid,commodity,commoditygroup from pluspapplserv where itemsetid = '#TOMOD'");

                // For each row, commodity and commoditygroup decide which lookup runs; the id is
                // kept as a long for the update text.
                while (rs.next())
                {
                    pluspapplservid = rs.getLong(1);
                    commodity = rs.getString(2);
                    commoditygroup = rs.getString(3);
                    // Reset for each row so a row with no match never reuses the item set found
                    // for the previous one.
                    itemsetid = null;

                    PreparedStatement pStmt = null;

                    try
                    {
                        String sql = "select itemsetid from commodities where commodity = ? and parent is null";
                        String sql2 = "select itemsetid from commodities where commodity = ? and parent = ?";

                        ResultSet rs2 = null;

                        // With a commodity, the match must be a child whose parent equals
                        // commoditygroup. With a null or empty commodity, the group itself is
                        // looked up as a top-level entry with no parent. Example: commodity 'C1'
                        // in group 'G1' matches commodity 'C1' with parent 'G1'.
                        if (commodity != null && commodity.length() != 0)
                        {
                            pStmt = con.prepareStatement(sql2);
                            pStmt.setString(1, commodity);
                            pStmt.setString(2, commoditygroup);
                            rs2 = pStmt.executeQuery();
                        }
                        else
                        {
                            pStmt = con.prepareStatement(sql);
                            pStmt.setString(1, commoditygroup);
                            rs2 = pStmt.executeQuery();
                        }

                        // Only the first matching row is used. With none, itemsetid stays null and
                        // the row keeps its placeholder.
                        if (rs2.next())
                        {
                            itemsetid = rs2.getString(1);
                        }

                        // Closed within the loop pass so each row's lookup result is released; the
                        // prepared statement is closed in the finally below.
                        rs2.close();

                        // Build update SQL
                        if (itemsetid != null && itemsetid.length() > 0)
                            sqls.add("update pluspapplserv set itemsetid = '" + itemsetid + "' where pluspapplservid = " + pluspapplservid);
                    }
                    finally
                    {
                        if (pStmt != null)
                            pStmt.close();
                    }
                }
            }
            finally
            {
                if (rs != null)
                    rs.close();
            }
        }
        finally
        {
            if (stmt != null)
                stmt.close();

            if (stmt2 != null)
                stmt2.close();
        }

        //Now point the crossoverdomains at the new response plan continue conditions.
        sqls.add("update crossoverdomain set sourcecondition = (select conditionnum from condition where classname='psdi.plusp.app.plusprespplan.PlusPConditionRPSolutionContinue') where domainid = 'PLUSPRP2TKT' and sourcefield = 'APPLYSOLUTION'");
        // Each update uses a scalar subquery on classname. If no condition has that class, the
        // field is set to null, and more than one match makes the statement fail.
        sqls.add("update crossoverdomain set sourcecondition = (select conditionnum from condition where classname='psdi.plusp.app.plusprespplan.PlusPConditionRPCrewContinue') where domainid = 'PLUSPRP2WO' and sourcefield = 'ASSIGNCREWID'");
        sqls.add("update crossoverdomain set sourcecondition = (select conditionnum from condition where classname='psdi.plusp.app.plusprespplan.PlusPConditionRPLeadContinue') where domainid = 'PLUSPRP2WO' and sourcefield = 'ASSIGNLEAD'");
        // The owner, owner group and vendor updates cover every domain starting with PLUSPRP2 and
        // narrow by destfield, while the other updates target one named domain.
        sqls.add("update crossoverdomain set sourcecondition = (select conditionnum from condition where classname='psdi.plusp.app.plusprespplan.PlusPConditionRPOwnerContinue') where domainid like 'PLUSPRP2%' and sourcefield = 'ASSIGNOWNER' and destfield = 'OWNER'");
        sqls.add("update crossoverdomain set sourcecondition = (select conditionnum from condition where classname='psdi.plusp.app.plusprespplan.PlusPConditionRPOwnerGroupContinue') where domainid like 'PLUSPRP2%' and sourcefield = 'ASSIGNOWNERGROUP' and destfield = 'OWNERGROUP'");
        sqls.add("update crossoverdomain set sourcecondition = (select conditionnum from condition where classname='psdi.plusp.app.plusprespplan.PlusPConditionRPVendorContinue') where domainid like 'PLUSPRP2%' and sourcefield = 'ASSIGNVENDOR' and destfield = 'VENDOR'");
        sqls.add("update crossoverdomain set sourcecondition = (select conditionnum from condition where classname='psdi.plusp.app.plusprespplan.PlusPConditionRPPersonGroupContinue') where domainid = 'PLUSPRP2WO' and sourcefield = 'ASSIGNPERSONGROUP'");
        sqls.add("update crossoverdomain set sourcecondition = (select conditionnum from condition where classname='psdi.plusp.app.plusprespplan.PlusPConditionRPSupervisorContinue') where domainid = 'PLUSPRP2WO' and sourcefield = 'ASSIGNSUPERVISOR'");

        // Both kinds of update go in this one list, with the item set updates ahead of the eight
        // crossover updates.
        executeSql(sqls);
    }
}
