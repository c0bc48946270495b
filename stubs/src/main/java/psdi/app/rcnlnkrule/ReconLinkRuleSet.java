// Stand-in for the host server's psdi.app.rcnlnkrule.ReconLinkRuleSet: the records of RECONLINKRULE.
package psdi.app.rcnlnkrule;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class ReconLinkRuleSet extends MboSet implements ReconLinkRuleSetRemote
{
    public ReconLinkRuleSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
    {
        return new ReconLinkRule(ms);
    }
}
