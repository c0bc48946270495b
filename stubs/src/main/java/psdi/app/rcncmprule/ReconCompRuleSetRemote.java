// Stand-in for the host server's psdi.app.rcncmprule.ReconCompRuleSetRemote: the remote face of RECONCOMPRULE.
package psdi.app.rcncmprule;

import psdi.mbo.MboSetRemote;

public interface ReconCompRuleSetRemote extends MboSetRemote
{
}
