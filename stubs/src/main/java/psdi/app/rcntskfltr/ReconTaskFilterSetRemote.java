// Stand-in for the host server's psdi.app.rcntskfltr.ReconTaskFilterSetRemote: the remote face of RECONTASKFILTER.
package psdi.app.rcntskfltr;

import psdi.mbo.MboSetRemote;

public interface ReconTaskFilterSetRemote extends MboSetRemote
{
}
