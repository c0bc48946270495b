/*
 * Loads customer-aware ALN domains, one info object per domain id, each holding a detail entry for
 * every site, organization and customer row plus the objects with value conditions for that
 * domain. load(conn) reads every ALN domain, including ALN-typed domains without value rows. On
 * first use it also fills a shared set of domain ids used on STATUS attributes, which isStatusList
 * answers from. load(conn, id) reads the value rows of one domain.
 */
package psdi.plusp.mbo;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import psdi.mbo.ALNDomainInfoFactory;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;
import psdi.util.MXSystemException;

/**
 * Extension of ALNDomainInfoFactory
 */
public class PlusPALNDomainInfoFactory extends ALNDomainInfoFactory
{
    /**
     * Null until loaded, then set in one assignment to a fully built set; volatile so
     * unsynchronized readers see the finished set.
     */
    protected static volatile Set<String> statusDomains = null;

    /**
     * False for a null id, and for every id until the set is loaded.
     */
    public static boolean isStatusList(String domaindId)
    {
        if (domaindId == null || statusDomains == null)
        {
            return false;
        }
        return statusDomains.contains(domaindId);
    }

    /**
     * Synchronized with a recheck, so callers that all saw null run the query only once. The field
     * is set only after every row is read, so a failure leaves it null and a later load retries.
     */
    private synchronized static void populateStatusDomains(Connection conn) throws SQLException
    {
        if (statusDomains == null)
        {
            Set<String> domains = new HashSet<String>();
            Statement stmt = null;
            ResultSet rs = null;
            try
            {
                stmt = conn.createStatement();
                try
                {
                    // Every domain id attached to an attribute named STATUS on any object.
                    rs = stmt.executeQuery("select distinct domainid from maxattribute where " + 
                        "attributename = 'STATUS' " + 
                        "and domainid is not null");
                    while (rs.next())
                    {
                        domains.add(rs.getString(1));
                    }
                    statusDomains = domains;
                } catch (SQLException ex1)
                {
                    // The catches only rethrow; the finally blocks close the result set, then the
                    // statement.
                    throw ex1;
                } finally
                {
                    if (rs != null)
                    {
                        rs.close();
                    }
                }
            } catch (SQLException ex2)
            {
                throw ex2;
            } finally
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
        }
    }

    public List load(Connection conn) throws MXException
    {
        Vector v = new Vector();

        Statement stmt = null;
        ResultSet rs = null;
        // query[0] reads ALN value rows; query[1] adds ALN-typed domains with no rows, selecting
        // constant site, organization and customer columns so that each still gets one entry.
        String query[] = new String[2];
        query[0] = "select distinct domainid, siteid, orgid,pluspcustomer from alndomain order by domainid";
        query[1] = "select domainid, '', '', '' from maxdomain where not exists (select 1 from alndomain where domainid=maxdomain.domainid)" + " and domaintype in (select value from synonymdomain where domainid='DOMTYPE' and maxvalue='ALN')";
        for (int i = 0; i < query.length; i++)
        {
            try
            {
                // Loaded inside the try so that its SQL failure is wrapped like the others.
                if (statusDomains == null)
                {
                    populateStatusDomains(conn);
                }
                stmt = conn.createStatement();
                stmt.execute((new SqlFormat(query[i])).format());
                rs = stmt.getResultSet();
                PlusPALNDomainInfo info = null;
                String oldid = null;
                while (rs.next())
                {
                    String id = rs.getString(1);
                    // A new info starts whenever the id differs from the previous row's, so one
                    // domain's rows must arrive together, as the order by in query[0] ensures.
                    if (oldid == null || !oldid.equals(id))
                    {
                        info = new PlusPALNDomainInfo(id);
                        v.add(info);
                        oldid = id;
                    }
                    PlusPALNDomainInfo.Detail detail = info.initPlusPDetailObject();
                    String siteId = rs.getString(2);
                    String organization = rs.getString(3);
                    String customer = rs.getString(4);
                    detail.siteId = siteId;
                    detail.orgId = organization;
                    detail.customer = customer;
                    info.setDetail(siteId, organization, customer, detail);
                    PreparedStatement pstmt = null;
                    ResultSet pr = null;
                    try
                    {
                        // Runs once per row, not once per domain, so a domain with several rows
                        // adds its condition objects again for each row.
                        pstmt = conn.prepareStatement("select distinct objectname from maxdomvalcond where domainid = ?");
                        pstmt.setString(1, id);
                        pr = pstmt.executeQuery();
                        while (pr.next())
                        {
                            info.addConditionObj(pr.getString(1));
                        }
                    } finally
                    {
                        if (pr != null)
                        {
                            pr.close();
                        }
                        if (pstmt != null)
                        {
                            pstmt.close();
                        }
                    }
                }
            } catch (SQLException sqle)
            {
                // SQL failures become a system error carrying the database error code as text.
                throw new MXSystemException("system", "sql", new Object[] {(new Integer(sqle.getErrorCode())).toString()}, sqle);
            } finally
            {
                // Close failures are ignored so they cannot replace the list or the error being
                // thrown; each query's statement is closed before the next query runs.
                try
                {
                    if (rs != null)
                    {
                        rs.close();
                    }
                } catch (SQLException sqle) { }
                try
                {
                    if (stmt != null)
                    {
                        stmt.close();
                    }
                } catch (SQLException sqle) { }
            }
        }

        return v;
    }

