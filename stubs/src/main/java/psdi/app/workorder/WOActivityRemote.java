// Stand-in for the host server's psdi.app.workorder.WOActivityRemote: a remote interface.
package psdi.app.workorder;

public interface WOActivityRemote extends WORemote
{
}
