/*
 * Contract field on a planned labor line. After the inherited action, it recalculates the line
 * cost on the owning record, which must be a PlusPWPLabor.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.app.workorder.FldWPLaborContract;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldWPLaborContract extends FldWPLaborContract
{

    public PlusPFldWPLaborContract(MboValue mbv) throws MXException
    {
        super(mbv);
    }
    
    @Override
    public void action() throws MXException, RemoteException
    {
        // The base action runs first, so setLineCost sees whatever it changed.
        super.action();
        ((PlusPWPLabor)getMboValue().getMbo()).setLineCost();
    }
}
