// Stand-in for the host server's psdi.server.DBManager: hands out the server's one database connection.
package psdi.server;

import java.sql.Connection;

import psdi.security.ConnectionKey;

public class DBManager
{
    private final MXServer server;

    DBManager(MXServer server)
    {
        this.server = server;
    }

    public ConnectionKey getSystemConnectionKey()
    {
        return new ConnectionKey(server.getSystemUserInfo());
    }

    public Connection getConnection(ConnectionKey key)
    {
        return server.getConnection();
    }

    public void freeConnection(ConnectionKey key)
    {
    }
}
