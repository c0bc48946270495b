// Stand-in for the host server's psdi.app.rcnlnkrule.ReconLinkRule: a record of RECONLINKRULE.
package psdi.app.rcnlnkrule;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconLinkRule extends Mbo implements ReconLinkRuleRemote
{
    public ReconLinkRule(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
