// Stand-in for the host server's psdi.app.workorder.WPServiceSetRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboSetRemote;

public interface WPServiceSetRemote extends MboSetRemote
{
}
