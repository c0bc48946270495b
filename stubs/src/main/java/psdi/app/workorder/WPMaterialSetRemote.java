// Stand-in for the host server's psdi.app.workorder.WPMaterialSetRemote: a remote interface.
package psdi.app.workorder;

import psdi.mbo.MboSetRemote;

public interface WPMaterialSetRemote extends MboSetRemote
{
}
