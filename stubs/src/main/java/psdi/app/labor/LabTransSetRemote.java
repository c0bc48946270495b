// Stand-in for the host server's psdi.app.labor.LabTransSetRemote: a remote interface.
package psdi.app.labor;

import psdi.mbo.MboSetRemote;

public interface LabTransSetRemote extends MboSetRemote
{
}
