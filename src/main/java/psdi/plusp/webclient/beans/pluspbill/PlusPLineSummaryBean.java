/*
 * Casts the bean's MBO set to the line status summary set and has it build its non-persistent
 * records.
 */
package psdi.plusp.webclient.beans.pluspbill;

import java.rmi.RemoteException;

import psdi.plusp.app.pluspbill.virtual.PlusPLineStatusSummarySetRemote;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

public class PlusPLineSummaryBean extends DataBean
{
    protected boolean setupNonPersistent()
    	throws MXException, RemoteException
    {
    	//Setup the non-persistent MBOs
    	((PlusPLineStatusSummarySetRemote)this.mboSetRemote).setupMbos();

        // Reports success whenever setupMbos returns without throwing.
        return true;
    }
}
