// Stand-in for the host server's psdi.app.workorder.WOChangeRemote: a remote interface.
package psdi.app.workorder;

public interface WOChangeRemote extends WORemote
{
}
