/*
 * Loads customer-aware numeric domains from the numeric domain table. Its rows become detail
 * entries under their site, organization and customer, grouped into one info object per domain id
 * together with the objects that have value conditions for that domain. load(conn) reads all
 * domains and load(conn, id) reads one; unlike the ALN factory's load(conn), neither adds domains
 * without rows nor fills the status-domain set.
 */
package psdi.plusp.mbo;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Vector;

import psdi.mbo.NUMERICDomainInfoFactory;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class PlusPNUMERICDomainInfoFactory extends NUMERICDomainInfoFactory
{
    public List load(Connection conn) throws MXException
    {
        Vector v = new Vector();
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
            stmt = conn.createStatement();
            // Ordering by id keeps each domain's rows together, which the grouping below relies
            // on.
            stmt.execute((new SqlFormat("select distinct dom.domainid, dom.siteId, dom.orgId, dom.pluspcustomer from numericdomain dom order by dom.domainId")).format());
            rs = stmt.getResultSet();
            PlusPNUMERICDomainInfo info = null;
            String oldid = null;
            while(rs.next()) 
            {
                String id = rs.getString(1);
                // A new info starts whenever the id differs from the previous row's; later rows of
                // that domain add entries to it.
                if(oldid == null || !oldid.equals(id))
                {
                    info = new PlusPNUMERICDomainInfo(id);
                    v.addElement(info);
                    oldid = id;
                }
                PlusPALNDomainInfo.Detail detail = info.initPlusPDetailObject();
                String siteId = rs.getString(2);
                String organization = rs.getString(3);
                String customer = rs.getString(4);
                detail.siteId = siteId;
                detail.orgId = organization;
                detail.customer = customer;
                // Entries for the same domain under different keys let getDetail fall back from
                // customer-specific entries to general ones.
                info.setDetail(siteId, organization, customer, detail);
                PreparedStatement pstmt = null;
                ResultSet pr = null;
                try
                {
                    // Runs once per row, so a domain with several rows reads its condition objects
                    // again for each row.
                    pstmt = conn.prepareStatement("select distinct objectname from maxdomvalcond where domainid = ?");
                    pstmt.setString(1, id);
                    pr = pstmt.executeQuery();
                    // Reads rows until none are left, the same as a while loop over next().
                    do
                    {
                        if(!pr.next())
                            break;
                        info.addConditionObj(pr.getString(1));
                    } while(true);
                }
                finally
                {
                    // Closed in the finally so the statement is released even if adding a
                    // condition fails.
                    if(pr != null)
                        pr.close();
                    if(pstmt != null)
                        pstmt.close();
                }
            } 
        } 
        catch(SQLException sqle)
        {
            // SQL failures become a system error carrying the database error code as text.
            Object o[] = new Object[1];
            o[0] = (new Integer(sqle.getErrorCode())).toString();
            throw new MXSystemException("system", "sql", o, sqle);
        }
        finally
        {
            // Close failures are ignored so they cannot mask the list or an error already being
            // thrown.
            try
            {
                if(rs != null)
                    rs.close();
            }
            catch(SQLException sqle) { }
            try
            {
                if(stmt != null)
                    stmt.close();
            }
            catch(SQLException sqle) { }
        }
        return v;
    }

    /**
     * Reads one domain's rows only; a domain with no rows returns an empty list.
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
                sqlf = new SqlFormat("select distinct dom.domainid, dom.siteId, dom.orgId, dom.pluspcustomer from numericdomain dom where dom.domainid=:1");
                // If binding the id fails remotely, an empty list is returned rather than an
                // error.
                sqlf.setObject(1, "MAXDOMAIN", "DOMAINID", id);
            } catch (RemoteException re)
            {
              return v;
            }
            stmt = conn.createStatement();
            stmt.execute(sqlf.format());
            rs = stmt.getResultSet();
            PlusPNUMERICDomainInfo info = null;
            String oldid = null;
            while(rs.next()) 
            {
                // The parameter is overwritten with each row's id, which the condition query then
                // binds.
                id = rs.getString(1);
                if(oldid == null || !oldid.equals(id))
                {
                    info = new PlusPNUMERICDomainInfo(id);
                    v.addElement(info);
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
                    pstmt = conn.prepareStatement("select distinct objectname from maxdomvalcond where domainid = ?");
                    pstmt.setString(1, id);
                    pr = pstmt.executeQuery();
                    do
                    {
                        if(!pr.next())
                            break;
                        info.addConditionObj(pr.getString(1));
                    } while(true);
                }
                finally
                {
                    if(pr != null)
                        pr.close();
                    if(pstmt != null)
                        pstmt.close();
                }
            } 
        } 
        catch(SQLException sqle)
        {
            throw new MXSystemException("system", "sql", new Object[] {(new Integer(sqle.getErrorCode())).toString()}, sqle);
        }
        finally
        {
            try
            {
                if(rs != null)
                    rs.close();
            }
            catch(SQLException sqle) { }
            try
            {
                if(stmt != null)
                    stmt.close();
            }
            catch(SQLException sqle) { }
        }
        return v;
    }
}
