// Stand-in for the host server's psdi.app.recontask.ReconTaskSetRemote: the remote face of RECONTASK.
package psdi.app.recontask;

import psdi.mbo.MboSetRemote;

public interface ReconTaskSetRemote extends MboSetRemote
{
}
