// Stand-in for the host server's psdi.app.workorder.WOReleaseRemote: a remote interface.
package psdi.app.workorder;

public interface WOReleaseRemote extends WORemote
{
}
