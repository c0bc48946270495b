// Stand-in for the host server's crossover domain field: a table domain (MAXTABLEDOMAIN's object and
// validation where) that, once a value is set, copies the CROSSOVERDOMAIN rows' source fields of the row
// found into the record; a row whose source condition names a CLASS condition is copied only when that
// condition, evaluated on the row found (whose owner is the record), returns true.
package psdi.mbo;

import java.rmi.RemoteException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import psdi.common.condition.CustomCondition;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class CrossOverDomain extends MAXTableDomain
{
    private final String domainId;

    public CrossOverDomain(MboValue mbv) throws MXException
    {
        super(mbv);
        domainId = mbv.getMboValueInfo().getDomainId();
        MaximoDD dd = MXServer.getMXServer().getMaximoDD();
        setRelationship(dd.queryString("select objectname from maxtabledomain where domainid = ?", domainId),
                dd.queryString("select validtnwhereclause from maxtabledomain where domainid = ?", domainId));
    }

    public void action() throws MXException, RemoteException
    {
        if (getMboValue().isNull())
            return;
        MboRemote source = getMboSet().getMbo(0);
        if (source == null)
            return;
        MaximoDD dd = MXServer.getMXServer().getMaximoDD();
        List<String[]> rows = new ArrayList<String[]>();
        try (PreparedStatement ps = dd.getConnection().prepareStatement(
                "select x.sourcefield, x.destfield, c.classname from crossoverdomain x left join condition c"
                + " on c.conditionnum = x.sourcecondition where x.domainid = ? order by x.crossoverdomainid"))
        {
            ps.setString(1, domainId);
            try (ResultSet rs = ps.executeQuery())
            {
                while (rs.next())
                    rows.add(new String[] { rs.getString(1), rs.getString(2), rs.getString(3) });
            }
        }
        catch (SQLException e)
        {
            throw new MXSystemException("system", "sql", e);
        }
        for (String[] row : rows)
        {
            if (row[2] != null)
            {
                try
                {
                    if (!((CustomCondition) Class.forName(row[2]).getConstructor().newInstance()).evaluateCondition(source, null))
                        continue;
                }
                catch (ReflectiveOperationException e)
                {
                    throw new MXSystemException("system", "noclass", new Object[] { row[2] }, e);
                }
            }
            getMboValue().getMbo().setValue(row[1], source.getString(row[0]), NOACCESSCHECK);
        }
    }
}
