/*
 * Reconciliation task comparison row whose comprulename can be chosen only while the row is new;
 * init runs the base setup first, then sets the read-only flag from isNew.
 */
package psdi.plusp.app.recontask;

import java.rmi.RemoteException;

import psdi.app.recontask.ReconTaskComp;
import psdi.app.recontask.ReconTaskCompRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPReconTaskComp extends ReconTaskComp implements ReconTaskCompRemote {
    public PlusPReconTaskComp(MboSet ms) throws RemoteException {
        super(ms);
    }

    public void init() throws MXException{
        super.init();

        try {
            if (isNew()) {
                setFieldFlag("comprulename", MboConstants.READONLY, false);
            } else {
                setFieldFlag("comprulename", MboConstants.READONLY, true);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // Remote failures surface as the system/remoteexception application error, because
            // init may throw only MXException.
            throw new MXApplicationException("system", "remoteexception");
        }
    }
}
