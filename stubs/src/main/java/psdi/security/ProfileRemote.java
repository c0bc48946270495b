// Stand-in for the host server's psdi.security.ProfileRemote: the organizations and sites a user may see; the
// stand-in grants every one.
package psdi.security;

import psdi.server.MXServer;
import psdi.util.MXException;

public class ProfileRemote
{
    public String getOrgsString() throws MXException
    {
        return list("select listagg('''' || orgid || '''', ',') within group (order by orgid) from organization");
    }

    public String getSitesString() throws MXException
    {
        return list("select listagg('''' || siteid || '''', ',') within group (order by siteid) from site");
    }

    private static String list(String sql) throws MXException
    {
        String values = MXServer.getMXServer().getMaximoDD().queryString(sql);
        return values == null ? "''" : values;
    }
}