    /**
     * Reads only the value table, so a domain with no rows there gives an empty list; the
     * status-domain set is not filled here.
     */
    public List load(Connection conn, String id) throws MXException
    {
        Vector v = new Vector();
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
            SqlFormat sqlf = null;
            try
            {
                sqlf = new SqlFormat("select distinct domainid, siteid, orgid, pluspcustomer from alndomain where domainid=:1");
                // If binding the id fails remotely, an empty list is returned instead of an error.
                sqlf.setObject(1, "MAXDOMAIN", "DOMAINID", id);
            } catch (RemoteException re)
            {
              return v;
            }
            stmt = conn.createStatement();
            stmt.execute(sqlf.format());
            rs = stmt.getResultSet();
            PlusPALNDomainInfo info = null;
            String oldid = null;
            while (rs.next())
            {
                // The parameter is reused for each row's id, which the condition query binds.
                id = rs.getString(1);
                if (oldid == null || !oldid.equals(id))
                {
                    info = new PlusPALNDomainInfo(id);
                    v.add(info);
                    oldid = id;
                }
                PlusPALNDomainInfo.Detail detail = info.initPlusPDetailObject();
                String siteId = rs.getString(2);
                String organization = rs.getString(3);
                String customer = rs.getString(4);
                detail.siteId = siteId;
                detail.orgId = organization;
                detail.customer = customer;
                info.setDetail(siteId, organization, customer, detail);
                Statement stmt2 = null;
                ResultSet rs2 = null;
                try
                {
                    stmt2 = conn.createStatement();
                    SqlFormat sqlf2 = new SqlFormat("select distinct objectname from maxdomvalcond where domainid=:1");
                    // A remote failure here is printed, and the domain keeps its entry without
                    // these condition objects.
                    sqlf2.setObject(1, "MAXDOMVALCOND", "DOMAINID", id);
                    rs2 = stmt2.executeQuery(sqlf2.format());
                    while (rs2.next())
                    {
                        info.addConditionObj(rs2.getString(1));
                    }
                } catch (RemoteException t)
                {
                    t.printStackTrace();
                } finally
                {
                    if (rs2 != null)
                    {
                        rs2.close();
                    }
                    if (stmt2 != null)
                    {
                        stmt2.close();
                    }
                }
            }

        } catch (SQLException sqle)
        {
            throw new MXSystemException("system", "sql", new Object[] {(new Integer(sqle.getErrorCode())).toString()}, sqle);
        } finally
        {
            try
            {
                if (rs != null)
                {
                  rs.close();
                }
            } catch (SQLException sqle) { }
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            } catch (SQLException sqle) { }
        }
        return v;
    }
}
