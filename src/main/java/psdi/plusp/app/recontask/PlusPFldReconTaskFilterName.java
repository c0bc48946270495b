/*
 * Field class for a reconciliation task's filter name that limits the filter lookup by customer
 * and keeps the task's customer editable only while nothing depends on it.
 */
package psdi.plusp.app.recontask;

import java.rmi.RemoteException;

import psdi.app.recontask.FldReconTaskFilterName;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldReconTaskFilterName extends FldReconTaskFilterName{
    public PlusPFldReconTaskFilterName(MboValue mbv) throws MXException {
        super(mbv);
        addConditionalListWhere("pluspcustomer", "1", "pluspcustomer=:pluspcustomer");
        addConditionalListWhere("pluspcustomer", "0", "pluspcustomer is null");
    }

    @Override
    public void validate() throws MXException, RemoteException {
        super.validate();
        // The customer stays editable only when the filter name is empty and the task has no link
        // rows and no comparison rows. In every other case it is locked.
        if(getMboValue().isNull() && getMboValue().getMbo().getMboSet("RECONTASK_RECONTASKLINK").count() ==0 && getMboValue().getMbo().getMboSet("RECONTASK_RECONTASKCOMP").count() ==0) {
            getMboValue("pluspcustomer").setFlag(MboConstants.READONLY, false);
        }
        else{
            getMboValue("pluspcustomer").setFlag(MboConstants.READONLY, true);
        }
    }
}
