// Stand-in for the host server's psdi.app.recontask.ReconTaskLinkRemote: the remote face of RECONTASKLINK.
package psdi.app.recontask;

import psdi.mbo.MboRemote;

public interface ReconTaskLinkRemote extends MboRemote
{
}
