// Stand-in for the host server's psdi.app.workorder.WOActivitySetRemote: a remote interface.
package psdi.app.workorder;

public interface WOActivitySetRemote extends WOSetRemote
{
}
