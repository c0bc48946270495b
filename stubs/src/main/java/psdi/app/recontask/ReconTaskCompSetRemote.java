// Stand-in for the host server's psdi.app.recontask.ReconTaskCompSetRemote: the remote face of RECONTASKCOMP.
package psdi.app.recontask;

import psdi.mbo.MboSetRemote;

public interface ReconTaskCompSetRemote extends MboSetRemote
{
}
