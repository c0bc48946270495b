/*
 * Reconciliation task link row whose linkrulename can be chosen only while the row is new; init
 * runs the base setup first, then sets the read-only flag from isNew.
 */
package psdi.plusp.app.recontask;

import java.rmi.RemoteException;

import psdi.app.recontask.ReconTaskLink;
import psdi.app.recontask.ReconTaskLinkRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPReconTaskLink extends ReconTaskLink implements ReconTaskLinkRemote {
    public PlusPReconTaskLink(MboSet ms) throws RemoteException {
        super(ms);
    }

    public void init() throws MXException {
        super.init();

        try {
            if (isNew()) {
                setFieldFlag("linkrulename", MboConstants.READONLY, false);
            } else {
                setFieldFlag("linkrulename", MboConstants.READONLY, true);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // Remote failures surface as the system/remoteexception application error, because
            // init may throw only MXException.
            throw new MXApplicationException("system", "remoteexception");
        }

    }
}
