/*
 * Vendor field on a planned labor line. After the inherited action, it recalculates the line cost
 * on the owning PlusPWPLabor record.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWpLaborVendor;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWPLaborVendor extends FldWpLaborVendor
{

    public PlusPFldWPLaborVendor(MboValue mbv) throws MXException, RemoteException
    {
        super(mbv);
    }
    
    @Override
    public void action() throws MXException, RemoteException
    {
        // The base action comes first so the recalculation sees its changes.
        super.action();
        ((PlusPWPLabor)getMboValue().getMbo()).setLineCost();
    }
}
