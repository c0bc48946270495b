// Stand-in for the host server's psdi.util.MXSession: the client's session with the server.
package psdi.util;

import java.util.Date;

import psdi.security.UserInfo;
import psdi.server.MXServer;

/**
 * One shared session; unset, its user is the server's system user.
 */
public class MXSession
{
    private static final MXSession session = new MXSession();

    public static MXSession getSession()
    {
        return session;
    }

    private UserInfo userInfo;

    public UserInfo getUserInfo()
    {
        return userInfo != null ? userInfo : MXServer.getMXServer().getSystemUserInfo();
    }

    public void setUserInfo(UserInfo userInfo)
    {
        this.userInfo = userInfo;
    }

    public java.util.Locale getLocale()
    {
        return getUserInfo().getLocale();
    }

    public Date getDate()
    {
        return MXServer.getMXServer().getDate();
    }
}
