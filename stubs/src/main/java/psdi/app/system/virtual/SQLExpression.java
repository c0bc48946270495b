// Stand-in for the host server's SQL expression record: the where clause built in the SQL expression builder
// dialog (USERSQL) for the owner's object.
package psdi.app.system.virtual;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Statement;

import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class SQLExpression extends NonPersistentMbo
{
    public SQLExpression(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** Refuses an expression that is no valid where clause on the owner's object. */
    public void validateExpression() throws MXException, RemoteException
    {
        String sql = "select count(*) from " + getOwner().getName() + " where 1 = 0 and (" + getString("usersql") + ")";
        try (Statement s = MXServer.getMXServer().getMaximoDD().getConnection().createStatement())
        {
            s.executeQuery(sql).close();
        }
        catch (SQLException e)
        {
            throw new MXApplicationException("system", "invalidwhereclause", new Object[] { getString("usersql") }, e);
        }
    }
}
