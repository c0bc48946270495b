// Stand-in for the host server's psdi.server.MaxVarServiceRemote: reads MAXVARS.
package psdi.server;

import java.rmi.RemoteException;

import psdi.util.MXException;

public interface MaxVarServiceRemote
{
    String getString(String varName, String orgOrSite) throws MXException, RemoteException;

    int getInt(String varName, String orgOrSite) throws MXException, RemoteException;

    String getMaxVarType(String varName) throws MXException, RemoteException;
}
