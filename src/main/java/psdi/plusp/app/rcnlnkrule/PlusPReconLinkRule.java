/*
 * Locks the pluspcustomer field of a reconciliation link rule record once the record exists: init
 * runs the base setup first, then leaves the field editable only while isNew is true.
 */
package psdi.plusp.app.rcnlnkrule;

import java.rmi.RemoteException;

import psdi.app.rcnlnkrule.ReconLinkRule;
import psdi.app.rcnlnkrule.ReconLinkRuleRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPReconLinkRule extends ReconLinkRule implements ReconLinkRuleRemote {
    public PlusPReconLinkRule(MboSet ms) throws RemoteException {
        super(ms);
    }

    public void init() throws MXException {
        super.init();

        try {
            if (isNew()) {
                setFieldFlag("pluspcustomer", MboConstants.READONLY, false);
            } else {
                setFieldFlag("pluspcustomer", MboConstants.READONLY, true);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // init may throw only MXException, so a remote failure is printed and rethrown as the
            // system/remoteexception application error.
            throw new MXApplicationException("system", "remoteexception");
        }
    }
}
