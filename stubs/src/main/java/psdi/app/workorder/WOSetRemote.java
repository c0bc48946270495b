// Stand-in for the host server's psdi.app.workorder.WOSetRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboSetRemote;

public interface WOSetRemote extends MboSetRemote
{
}
