// Stand-in for the host server's psdi.app.rcnlnkrule.ReconLinkRuleSetRemote: the remote face of RECONLINKRULE.
package psdi.app.rcnlnkrule;

import psdi.mbo.MboSetRemote;

public interface ReconLinkRuleSetRemote extends MboSetRemote
{
}
