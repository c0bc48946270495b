// Stand-in for the host server's psdi.app.recontask.ReconTaskCompRemote: the remote face of RECONTASKCOMP.
package psdi.app.recontask;

import psdi.mbo.MboRemote;

public interface ReconTaskCompRemote extends MboRemote
{
}
