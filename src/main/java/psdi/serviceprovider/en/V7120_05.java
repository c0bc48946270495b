/*
 * Collects every maxview view whose from, where or select text mentions DOMAIN or BBOARD into
 * changeViews during init. In process it clones the domain administration and bulletin board
 * applications and adds them to menus. The view list is built from two queries on one Statement,
 * each result set closed before the next, and the Statement is closed in the outer finally.
 */
package psdi.serviceprovider.en;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import psdi.configure.UpgConstants;
import psdi.script.industrysolution.AutoUpgradeTemplateIS;

/**
 * Fixing dependent views when a domain changes
 */
public class V7120_05 extends AutoUpgradeTemplateIS implements UpgConstants
{
    public V7120_05(Connection con) throws Exception
    {
        super(con);
    }

    public V7120_05(Connection con, PrintStream logStream) throws Exception
    {
        super(con, logStream);
    }

    public V7120_05(Connection con, HashMap upgradeParams, PrintStream logStream) throws Exception
    {
        super(con, upgradeParams, logStream);
    }

    /**
     * A view matching both queries is added twice, since the list is not de-duplicated before the
     * array is filled.
     */
    @Override
    protected void init() throws Exception
    {
        super.init();

        Statement stmt = null;
        ResultSet rs = null;

        // Collect the views whose definitions reference DOMAIN or BBOARD,
        // so they are rebuilt as changed views.

        ArrayList views = new ArrayList();

        try
        {
            stmt = con.createStatement();
            try
            {
                // The patterns cover upper and lower case spellings in viewfrom, viewwhere and
                // viewselect. Whether a mixed case spelling matches depends on how the database's
                // LIKE compares.
                rs = stmt.executeQuery("select viewname from maxview where viewfrom like '%DOMAIN%' or viewfrom like '%DOMAIN%' or viewfrom like '%domain%' or viewfrom like '%domain%' or viewwhere like '%DOMAIN%' or viewwhere like '%DOMAIN%' or viewwhere like '%domain%' or viewwhere like '%domain%' or viewselect like '%DOMAIN%' or viewselect like '%DOMAIN%' or viewselect like '%domain%' or viewselect like '%domain%'");
                while (rs.next())
                    views.add(rs.getString(1));
            }
            finally
            {
                if (rs != null)
                    rs.close();
            }
            try
            {
                rs = stmt.executeQuery("select viewname from maxview where viewfrom like '%BBOARD%' or viewfrom like '%BBOARD%' or viewfrom like '%bboard%' or viewfrom like '%bboard%' or viewwhere like '%BBOARD%' or viewwhere like '%BBOARD%' or viewwhere like '%bboard%' or viewwhere like '%bboard%' or viewselect like '%BBOARD%' or viewselect like '%BBOARD%' or viewselect like '%bboard%' or viewselect like '%bboard%'");
                while (rs.next())
                    views.add(rs.getString(1));
            }
            finally
            {
                if (rs != null)
                    rs.close();
            }
            // changeViews is replaced with an array sized to the collected names. With no matching
            // views it becomes an empty array, not null.
            this.changeViews = new String[views.size()];
            int counter = 0;
            for (Iterator iter = views.iterator(); iter.hasNext();)
            {
                changeViews[counter++] = (String)iter.next();
            }
        }
        finally
        {
            if (stmt != null)
                stmt.close();
        }
    }

    @Override
    protected void process() throws Exception
    {
        // Base-class processing runs before the applications are cloned.
        super.process();

        addClonedApp("DOMAINADM", "PLUSPDMADM", "Domains (SP)", true, false);
        // The module row goes under position 11130, with the subposition returned by
        // menuGetNextSubposition for that position.
        menuAddRow("MODULE", "UTIL", "APP", "PLUSPDMADM", "11130", menuGetNextSubposition("MODULE", "UTIL", "11130", "181"), null);

        addClonedApp("BBOARD", "PLUSPBBRD", "Bulletin Board (SP)", true, false);
        menuAddApp("SETUP", "PLUSPBBRD", "PLUSPORG");
    }
}
