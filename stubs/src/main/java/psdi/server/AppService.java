// Stand-in for the host server's psdi.server.AppService: base of the services that MAXSERVICE registers.
package psdi.server;

import java.rmi.RemoteException;

public class AppService implements AppServiceRemote
{
    private MXServer mxServer;

    public AppService() throws RemoteException
    {
    }

    public AppService(MXServer mxServer)
    {
        this.mxServer = mxServer;
    }

    public MXServer getMXServer()
    {
        return mxServer == null ? MXServer.getMXServer() : mxServer;
    }
}
