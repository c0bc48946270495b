// Stand-in for the host server's psdi.server.MaxVarService: MAXVARS values, the row of the given organization
// or site before the one that names neither.
package psdi.server;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class MaxVarService extends AppService implements MaxVarServiceRemote
{
    public MaxVarService(MXServer server)
    {
        super(server);
    }

    public String getString(String varName, String orgOrSite) throws MXException, RemoteException
    {
        String value = getMXServer().getMaximoDD().queryString(
            "select varvalue from maxvars where varname = ? and (orgid = ? or siteid = ? or (orgid is null and siteid is null)) order by orgid nulls last, siteid nulls last",
            varName.toUpperCase(), orgOrSite, orgOrSite);
        return value == null ? "" : value;
    }

    public int getInt(String varName, String orgOrSite) throws MXException, RemoteException
    {
        String value = getString(varName, orgOrSite);
        return value.length() == 0 ? 0 : Integer.parseInt(value);
    }

    /** SYSTEM, ORG or SITE: the level at which MAXVARTYPE keeps the variable. */
    public String getMaxVarType(String varName) throws MXException, RemoteException
    {
        String type = getMXServer().getMaximoDD().queryString("select type from maxvartype where varname = ?", varName.toUpperCase());
        return type == null ? "SYSTEM" : type;
    }

    public MaxVars getMaxVar()
    {
        return new MaxVars(this);
    }

    public boolean getBoolean(String varName, String orgOrSite) throws MXException, RemoteException
    {
        return "1".equals(getString(varName, orgOrSite));
    }
}
