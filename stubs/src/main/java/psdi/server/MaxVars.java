// Stand-in for the host server's psdi.server.MaxVars: MAXVARS values read through the variable service.
package psdi.server;

import java.rmi.RemoteException;

import psdi.util.MXException;

public class MaxVars
{
    private final MaxVarService service;

    public MaxVars(MaxVarService service)
    {
        this.service = service;
    }

    public String getString(String varName, String orgOrSite) throws MXException, RemoteException
    {
        return service.getString(varName, orgOrSite);
    }
}
