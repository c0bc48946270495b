// Stand-in for the host server's psdi.app.workorder.WOReleaseSetRemote: a remote interface.
package psdi.app.workorder;

public interface WOReleaseSetRemote extends WOSetRemote
{
}
