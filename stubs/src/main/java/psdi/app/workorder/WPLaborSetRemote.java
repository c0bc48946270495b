// Stand-in for the host server's psdi.app.workorder.WPLaborSetRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboSetRemote;

public interface WPLaborSetRemote extends MboSetRemote
{
}
