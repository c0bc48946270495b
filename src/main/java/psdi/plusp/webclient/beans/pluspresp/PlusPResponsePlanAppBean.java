package psdi.plusp.webclient.beans.pluspresp;

import java.rmi.RemoteException;

import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.AppBean;

/**
 * Custom AppBean for Response Plans
 */
public class PlusPResponsePlanAppBean extends AppBean {
    public PlusPResponsePlanAppBean() {
        super();
    }

    @Override
    public int DUPLICATE() throws MXException, RemoteException {
        if (app.getAppBean().getMbo() == null) {
            return super.DUPLICATE();
        }

        if (toBeSaved()) {
            throw new MXApplicationException("pluspresp", "saveFirst");
        }
        // The actual duplicate is done by reallyDuplicate()
        return 2;
    }

    /**
     * Duplicates the current record and saves straight away.
     */
    public int reallyDuplicate() throws RemoteException, MXException {
        int retVal = super.DUPLICATE();
        // Save after duplicating to clear the toBeSaved flag
        SAVE();
        return retVal;
    }
}
