// Stand-in for the host server's psdi.app.recontask.ReconTaskRemote: the remote face of RECONTASK.
package psdi.app.recontask;

import psdi.mbo.MboRemote;

public interface ReconTaskRemote extends MboRemote
{
}
