// Stand-in for the host server's psdi.server.AppServiceRemote: a named service of the server.
package psdi.server;

public interface AppServiceRemote
{
}
