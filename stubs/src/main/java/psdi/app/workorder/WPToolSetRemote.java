// Stand-in for the host server's psdi.app.workorder.WPToolSetRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboSetRemote;

public interface WPToolSetRemote extends MboSetRemote
{
}
