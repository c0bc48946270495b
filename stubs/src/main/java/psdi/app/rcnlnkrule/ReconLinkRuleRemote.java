// Stand-in for the host server's psdi.app.rcnlnkrule.ReconLinkRuleRemote: the remote face of RECONLINKRULE.
package psdi.app.rcnlnkrule;

import psdi.mbo.MboRemote;

public interface ReconLinkRuleRemote extends MboRemote
{
}
