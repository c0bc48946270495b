// Stand-in for the host server's psdi.app.rcntskfltr.ReconTaskFilterRemote: the remote face of RECONTASKFILTER.
package psdi.app.rcntskfltr;

import psdi.mbo.MboRemote;

public interface ReconTaskFilterRemote extends MboRemote
{
}
