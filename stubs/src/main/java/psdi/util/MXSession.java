// Stand-in for the host server's psdi.util.MXSession: the client's session with the server.
package psdi.util;

import java.util.Date;

import psdi.server.MXServer;

public class MXSession
{
    private static final MXSession session = new MXSession();

    public static MXSession getSession()
    {
        return session;
    }

    public Date getDate()
    {
        return MXServer.getMXServer().getDate();
    }
}
