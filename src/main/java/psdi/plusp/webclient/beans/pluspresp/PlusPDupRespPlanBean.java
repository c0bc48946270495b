package psdi.plusp.webclient.beans.pluspresp;

import java.rmi.RemoteException;

import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

/**
 * Duplicate dialog bean: runs the duplicate through the app bean, which also
 * saves the copy.
 */
public class PlusPDupRespPlanBean extends DataBean {

    public PlusPDupRespPlanBean() {
        super();
    }

    @SuppressWarnings("RedundantThrows")
    @Override
    public synchronized int execute() throws MXException, RemoteException {
        validate();

        final PlusPResponsePlanAppBean app = ( PlusPResponsePlanAppBean ) this.app.getAppBean();
        return app.reallyDuplicate();
    }

}
