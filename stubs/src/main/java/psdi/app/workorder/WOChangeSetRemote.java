// Stand-in for the host server's psdi.app.workorder.WOChangeSetRemote: a remote interface.
package psdi.app.workorder;

public interface WOChangeSetRemote extends WOSetRemote
{
}
