// Stand-in for the host server's psdi.app.recontask.ReconTaskLinkSetRemote: the remote face of RECONTASKLINK.
package psdi.app.recontask;

import psdi.mbo.MboSetRemote;

public interface ReconTaskLinkSetRemote extends MboSetRemote
{
}
