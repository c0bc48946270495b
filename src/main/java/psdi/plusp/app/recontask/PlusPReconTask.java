/*
 * Reconciliation task record that controls when its pluspcustomer field may change. init leaves
 * the field editable only for new records. duplicate locks it again on the copy whenever the copy
 * already has link rows, comparison rows or a filter name, since those selections are filtered by
 * that customer.
 */
package psdi.plusp.app.recontask;

import java.rmi.RemoteException;

import psdi.app.recontask.ReconTask;
import psdi.app.recontask.ReconTaskRemote;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPReconTask extends ReconTask implements ReconTaskRemote {
    public PlusPReconTask(MboSet ms) throws RemoteException {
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
            // A remote failure is printed and rethrown as the system/remoteexception application
            // error, because init may throw only MXException.
            throw new MXApplicationException("system", "remoteexception");
        }
    }

    public MboRemote duplicate() throws MXException, RemoteException {
        MboRemote newOwn = super.duplicate();

        if(newOwn.getMboSet("RECONTASK_RECONTASKLINK").count() > 0 
            || newOwn.getMboSet("RECONTASK_RECONTASKCOMP").count() > 0 
            || !newOwn.isNull("FILTERNAME")) {
            newOwn.setFieldFlag("pluspcustomer", MboConstants.READONLY, true);
        }

        return newOwn;
    }
}
