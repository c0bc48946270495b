// Stand-in for the host server's psdi.app.rcncmprule.ReconCompRuleRemote: the remote face of RECONCOMPRULE.
package psdi.app.rcncmprule;

import psdi.mbo.MboRemote;

public interface ReconCompRuleRemote extends MboRemote
{
}
