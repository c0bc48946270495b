// Stand-in for the host server's psdi.security.ConnectionKey: names whose database connection to use.
package psdi.security;

public class ConnectionKey
{
    private final UserInfo userInfo;

    public ConnectionKey(UserInfo userInfo)
    {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }
}
