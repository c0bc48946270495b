/*
 * Makes a reconciliation link rule set produce the customer-aware record type: the set calls
 * getMboInstance for each record it builds, and this override returns a PlusPReconLinkRule.
 */
package psdi.plusp.app.rcnlnkrule;

import java.rmi.RemoteException;

import psdi.app.rcnlnkrule.ReconLinkRuleSet;
import psdi.app.rcnlnkrule.ReconLinkRuleSetRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPReconLinkRuleSet extends ReconLinkRuleSet implements ReconLinkRuleSetRemote {
    public PlusPReconLinkRuleSet(MboServerInterface ms) throws RemoteException {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
        return new PlusPReconLinkRule(ms);
    }
}
