// Stand-in for the host server's psdi.mbo.ALNDomainInfoFactory: loads the ALN domains of the dictionary.
package psdi.mbo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import psdi.util.MXException;
import psdi.util.MXSystemException;

public class ALNDomainInfoFactory
{
    public List load(Connection conn, String id) throws MXException
    {
        List<ALNDomainInfo> list = new ArrayList<ALNDomainInfo>();
        ALNDomainInfo info = new ALNDomainInfo(id);
        try (PreparedStatement ps = conn.prepareStatement("select distinct siteid, orgid from alndomain where domainid = ?"))
        {
            ps.setString(1, id);
            try (ResultSet rs = ps.executeQuery())
            {
                while (rs.next())
                {
                    ALNDomainInfo.Detail d = new ALNDomainInfo.Detail();
                    d.siteId = rs.getString(1);
                    d.orgId = rs.getString(2);
                    info.allInfo.put(DomainInfo.getKey(d.siteId, d.orgId), d);
                }
            }
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", e);
        }
        list.add(info);
        return list;
    }

    /**
     * Gives an empty list here, while the host's factory loads every ALN domain of the dictionary.
     * Only load by id reads ALNDOMAIN rows.
     */
    public List load(Connection conn) throws MXException
    {
        return new ArrayList();
    }
}
